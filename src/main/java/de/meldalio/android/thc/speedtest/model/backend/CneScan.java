/*
 * Assembles a scan report payload: a fixed "CneScan" message type, an envelope of timestamp,
 * installation id, device info and location, and a nested Message. That Message holds scan, OS,
 * app, mobile network, Wi-Fi, signal and previous-connection values. Callers set what they know on
 * the Builder and call build(), which forwards all thirty-two values by position to the private
 * constructor. The constructor copies four into the envelope and the rest into Message. The
 * Builder seeds several int fields with -1 and the previous-connection numbers with null, so
 * values never set still reach the payload with those defaults.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;

public class CneScan {

    @SerializedName("messageType")
    private String messageType="CneScan";

    /**
     * Created before the constructor body runs; the constructor fills it field by field and would
     * throw NullPointerException if it were null.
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
     * Private, so only Builder.build() calls it. Timestamp, installation id, device info and
     * location go to the top-level fields and every other argument goes one-to-one into Message;
     * nothing is checked or converted, so the payload carries exactly what the builder held.
     */
    private CneScan(String timestamp,
                    String applicationId,
                    DeviceInfo deviceInfo,
                    int scanType,
                    String uuid,
                    GeoPointRecord geoPointRecord,
                    String osFingerPrint,
                    String osVersion,
                    String appName,
                    String appVersion,
                    String networkType,
                    String netoworkMccAndMnc,
                    String simMccAndMnc,
                    int earfcnRadioCell,
                    int cellId,
                    int networkLacBand,
                    String wifiSSID,
                    String wifiBSSID,
                    int signalStrength,
                    int signalQuality,
                    String previousBand,
                    Integer previousCellId,
                    Integer previousLacBand,
                    String previousWifiSSID,
                    String previousWifiBSSID,
                    Integer previousSignalStrength,
                    Integer previousSignalQuality,
                    int hasDoubleSim,
                    int scanCompleted,
                    int diagnosticModeEnabled,
                    String surroundings,
                    String ipAddress) {
        mTimestamp = timestamp;
        mAppInstallationId = applicationId;
        mDeviceInfo = deviceInfo;
        mLocation = geoPointRecord;

        // Current-connection numbers are primitive ints, so they always carry a number: the
        // builder's -1 default when unset, or 0 for scanType.
        message.mScanType = scanType;
        message.mUuid = uuid;
        message.mOsFingerprint = osFingerPrint;
        message.mOVersion = osVersion;
        message.mAppName = appName;
        message.mAppVersion = appVersion;
        message.mNetworkType = networkType;
        message.mNetworkMccAndMnc = netoworkMccAndMnc;
        message.mSimMccAndMnc = simMccAndMnc;
        message.mEarFcnRadioCell = earfcnRadioCell;
        message.mCellId = cellId;
        message.mLacNetworkBand = networkLacBand;
        message.mWifiSSID = wifiSSID;
        message.mWifiBSSID = wifiBSSID;
        message.mSignalStrength = signalStrength;
        message.mSignalQuality = signalQuality;

        // The previous-connection numbers are Integer rather than int, so they can stay null when
        // no earlier connection was recorded, unlike the current values above.
        message.mPreviousBand = previousBand;
        message.mPreviousCellId = previousCellId;
        message.mPreviousLacNetworkBand = previousLacBand;
        message.mPreviousWifiSSID = previousWifiSSID;
        message.mPreviousWifiBSSID = previousWifiBSSID;
        message.mPreviousSignalStrength = previousSignalStrength;
        message.mPreviousSignalQuality = previousSignalQuality;

        // The three flags are passed through as ints; the builder supplies -1 for any flag whose
        // setter was not called.
        message.mHasDoubleSim = hasDoubleSim;
        message.mScanCompleted = scanCompleted;
        message.mDiagnosticModeEnabled = diagnosticModeEnabled;
        message.mSurroundings = surroundings;
        message.mIpAddress = ipAddress;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getAppInstallationId() {
        return mAppInstallationId;
    }

    public DeviceInfo getDeviceInfod() {
        return mDeviceInfo;
    }

    public GeoPointRecord getLocation() {
        return mLocation;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public int getScanType() {
        return message.mScanType;
    }

    public String getUuid() {
        return message.mUuid;
    }

    public String getOsFingerprint() {
        return message.mOsFingerprint;
    }

    public String getOVersion() {
        return message.mOVersion;
    }



    public String getAppName() {
        return message.mAppName;
    }

    public String getAppVersion() {
        return message.mAppVersion;
    }

    public String getNetworkType() {
        return message.mNetworkType;
    }

    public String getNetworkMccAndMnc() {
        return message.mNetworkMccAndMnc;
    }

    public String getSimMccAndMnc() {
        return message.mSimMccAndMnc;
    }

    public int getEarFcnRadioCell() {
        return message.mEarFcnRadioCell;
    }

    public int getCellId() {
        return message.mCellId;
    }

    public int getLacNetworkBand() {
        return message.mLacNetworkBand;
    }

    public String getWifiSSID() {
        return message.mWifiSSID;
    }

    public String getWifiBSSID() {
        return message.mWifiBSSID;
    }

    public int getSignalStrength() {
        return message.mSignalStrength;
    }

    public int getSignalQuality() {
        return message.mSignalQuality;
    }

    public String getPreviousBand() {
        return message.mPreviousBand;
    }

    /**
     * Returns an Integer that is null unless setPreviousCellId was given a value; assigning it
     * straight to an int unboxes it and throws NullPointerException in that case, and the same
     * holds for the other previous-connection getters that return Integer.
     */
    public Integer getPreviousCellId() {
        return message.mPreviousCellId;
    }

    public Integer getPreviousLacNetworkBand() {
        return message.mPreviousLacNetworkBand;
    }

    public String getPreviousWifiSSID() {
        return message.mPreviousWifiSSID;
    }

    public String getPreviousWifiBSSID() {
        return message.mPreviousWifiBSSID;
    }

    public Integer getPreviousSignalStrength() {
        return message.mPreviousSignalStrength;
    }

    public Integer getPreviousSignalQuality() {
        return message.mPreviousSignalQuality;
    }

    public int getHasDoubleSim() {
        return message.mHasDoubleSim;
    }

    public int getScanCompleted() {
        return message.mScanCompleted;
    }

    public int getDiagnosticModeEnabled() {
        return message.mDiagnosticModeEnabled;
    }

    public String getSurroundings() {
        return message.mSurroundings;
    }

    public String getIpAddress() {
        return message.mIpAddress;
    }



    /**
     * Mutable and reusable: every setter returns this for chaining, no field is required, and
     * build() may be called at any time, each call creating a new CneScan from the current values.
     */
    public static class Builder {
        private String timestamp;

        private String applicationId;

        private DeviceInfo deviceInfo;

        private GeoPointRecord location;

        /**
         * Has no explicit initialiser, so it is 0 when setScanType is never called, unlike the -1
         * defaults of the other int fields.
         */
        private int scanType;

        /**
         * Filled by setUuid and handed to the constructor's uuid parameter, which ends up in
         * Message under the "mid" key.
         */
        private String Uuid;

        private String osFingerprint;

        private String osVersion;

        private String appName;

        private String appVersion;

        private String networkType;

        private String networkMccAndMnc;

        private String simMccAndMnc;

        /**
         * Defaults to -1, so a scan built without setEarFcnRadioCell, setCellId or
         * setLacNetworkBand sends -1 rather than 0 for these three values.
         */
        private int earFcnRadioCell = -1;

        private int cellId = -1;

        private int lacNetworkBand = -1;

        private String wifiSSID;

        private String wifiBSSID;

        /**
         * Both signal values share the -1 default used for the radio cell fields.
         */
        private int signalStrength = -1;

        private int signalQuality = -1;

        private String previousBand;

        /**
         * Boxed and null by default, so the previous-connection numbers can be left out, unlike
         * the current-connection ints.
         */
        private Integer previousCellId = null;

        private Integer previousLacNetworkBand = null;

        private String previousWifiSSID;

        private String previousWifiBSSID;

        private Integer previousSignalStrength = null;

        private Integer previousSignalQuality = null;

        /**
         * The three flags default to -1 until their setters are called.
         */
        private int hasDoubleSim = -1;

        private int scanCompleted = -1;

        private int diagnosticModeEnabled = -1;

        private String surroundings;

        private String ipAddress;

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLocation(GeoPointRecord location) {
            this.location = location;
            return this;
        }

        public Builder setScanType(int scanType) {
            this.scanType = scanType;
            return this;
        }

        public Builder setUuid(String uuid) {
            Uuid = uuid;
            return this;
        }

        public Builder setOsFingerprint(String osFingerprint) {
            this.osFingerprint = osFingerprint;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setAppName(String appName) {
            // Replaces every space with an underscore, so "My Speed App" is stored as
            // "My_Speed_App". Because replace is called on the argument, a null appName throws
            // NullPointerException here instead of being stored.
            this.appName = appName.replace(" ","_");
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setNetworkMccAndMnc(String networkMccAndMnc) {
            this.networkMccAndMnc = networkMccAndMnc;
            return this;
        }

        public Builder setSimMccAndMnc(String simMccAndMnc) {
            this.simMccAndMnc = simMccAndMnc;
            return this;
        }

        public Builder setEarFcnRadioCell(int earFcnRadioCell) {
            this.earFcnRadioCell = earFcnRadioCell;
            return this;
        }

        public Builder setCellId(int cellId) {
            this.cellId = cellId;
            return this;
        }

        public Builder setLacNetworkBand(int lacNetworkBand) {
            this.lacNetworkBand = lacNetworkBand;
            return this;
        }

        public Builder setWifiSSID(String wifiSSID) {
            this.wifiSSID = wifiSSID;
            return this;
        }

        public Builder setWifiBSSID(String wifiBSSID) {
            this.wifiBSSID = wifiBSSID;
            return this;
        }

        public Builder setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public Builder setSignalQuality(int signalQuality) {
            this.signalQuality = signalQuality;
            return this;
        }

        public Builder setPreviousBand(String previousBand) {
            this.previousBand = previousBand;
            return this;
        }

        /**
         * Passing null puts the field back to its unset state, and build() then passes it on as
         * null.
         */
        public Builder setPreviousCellId(Integer previousCellId) {
            this.previousCellId = previousCellId;
            return this;
        }

        public Builder setPreviousLacNetworkBand(Integer previousLacNetworkBand) {
            this.previousLacNetworkBand = previousLacNetworkBand;
            return this;
        }

        public Builder setPreviousWifiSSID(String previousWifiSSID) {
            this.previousWifiSSID = previousWifiSSID;
            return this;
        }

        public Builder setPreviousWifiBSSID(String previousWifiBSSID) {
            this.previousWifiBSSID = previousWifiBSSID;
            return this;
        }

        public Builder setPreviousSignalStrength(Integer previousSignalStrength) {
            this.previousSignalStrength = previousSignalStrength;
            return this;
        }

        public Builder setPreviousSignalQuality(Integer previousSignalQuality) {
            this.previousSignalQuality = previousSignalQuality;
            return this;
        }

        public Builder setHasDoubleSim(int hasDoubleSim) {
            this.hasDoubleSim = hasDoubleSim;
            return this;
        }

        public Builder setScanCompleted(int scanCompleted) {
            this.scanCompleted = scanCompleted;
            return this;
        }

        public Builder setDiagnosticModeEnabled(int diagnosticModeEnabled) {
            this.diagnosticModeEnabled = diagnosticModeEnabled;
            return this;
        }

        public Builder setSurroundings(String surroundings) {
            this.surroundings = surroundings;
            return this;
        }

        public Builder setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        /**
         * The order must match the constructor: location comes sixth, after Uuid, not in the
         * builder's field order. The constructor takes many Strings and ints in a row, so swapping
         * two of the same type compiles but sends the values under the wrong keys.
         */
        public CneScan build() {
            return new CneScan(this.timestamp, this.applicationId, this.deviceInfo, this.scanType,
                    this.Uuid, this.location, this.osFingerprint, this.osVersion, this.appName,
                    this.appVersion, this.networkType, this.networkMccAndMnc, this.simMccAndMnc,
                    this.earFcnRadioCell, this.cellId, this.lacNetworkBand, this.wifiSSID,
                    this.wifiBSSID, this.signalStrength, this.signalQuality, this.previousBand,
                    this.previousCellId, this.previousLacNetworkBand, this.previousWifiSSID,
                    this.previousWifiBSSID, this.previousSignalStrength, this.previousSignalQuality,
                    this.hasDoubleSim, this.scanCompleted, this.diagnosticModeEnabled,
                    this.surroundings, this.ipAddress);
        }

    }

    /**
     * Serialised under the "message" key, each field under its short key; the outer class writes
     * these private fields directly, which Java allows for nested classes.
     */
    private static class Message {

        @SerializedName("sct")
        private int mScanType;

        @SerializedName("mid")
        private String mUuid;

        @SerializedName("osf")
        private String mOsFingerprint;

        @SerializedName("osv")
        private String mOVersion;

        @SerializedName("apn")
        private String mAppName;

        @SerializedName("apv")
        private String mAppVersion;

        @SerializedName("tpe")
        private String mNetworkType;

        @SerializedName("vno")
        private String mNetworkMccAndMnc;

        @SerializedName("hno")
        private String mSimMccAndMnc;

        @SerializedName("arf")
        private int mEarFcnRadioCell;

        @SerializedName("ci")
        private int mCellId;

        @SerializedName("lac")
        private int mLacNetworkBand;

        @SerializedName("sid")
        private String mWifiSSID;

        @SerializedName("bid")
        private String mWifiBSSID;

        @SerializedName("rss")
        private int mSignalStrength;

        @SerializedName("sns")
        private int mSignalQuality;


        @SerializedName("ptp")
        private String mPreviousBand;

        /**
         * Integer fields, so these keys can hold null where the current-connection counterparts
         * always hold a number.
         */
        @SerializedName("pci")
        private Integer mPreviousCellId;

        @SerializedName("pla")
        private Integer mPreviousLacNetworkBand;

        @SerializedName("psi")
        private String mPreviousWifiSSID;

        @SerializedName("pbi")
        private String mPreviousWifiBSSID;

        @SerializedName("prs")
        private Integer mPreviousSignalStrength;

        @SerializedName("psn")
        private Integer mPreviousSignalQuality;


        @SerializedName("dsi")
        private int mHasDoubleSim;

        @SerializedName("cpt")
        private int mScanCompleted;

        @SerializedName("doi")
        private int mDiagnosticModeEnabled;

        @SerializedName("env")
        private String mSurroundings;

        @SerializedName("ipa")
        private String mIpAddress;


    }

}
