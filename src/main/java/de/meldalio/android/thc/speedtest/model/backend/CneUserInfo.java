/*
 * Builds a user-info payload: a fixed "CneUserInfo" message type, an envelope of timestamp,
 * installation id, device info and location, and a nested Message. That Message holds scan uuid,
 * phone number, IMEI and IMSI values under the keys "uui", "msi", "ime" and "ims", the same keys
 * the complaint payload uses for those four fields. Callers fill the Builder through chained
 * setters and call build(), which passes the values to the private constructor.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;

public class CneUserInfo {

    @SerializedName("messageType")
    private String messageType="CneUserInfo";

    /**
     * Initialised before the constructor body runs, because the constructor writes the four
     * message values straight into it.
     */
    @SerializedName("message")
    private Message message = new Message();

    @SerializedName("crt")
    private String mTimestamp;

    @SerializedName("aid")
    private String mAppInstallationId;

    @SerializedName("dvc")
    private DeviceInfo mDeviceInfo;

    @SerializedName("loc")
    private GeoPointRecord mLocation;

    /**
     * Private, so only Builder.build() creates instances. Values are stored unchecked, so anything
     * not set on the builder stays null.
     */
    private CneUserInfo(String timestamp, String applicationId, DeviceInfo deviceInfo, GeoPointRecord geoPointRecord,
                        String scanUuid, String phoneNumber, String imeiNumber, String imsiNumber) {
        mTimestamp = timestamp;
        mAppInstallationId = applicationId;
        mDeviceInfo = deviceInfo;
        mLocation = geoPointRecord;
        message.mScanUuid = scanUuid;
        message.mPhoneNumber = phoneNumber;
        message.mImeiNumber = imeiNumber;
        message.mImsiNumber = imsiNumber;
    }

    public String getScanUuid() {
        return message.mScanUuid;
    }

    public String getPhoneNumber() {
        return message.mPhoneNumber;
    }

    public String getImeiNumber() {
        return message.mImeiNumber;
    }

    public String getImsiNumber() {
        return message.mImsiNumber;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getAppInstallationId() {
        return mAppInstallationId;
    }

    public GeoPointRecord getLocation() {
        return mLocation;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Mutable and reusable; each setter returns this, and each build() produces a new CneUserInfo
     * from the values held at that moment.
     */
    public static class Builder {
        private String scanUuid, phoneNumber, imeiNumber, imsiNumber, timestamp, applicationId;
        private DeviceInfo deviceInfo;
        private GeoPointRecord location;

        public Builder setScanUuid(final String scanUuid) {
            this.scanUuid = scanUuid;
            return this;
        }

        public Builder setPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setImeiNumber(final String imeiNumber) {
            this.imeiNumber = imeiNumber;
            return this;
        }

        public Builder setImsiNumber(final String imsiNumber) {
            this.imsiNumber = imsiNumber;
            return this;
        }

        public Builder setTimestamp(final String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setApplicationId(final String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDeviceInfo(final DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLocation(final GeoPointRecord location) {
            this.location = location;
            return this;
        }

        public CneUserInfo build() {
            // The last four arguments are all Strings and must stay in the order scanUuid,
            // phoneNumber, imeiNumber, imsiNumber; a swap compiles but puts values under the wrong
            // keys.
            return new CneUserInfo(this.timestamp, this.applicationId, this.deviceInfo, this.location, this.scanUuid, this.phoneNumber, this.imeiNumber, this.imsiNumber);
        }
    }


    /**
     * Serialised under the "message" key; the outer class reads and writes its private fields
     * directly.
     */
    private static class Message {

        @SerializedName("uui")
        private String mScanUuid;

        @SerializedName("msi")
        private String mPhoneNumber;

        @SerializedName("ime")
        private String mImeiNumber;

        @SerializedName("ims")
        private String mImsiNumber;
    }
}
