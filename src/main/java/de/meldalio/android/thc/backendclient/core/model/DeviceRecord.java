/*
 * Pairs an application id with a DeviceInfo as the body that sendDeviceRecord sends with PUT.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class DeviceRecord
{
    @SerializedName(value = "aid")
    private String mApplicationId;

    /**
     * This is serialized as a nested JSON object under "dvc", using DeviceInfo's own short keys.
     */
    @SerializedName(value = "dvc")
    private DeviceInfo mDeviceInfo;

    public DeviceRecord(String applicationId, DeviceInfo deviceInfo)
    {
        mApplicationId = applicationId;
        mDeviceInfo = deviceInfo;
    }

    public String getApplicationId()
    {
        return mApplicationId;
    }

    public DeviceInfo getDeviceInfo()
    {
        return mDeviceInfo;
    }
}
