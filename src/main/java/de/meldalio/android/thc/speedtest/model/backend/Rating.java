/*
 * Records a user's satisfaction rating together with the location, network type and Wi-Fi and cell
 * records at that moment, as a Gson-mapped object with short JSON keys. Builder collects the
 * values, and build hands them to the private constructor, which stores every value except the
 * Satisfaction enum as given. The enum is turned into its float, so the JSON holds a number. Once
 * built, the record offers only getters.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.datacollection.core.model.CellRecord;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;
import de.meldalio.android.thc.datacollection.core.model.WifiRecord;

import java.util.ArrayList;

@SuppressWarnings("UnusedDeclaration")
public class Rating {

    @SerializedName("id")
    private String mUuid;

    @SerializedName("crt")
    private String mTimestamp;

    @SerializedName("aid")
    private String mAppInstallationId;

    @SerializedName("loc")
    private GeoPointRecord mLocation;

    @SerializedName("ntp")
    private String mNetworkType;

    @SerializedName("wif")
    private WifiRecord mWifiRecord;

    @SerializedName("cll")
    private ArrayList<CellRecord> mCellRecords;

    /**
     * Holds a float rather than the enum, so Gson writes the numeric score under this key.
     */
    @SerializedName("scr")
    private float mSatisfaction;

    private Rating(String uuid, String timestamp, String appInstallationId, GeoPointRecord location, String networkType,
                   WifiRecord wifiRecord, ArrayList<CellRecord> cellRecords, Satisfaction satisfaction) {
        mUuid = uuid;
        mTimestamp = timestamp;
        mAppInstallationId = appInstallationId;
        mLocation = location;
        mNetworkType = networkType;
        mWifiRecord = wifiRecord;
        mCellRecords = cellRecords;
        // Converts the enum to its float, for example NEUTRAL becomes 0.5 in mSatisfaction; a
        // builder with no setSatisfaction call passes null here and the call throws
        // NullPointerException, so setSatisfaction must be called before build.
        mSatisfaction = satisfaction.getValue();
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

    public GeoPointRecord getLocation() {
        return mLocation;
    }

    public String getNetworkType() {
        return mNetworkType;
    }

    public WifiRecord getWifiRecord() {
        return mWifiRecord;
    }

    /**
     * Returns the record's own list, not a copy.
     */
    public ArrayList<CellRecord> getCellRecords() {
        return mCellRecords;
    }

    public float getSatisfaction() {
        return mSatisfaction;
    }

    /**
     * Maps each answer to a score from 0.0 to 1.0 in steps of 0.5; the JSON receives this score,
     * not the enum name.
     */
    public enum Satisfaction {

        UNHAPPY(0.0f),
        NEUTRAL(0.5f),
        SATISFIED(1.0f);

        private final float value;

        Satisfaction(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    /**
     * Every field except the satisfaction may stay null; the setters accept any value without
     * checks, and the list and record objects are stored by reference.
     */
    public static class Builder {

        private String mUuid;

        private String mTimestamp;

        private String mAppInstallationId;

        private GeoPointRecord mLocation;

        private String mNetworkType;

        private WifiRecord mWifiRecord;

        private ArrayList<CellRecord> mCellRecords;

        private Satisfaction mSatisfaction;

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

        public Builder setWifiRecord(WifiRecord wifiRecord) {
            mWifiRecord = wifiRecord;
            return this;
        }

        public Builder setCellRecords(ArrayList<CellRecord> cellRecords) {
            mCellRecords = cellRecords;
            return this;
        }
        
        public Builder setSatisfaction(Satisfaction satisfaction) {
            mSatisfaction = satisfaction;
            return this;
        }

        public Rating build() {
            return new Rating(mUuid, mTimestamp, mAppInstallationId, mLocation, mNetworkType, mWifiRecord, mCellRecords, mSatisfaction);
        }
    }
}
