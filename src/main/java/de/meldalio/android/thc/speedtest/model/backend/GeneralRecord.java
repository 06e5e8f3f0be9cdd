/*
 * Holds device state at the time of a measurement as a Gson-mapped record, where each
 * @SerializedName gives the short JSON key for its field and PhoneEnergyState lists the int codes
 * that mPhoneEnergyState takes.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class GeneralRecord {
    @SerializedName("dpl")
    private boolean mDisplayActive;
    @SerializedName("dvc")
    private boolean mActiveAtMeasurementStart;
    @SerializedName("bcr")
    private Integer mBatteryChargeRemaining;
    @SerializedName("vpn")
    private boolean mVpnEnabled;
    @SerializedName("svr")
    private String mVpnServer;
    @SerializedName("sur")
    private String mPhoneLocation;
    @SerializedName("nrg")
    private int mPhoneEnergyState; // one of PhoneEnergyState
    @SerializedName("usd")
    private long mMobileTariffVolumeUsed;
    @SerializedName("lmt")
    private long mMobileTariffVolumeLimit;

    /**
     * Source retention drops this annotation at compile time, so only its int constants, 1 to 3,
     * remain in use; the field itself is a plain int and nothing checks its range.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PhoneEnergyState {
        int NORMAL = 1;
        int SAVING_MODE = 2;
        int SUPER_SAVING_MODE = 3;
    }
}
