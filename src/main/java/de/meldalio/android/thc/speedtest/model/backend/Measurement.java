/*
 * Assembles one measurement for upload as a Gson-mapped record that nests a context, the Wi-Fi and
 * cell records and the speed-test result under short JSON keys. Callers fill a Builder through
 * setters in any order and then call build, which passes every builder field to the private
 * constructor. The constructor derives two values instead of copying them: it wraps the location
 * in a ContextRecord and turns the Wi-Fi flag into a Network label. Builder fields left unset
 * reach the constructor as null, or as false for the Wi-Fi flag.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.datacollection.core.model.CellRecord;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;
import de.meldalio.android.thc.datacollection.core.model.WifiRecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class Measurement {

    @SerializedName("id")
    private String mUuid;

    @SerializedName("crt")
    private String mTimestamp;

    @SerializedName("aid")
    private String mAppInstallationId;

    @SerializedName("ctx")
    private ContextRecord mContext;
    
    @SerializedName("tri")
    private String mConnectionTriggerType;

    @SerializedName("wif")
    private WifiRecord mWifiRecord;

    @SerializedName("cll")
    private ArrayList<CellRecord> mCellRecords;

    @SerializedName("spt")
    private SpeedTestRecord mSpeedTestRecord;

    /**
     * No constructor or builder method sets this field, so every instance serializes the
     * initializer value.
     */
    @SerializedName("prf")
    private String preferenceProfile = "ABC";

    @SerializedName("net")
    private String mNetwork;

    /**
     * Private, so Builder.build is the only way to create an instance from code.
     */
    private Measurement(String uuid, String timestamp, String appInstallationId, GeoPointRecord location,
                        String networkType, String triggerType, WifiRecord wifiRecord,
                        ArrayList<CellRecord> cellRecords, SpeedTestRecord speedTestRecord,
                        List<EventRecord> eventRecords, GeneralRecord generalRecord, boolean isWifi) {
        // TODO store eventRecords, generalRecord
        mUuid = uuid;
        mTimestamp = timestamp;
        mAppInstallationId = appInstallationId;
        // Wraps the location in a new ContextRecord, so the JSON carries it under the context key
        // rather than directly; a null location is handed to that constructor as it is.
        mContext = new ContextRecord(location);
        mConnectionTriggerType = triggerType;
        mWifiRecord = wifiRecord;
        mCellRecords = cellRecords;
        mSpeedTestRecord = speedTestRecord;
        // Maps the flag to a label: setIsWifi(true) gives "Wi-Fi", while a builder on which
        // setIsWifi was never called gives "Cellular", because the boolean defaults to false.
        mNetwork = isWifi ? Network.WIFI : Network.CELLULAR;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getAppInstallationId() {
        return mAppInstallationId;
    }

    public String getConnectionTriggerType() {
        return mConnectionTriggerType;
    }

    public WifiRecord getWifiRecord() {
        return mWifiRecord;
    }

    /**
     * Returns the list held by the record itself, not a copy, so changes made through it alter
     * what gets serialized.
     */
    public ArrayList<CellRecord> getCellRecords() {
        return mCellRecords;
    }

    public SpeedTestRecord getSpeedTestRecord() {
        return mSpeedTestRecord;
    }

    public ContextRecord getContext() {
        return mContext;
    }

    public String getNetwork() {
        return mNetwork;
    }

    /**
     * Source retention drops the annotation at compile time; only its String constants are used,
     * as the values of mNetwork.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Network {
        String WIFI = "Wi-Fi";
        String CELLULAR = "Cellular";
    }

    /**
     * Holds values until build is called; a builder can be reused, and each build call makes a new
     * Measurement that shares the same list and record objects the builder holds.
     */
    public static class Builder {

        private String mUuid;

        private String mTimestamp;

        private String mAppInstallationId;

        private String mConnectionTriggerType;

        private GeoPointRecord mLocation;

        private ArrayList<CellRecord> mCellRecords;

        private SpeedTestRecord mSpeedTestRecord;

        private WifiRecord mWifiRecord;

        private String mNetworkType;

        private List<EventRecord> mEventRecords;

        private GeneralRecord mGeneralRecord;

        private boolean mIsWifi;

        public Builder setUuid(String uuid) {
            mUuid = uuid;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        public Builder setAppInstallationId(String appInstallationId) {
            mAppInstallationId = appInstallationId;
            return this;
        }

        public Builder setLocation(GeoPointRecord location) {
            mLocation = location;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            mNetworkType = networkType;
            return this;
        }

        public Builder setConnectionTriggerType(String connectionTriggerType) {
            mConnectionTriggerType = connectionTriggerType;
            return this;
        }

        public Builder setWifiRecord(WifiRecord wifiRecord) {
            mWifiRecord = wifiRecord;
            return this;
        }

        public Builder setCellRecords(ArrayList<CellRecord> cellRecords) {
            mCellRecords = cellRecords;
            return this;
        }

        public Builder setSpeedTestRecord(SpeedTestRecord speedTestRecord) {
            mSpeedTestRecord = speedTestRecord;
            return this;
        }

        public Builder setEventRecords(List<EventRecord> eventRecords) {
            mEventRecords = eventRecords;
            return this;
        }

        public Builder setGeneralRecord(GeneralRecord generalRecord) {
            mGeneralRecord = generalRecord;
            return this;
        }

        public Builder setIsWifi(boolean isWifi) {
            mIsWifi = isWifi;
            return this;
        }

        public Measurement build() {
            return new Measurement(mUuid, mTimestamp, mAppInstallationId, mLocation, mNetworkType, mConnectionTriggerType, mWifiRecord, mCellRecords, mSpeedTestRecord, mEventRecords, mGeneralRecord, mIsWifi);
        }
    }
}
