/*
 * Data holder for one observed Wi-Fi network, serialized by Gson under short JSON names. SSID and
 * BSSID are fixed at construction and have no setters; the other fields are set afterwards and
 * start at null, 0 or false. The frequency is a string restricted by a lint-only annotation to the
 * two band labels below.
 */
package de.meldalio.android.thc.datacollection.core.model;

import android.support.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WifiRecord {

    @SerializedName("fcy")
    private String mFrequency;
    /**
     * Primitive fields, so unset speed and signal are written as 0 and hidden as false.
     */
    @SerializedName("spd")
    private int mSpeed;
    @SerializedName("enc")
    private String mEncryptionType;
    @SerializedName("rss")
    private int mSignalStrength;
    @SerializedName("hdn")
    private boolean mHidden;
    @SerializedName("sid")
    private String mSsid;
    @SerializedName("bid")
    private String mBssid;

    public WifiRecord(String ssid, String bssid) {
        mSsid = ssid;
        mBssid = bssid;
    }

    public void setFrequency(@ChannelFrequency String frequency) {
        mFrequency = frequency;
    }

    @ChannelFrequency
    public String getFrequency() {
        return mFrequency;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public String getEncryptionType() {
        return mEncryptionType;
    }

    public int getSignalStrength() {
        return mSignalStrength;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getBssid() {
        return mBssid;
    }

    public void setEncryptionType(String encryptionType) {
        mEncryptionType = encryptionType;
    }

    public void setSignalStrength(int signalStrength) {
        mSignalStrength = signalStrength;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    /**
     * Source retention means the annotation is gone after compilation and nothing checks it at
     * runtime.
     */
    @StringDef({
            ChannelFrequency.TWO_POINT_FOUR,
            ChannelFrequency.FIVE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelFrequency {
        // Serialized as this exact text, with a comma as the decimal separator.
        String TWO_POINT_FOUR = "2,4";
        String FIVE = "5";
    }
}
