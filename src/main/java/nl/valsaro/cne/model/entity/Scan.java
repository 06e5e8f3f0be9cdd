/*
 * Holds one network measurement as a Realm-persisted record: location, device and SIM identifiers,
 * cell and Wi-Fi state, and ping, UDP and up/download test results, kept in plain fields behind
 * getters and setters. Whether a scan may be reported is derived from three fields: the connection
 * type, the serving carrier code and whether a server id has been set. Two static formatters turn
 * a scan into multi-line text. One covers identity and signal state, the other covers test
 * results, and both flag scans that have not been sent. The sample-type constants record how a
 * scan was triggered, and scanTypeAsString maps them to readable labels.
 */
package nl.valsaro.cne.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import nl.elmeno.tmobile.connectivitysdk.SpeedPresentation;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

/**
 * Contains all the variables of a scan that are saved in the Realm db.
 */
public class Scan extends RealmObject {

    /**
     * Realm keeps primary key values unique among stored Scan objects, so two scans must never
     * share an id; it is separate from serverId.
     */
    @PrimaryKey
    private String id;
    /**
     * Stays null until setServerId is called, and isReportable treats null as not reportable
     * regardless of any other field.
     */
    private String serverId;
    private int userId;     // the id belonging to the user having the account
    private int phoneId;    // the differentiator between different phones from the same account
    /**
     * Read as milliseconds since the epoch by both static formatters, which pass it straight to
     * new Date(long).
     */
    private long timestamp;     // the time the scan was created on the phone

    private double longitude;
    private double latitude;
    private float speed;
    private double accuracy;

    private String provider;
    private String softwareOSVersion;
    private String osFingerprint;
    private String customerGenerationSettings;
    private int    androidNetworkTypeId;
    private String carrierGeneration;
    private boolean inspectorModeEnabled;

    // signal state
    private int cellID;
    private int LAC;
    /**
     * The previous* cell fields sit beside the current ones so a single scan can hold both values;
     * nothing in this class compares them or keeps them in step.
     */
    private int previousCellID;
    private int previousLAC;
    private int ARFCN;
    private int previousARFCN;
    private int rssi;
    private boolean anonymous;
    /**
     * Embedded Realm object; the static toString(Scan) delegates its whole signal section to
     * SignalStrengthAndQuality.asString.
     */
    private SignalStrengthAndQuality signalStrengthAndQuality;

    /**
     * Compared by exact string equality against the two carrier constants in couldBeReported, so a
     * code with extra characters or different formatting yields false.
     */
    private String signalCarrier;
    private String signalCarrierReadable;
    /**
     * Kept as an int rather than a boolean; nothing here interprets it, and the instance toString
     * prints the raw number.
     */
    private int wifiAvailable;
    private String wifiSsid;
    private String wifibssid;

    private boolean errorReportingEnabled;

    private String previousNetwork;

    // ping tests
    private int pingAverage;
    /**
     * Ping values, one RealmInt per entry; toResultString prints them, together with pingAverage,
     * only when this list is non-null and non-empty.
     */
    private RealmList<RealmInt> pings;

    // UDP tests
    private int udpPacketCount;
    private int udpPacketSize;
    private int udpPacketLoss;
    private int udpPacketCorruption;
    private int udpPacketOutOfOrderUpload;
    private int udpPacketOutOfOrderDownload;
    /**
     * toResultString dereferences this list with no null check whenever its UDP block runs, so it
     * must be set for any scan that has UDP counts, UDP loss or sampleType 4.
     */
    private RealmList<RealmInt> udpPacketRoundTripTimes;
    private int totalPings;
    /**
     * Stored and exposed through its getter and setter, but neither static formatter prints it;
     * the same holds for totalPings.
     */
    private RealmList<RealmInt> udpPacketJitterTimes;

    // speed tests
    private float downloadSpeed;
    private float uploadSpeed;

    private int downloadThreads;
    private int uploadThreads;

    /**
     * Each list gates its own section in toResultString: a null or empty list hides the matching
     * speed and thread count too.
     */
    private RealmList<UpOrDownLoad> downloads;
    private RealmList<UpOrDownLoad> uploads;

    private String MSISDN;      // The telephone number associated with the SIM of this phone.
    private String imei;        // The IMEI number associated with the hardware in this phone.
    private String imsi;        // The IMSI number associated with this SIM
    private int value;
    private String APN;         // This phone's Access Point Name as reported by the system.
    /**
     * Expected to hold one of the CONNECTION_TYPE_* constants; couldBeReported accepts only
     * CONNECTION_TYPE_CELLULAR, compared case-sensitively.
     */
    private String connectionType;
    private int doubleSim;

    private String carrierSecondSim;
    private String customerLocationType;
    private int customerConnectionRanking;

    /**
     * Holds one of the sample-type constants. toResultString tests the literals 0 and 4 directly,
     * which match FLAG_USER_SCAN and MICRO_SCAN.
     */
    private int sampleType;
    /**
     * When false, both static formatters end their text with an UNSENT marker followed by a blank
     * line.
     */
    private boolean sent;
    private long dateSentToServer;

    private boolean complaint; // True if the scan was a complaint scan.
    /**
     * Independent of isReportable and couldBeReported: neither of them reads this flag, so a scan
     * can be reportable and already reported at once.
     */
    private boolean reported; // True if the scan was reported already.

    private ScanCluster cluster; // The cluster this scan is part of.

    /**
     * Realm needs a public no-argument constructor to create instances. The thread counts set here
     * are zero, the same value Java gives an int field by default.
     */
    public Scan() {
        downloadThreads = 0;
        uploadThreads = 0;
    }



    /**
     * Check if the sample is reportable.
     * A sample is reportable when it has a server id and could be reported, see {@link #couldBeReported()}.
     */
    public boolean isReportable () {
        // Short-circuits on a null server id before checking connection or carrier. Example:
        // connection type "Cellular" with a matching carrier but serverId null returns false.
        return serverId != null && couldBeReported();
    }

    /**
     * Decides whether or not a sample could be reported, regardless of whether it is reported already.
     * @return true if connected via cellular and the signal carrier is T_MOBILE_NL or T_MOBILE_BV
     */
    public boolean couldBeReported() {
        // Calling equals on the constants makes this null-safe: a null connectionType or
        // signalCarrier yields false instead of throwing. Example: "Wifi" returns false whatever
        // the carrier; "Cellular" with any third carrier code also returns false.
        return CONNECTION_TYPE_CELLULAR.equals(connectionType) && (T_MOBILE_NL.equals(signalCarrier) || T_MOBILE_BV.equals(signalCarrier));
    }

    public boolean isReported() { return reported; }

    /**
     * Only CONNECTION_TYPE_CELLULAR takes part in any logic here (couldBeReported); the other
     * three are just names for values stored in connectionType.
     */
    public static final String CONNECTION_TYPE_CELLULAR = "Cellular";
    public static final String CONNECTION_TYPE_WIFI = "Wifi";
    public static final String CONNECTION_TYPE_UNKNOWN = "Unknown";
    public static final String CONNECTION_TYPE_NONE = "None";

    /**
     * Both codes are matched as whole strings against signalCarrier in couldBeReported; matching
     * either one is enough.
     */
    public static final String T_MOBILE_NL = "20416";
    public static final String T_MOBILE_BV = "20420";

    /**
     * Sample-type values stored in sampleType and labelled by scanTypeAsString. In the trailing
     * bit patterns, FLAG_RECOVERY_SAMPLE (3) has both low bits set and MICRO_SCAN (4) uses the
     * next bit. The code only compares these values with == and switch, never as bit masks.
     */
    public static final int FLAG_USER_SCAN     = 0;    // 00000000 (DEFAULT)
    public static final int BACKGROUND_SCAN    = 1;    // 00000001
    public static final int FLAG_ERROR_SAMPLE  = 2;     // 00000010
    public static final int FLAG_RECOVERY_SAMPLE  = 3;  // 00000011
    public static final int MICRO_SCAN = 4; // MicroScans

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDoubleSim(int doubleSim) {
        this.doubleSim = doubleSim;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Expected in epoch milliseconds, because the formatters build a Date directly from this
     * value.
     */
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getSoftwareOSVersion() {
        return softwareOSVersion;
    }

    public void setSoftwareOSVersion(String softwareOSVersion) {
        this.softwareOSVersion = softwareOSVersion;
    }

    public String getOsFingerprint() {
        return osFingerprint;
    }

    public void setOsFingerprint(String osFingerprint) {
        this.osFingerprint = osFingerprint;
    }

    public String getCustomerGenerationSettings() {
        return customerGenerationSettings;
    }

    public void setCustomerGenerationSettings(String customerGenerationSettings) {
        this.customerGenerationSettings = customerGenerationSettings;
    }

    public int getAndroidNetworkTypeId() {
        return androidNetworkTypeId;
    }

    public void setAndroidNetworkTypeId(int androidNetworkTypeId) {
        this.androidNetworkTypeId = androidNetworkTypeId;
    }

    public String getCarrierGeneration() {
        return carrierGeneration;
    }

    public void setCarrierGeneration(String carrierGeneration) {
        this.carrierGeneration = carrierGeneration;
    }

    public boolean isInspectorModeEnabled() {
        return inspectorModeEnabled;
    }

    public void setInspectorModeEnabled(boolean inspectorModeEnabled) {
        this.inspectorModeEnabled = inspectorModeEnabled;
    }

    public int getCellID() {
        return cellID;
    }

    public void setCellID(int cellID) {
        this.cellID = cellID;
    }

    public int getLAC() {
        return LAC;
    }

    public void setLAC(int LAC) {
        this.LAC = LAC;
    }

    public int getPreviousCellID() {
        return previousCellID;
    }

    public void setPreviousCellID(int previousCellID) {
        this.previousCellID = previousCellID;
    }

    public int getPreviousLAC() {
        return previousLAC;
    }

    public void setPreviousLAC(int previousLAC) {
        this.previousLAC = previousLAC;
    }

    public int getARFCN() {
        return ARFCN;
    }

    public void setARFCN(int ARFCN) {
        this.ARFCN = ARFCN;
    }

    public int getPreviousARFCN() {
        return previousARFCN;
    }

    public void setPreviousARFCN(int previousARFCN) {
        this.previousARFCN = previousARFCN;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isAnonymous() { return anonymous; }

    public void setAnonymous(boolean anonymous) { this.anonymous = anonymous; }

    public SignalStrengthAndQuality getSignalStrengthAndQuality() {
        return signalStrengthAndQuality;
    }

    public void setSignalStrengthAndQuality(SignalStrengthAndQuality signalStrengthAndQuality) {
        this.signalStrengthAndQuality = signalStrengthAndQuality;
    }

    public String getSignalCarrier() {
        return signalCarrier;
    }

    public void setSignalCarrier(String signalCarrier) {
        this.signalCarrier = signalCarrier;
    }

    public String getSignalCarrierReadable() {
        return signalCarrierReadable;
    }

    public void setSignalCarrierReadable(String signalCarrierReadable) {
        this.signalCarrierReadable = signalCarrierReadable;
    }

    public int getWifiAvailable() {
        return wifiAvailable;
    }

    public void setWifiAvailable(int wifiAvailable) {
        this.wifiAvailable = wifiAvailable;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifibssid() {
        return wifibssid;
    }

    public void setWifibssid(String wifibssid) {
        this.wifibssid = wifibssid;
    }

    public boolean isErrorReportingEnabled() {
        return errorReportingEnabled;
    }

    public void setErrorReportingEnabled(boolean errorReportingEnabled) {
        this.errorReportingEnabled = errorReportingEnabled;
    }

    public int getPingAverage() {
        return pingAverage;
    }

    public void setPingAverage(int pingAverage) {
        this.pingAverage = pingAverage;
    }

    public RealmList<RealmInt> getPings() {
        return pings;
    }

    public void setPings(RealmList<RealmInt> pings) {
        this.pings = pings;
    }

    public float getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(float downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public RealmList<UpOrDownLoad> getDownloads() {
        return downloads;
    }

    public void setDownloads(RealmList<UpOrDownLoad> downloads) {
        this.downloads = downloads;
    }

    public RealmList<UpOrDownLoad> getUploads() {
        return uploads;
    }

    public void setUploads(RealmList<UpOrDownLoad> uploads) {
        this.uploads = uploads;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public float getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(float uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public int getDownloadThreads() {
        return downloadThreads;
    }

    public void setDownloadThreads(int downloadThreads) {
        this.downloadThreads = downloadThreads;
    }

    public int getUploadThreads() {
        return uploadThreads;
    }

    public void setUploadThreads(int uploadThreads) {
        this.uploadThreads = uploadThreads;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getAPN() {
        return APN;
    }

    public void setAPN(String APN) {
        this.APN = APN;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public int getDoubleSim() {
        return doubleSim;
    }

    public String getCarrierSecondSim() {
        return carrierSecondSim;
    }

    public void setCarrierSecondSim(String carrierSecondSim) {
        this.carrierSecondSim = carrierSecondSim;
    }

    public String getCustomerLocationType() {
        return customerLocationType;
    }

    public void setCustomerLocationType(String customerLocationType) {
        this.customerLocationType = customerLocationType;
    }

    public int getCustomerConnectionRanking() {
        return customerConnectionRanking;
    }

    public void setCustomerConnectionRanking(int customerConnectionRanking) {
        this.customerConnectionRanking = customerConnectionRanking;
    }

    public int getSampleType() {
        return sampleType;
    }

    /**
     * Accepts any int. A value outside 0 to 4 makes scanTypeAsString return its fallback text, and
     * toResultString labels the scan a background scan.
     */
    public void setSampleType(int sampleType) {
        this.sampleType = sampleType;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public long getDateSentToServer() {
        return dateSentToServer;
    }

    public void setDateSentToServer(long dateSentToServer) {
        this.dateSentToServer = dateSentToServer;
    }

    public boolean isComplaint() { return complaint; }

    public void setComplaint(boolean complaint) { this.complaint = complaint; }

    /**
     * Only stores the flag; isReportable and couldBeReported never read it.
     */
    public void setReported (boolean reported) { this.reported = reported; }

    public ScanCluster getCluster () {
        return cluster;
    }

    /**
     * Replaces the link to the cluster; passing null makes the static toString print "none" for
     * the cluster.
     */
    public void setCluster (ScanCluster cluster) {
        this.cluster = cluster;
    }

    /**
     * Builds a summary of identity, carrier, cell and cluster, then the signal block and an
     * optional UNSENT marker. Null string fields such as serverId appear as the text "null",
     * because StringBuilder.append writes that for a null String.
     */
    public static String toString(Scan scan) {
        StringBuilder builder = new StringBuilder();
        builder.append("ServerId: ");
        builder.append(scan.getServerId());
        builder.append("\n");

        builder.append("Time: ");
        // The pattern uses hh, the 12-hour field, with no AM/PM letter, so 13:05:00 prints as
        // 01:05:00. The default time zone applies, and a new formatter is built on every call.
        builder.append(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(new Date(scan.getTimestamp())));
        builder.append("\n");

        builder.append("Signal carrier: ");
        builder.append(scan.getSignalCarrier());
        builder.append(" - ");
        builder.append(scan.getSignalCarrierReadable());
        builder.append("\n");

        builder.append("Carrier gen: ");
        builder.append(scan.getCarrierGeneration());
        builder.append("\n");

        builder.append("Cell id: ");
        builder.append(scan.getCellID());
        builder.append("\n");

        builder.append("LAC: ");
        builder.append(scan.getLAC());
        builder.append("\n");

        builder.append("Cluster: ");
        // The null check keeps a scan without a cluster from throwing; otherwise the cluster's own
        // toString supplies the text.
        builder.append(scan.getCluster() == null ? "none" : scan.getCluster().toString());
        builder.append("\n");

        builder.append(SignalStrengthAndQuality.asString(scan.getSignalStrengthAndQuality()));
        builder.append("\n\n");
        if (!scan.isSent()) {
            builder.append("UNSENT");
            builder.append("\n\n");
        }

        return builder.toString();
    }

    /**
     * Result-focused summary: each test section is printed only when its data is present. Example:
     * a scan with pings but no downloads or uploads shows only the ping lines after the location
     * line.
     */
    public static String toResultString(Scan scan) {
        StringBuilder builder = new StringBuilder();
        builder.append("ServerId: ");
        builder.append(scan.getServerId());
        builder.append("\n");

        builder.append("Time: ");
        builder.append(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(new Date(scan.getTimestamp())));
        builder.append("\n");

        // Example: a sampleType of 1, 2 or 3 adds "background scan"; 0 and 4 add nothing here.
        if(!(scan.getSampleType() == 4 || scan.getSampleType() == 0)) {
            builder.append("background scan\n");
        }

        builder.append("LAT: " + scan.getLatitude() + ", LON: " + scan.getLongitude() + "\n");

        // The null check runs before size(), so a scan whose pings were never set skips this
        // section instead of throwing.
        if (scan.getPings() != null && scan.getPings().size() > 0) {
            builder.append("pingAverage:" + scan.getPingAverage() + "\n");
            // The list is copied into an array sized to it and printed with Arrays.toString, so
            // each element's text comes from RealmInt's own toString.
            builder.append("pings:" + Arrays.toString(scan.getPings().toArray(new RealmInt[scan.getPings().size()])) + "\n");
        }
        if (scan.getDownloads() != null && scan.getDownloads().size() > 0) {
            builder.append("downloads:" + Arrays.toString(scan.getDownloads().toArray(new UpOrDownLoad[scan.getDownloads().size()])) + "\n");
            // The speed text comes from SpeedPresentation's presentation string; the raw float
            // value is not printed.
            builder.append("downloadSpeed:" + new SpeedPresentation(scan.getDownloadSpeed()).getPresentationString() + "\n");
            builder.append("downloadThreads:" + scan.getDownloadThreads() + "\n");
        }

        if (scan.getUploads() != null && scan.getUploads().size() > 0) {
            builder.append("uploads:" + Arrays.toString(scan.getUploads().toArray(new UpOrDownLoad[scan.getUploads().size()])) + "\n");
            builder.append("uploadSpeed:" + new SpeedPresentation(scan.getUploadSpeed()).getPresentationString() + "\n");
            builder.append("uploadThreads:" + scan.getUploadThreads() + "\n");
        }

        // Runs when the count or loss is positive, or for any micro scan even when every UDP
        // counter is zero. Example: count 0, loss 0 and sampleType 4 still print the whole block
        // of zeros.
        if (scan.getUdpPacketCount() > 0 || scan.getUdpPacketLoss() > 0 || scan.getSampleType() == 4) {
            builder.append("udpPacketCount:" + scan.getUdpPacketCount() + "\n");
            builder.append("udpPacketSize:" + scan.getUdpPacketSize() + "\n");
            builder.append("udpPacketLoss:" + scan.getUdpPacketLoss() + "\n");
            builder.append("udpPacketCorruption:" + scan.getUdpPacketCorruption() + "\n");
            builder.append("udpPacketOutOfOrderUpload:" + scan.getUdpPacketOutOfOrderUpload() + "\n");
            builder.append("udpPacketOutOfOrderDownload:" + scan.getUdpPacketOutOfOrderDownload() + "\n");
            // This line ends with a blank line, so the UNSENT marker that may follow is set apart
            // from the UDP data.
            builder.append("udpPacketRoundTripTimes:" + Arrays.toString(scan.getUdpPacketRoundTripTimes().toArray(new RealmInt[scan.getUdpPacketRoundTripTimes().size()])) + "\n\n");
        }
        // Same marker as in toString(Scan), so either output shows at a glance that the scan was
        // never sent.
        if (!scan.isSent()) {
            builder.append("UNSENT");
            builder.append("\n\n");
        }

        return builder.toString();
    }

    public int getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public void setPreviousNetwork(String network) { this.previousNetwork = network; }

    public String getPreviousNetwork() { return previousNetwork; }

    public int getUdpPacketCount() {
        return udpPacketCount;
    }

    public void setUdpPacketCount(int udpPacketCount) {
        this.udpPacketCount = udpPacketCount;
    }

    public int getUdpPacketSize() {
        return udpPacketSize;
    }

    public void setUdpPacketSize(int udpPacketSize) {
        this.udpPacketSize = udpPacketSize;
    }

    public int getUdpPacketLoss() {
        return udpPacketLoss;
    }

    public void setUdpPacketLoss(int udpPacketLoss) {
        this.udpPacketLoss = udpPacketLoss;
    }

    public int getUdpPacketCorruption() {
        return udpPacketCorruption;
    }

    public void setUdpPacketCorruption(int udpPacketCorruption) {
        this.udpPacketCorruption = udpPacketCorruption;
    }

    public int getUdpPacketOutOfOrderUpload() {
        return udpPacketOutOfOrderUpload;
    }

    public void setUdpPacketOutOfOrderUpload(int udpPacketOutOfOrderUpload) {
        this.udpPacketOutOfOrderUpload = udpPacketOutOfOrderUpload;
    }

    public int getUdpPacketOutOfOrderDownload() {
        return udpPacketOutOfOrderDownload;
    }

    public void setUdpPacketOutOfOrderDownload(int udpPacketOutOfOrderDownload) {
        this.udpPacketOutOfOrderDownload = udpPacketOutOfOrderDownload;
    }

    public RealmList<RealmInt> getUdpPacketRoundTripTimes() {
        return udpPacketRoundTripTimes;
    }

    public void setUdpPacketRoundTripTimes(RealmList<RealmInt> udpPacketRoundTripTimes) {
        this.udpPacketRoundTripTimes = udpPacketRoundTripTimes;
    }

    public int getTotalPings() {
        return totalPings;
    }

    public void setTotalPings(int totalPings) {
        this.totalPings = totalPings;
    }

    public RealmList<RealmInt> getUdpPacketJitterTimes() {
        return udpPacketJitterTimes;
    }

    public void setUdpPacketJitterTimes(RealmList<RealmInt> udpPacketJitterTimes) {
        this.udpPacketJitterTimes = udpPacketJitterTimes;
    }

    /**
     * Lists a subset of fields. String fields are wrapped in single quotes, while numbers and the
     * nested signal and cluster objects are not. The output includes MSISDN, so the phone number
     * goes wherever this string is written.
     */
    @Override
    public String toString() {
        return "Scan{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", userId=" + userId +
                ", phoneId=" + phoneId +
                ", timestamp=" + timestamp +

                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", speed=" + speed +
                ", accuracy=" + accuracy +

                ", androidNetworkTypeId=" + androidNetworkTypeId +
                ", carrierGeneration='" + carrierGeneration + '\'' +

                ", cellID=" + cellID +
                ", LAC=" + LAC +
                ", rssi=" + rssi +
                ", signalStrengthAndQuality=" + signalStrengthAndQuality +
                ", signalCarrier='" + signalCarrier + '\'' +
                ", signalCarrierReadable='" + signalCarrierReadable + '\'' +

                ", wifiAvailable=" + wifiAvailable +
                ", errorReportingEnabled=" + errorReportingEnabled +
                ", pingAverage=" + pingAverage +
                ", downloadSpeed=" + downloadSpeed +
                ", uploadSpeed=" + uploadSpeed +

                ", MSISDN='" + MSISDN + '\'' +
                ", connectionType='" + connectionType + '\'' +
                ", wifiSsid='" + wifiSsid + '\'' +
                ", wifibssid='" + wifibssid + '\'' +
                ", cluster=" + cluster +
                ", sampleType=" + sampleType +
                ", sent=" + sent +
                ", dateSentToServer=" + dateSentToServer +
                ", anonymous=" + anonymous +
                ", reported=" + reported +

                ", previousNetwork='" + previousNetwork + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Maps a sampleType value to a label. Any value other than the five constants falls to the
     * default text. Example: 3 gives "connection upgrade scan", and 7 gives the fallback.
     */
    public static String scanTypeAsString(int scanType) {
        switch (scanType) {
            case FLAG_USER_SCAN: return "manual scan";
            case BACKGROUND_SCAN: return "auto sample";
            case FLAG_ERROR_SAMPLE: return "connection downgrade scan";
            case FLAG_RECOVERY_SAMPLE: return "connection upgrade scan";
            case MICRO_SCAN: return "micro scan sample";
            default: return "nonexistent scantype: what did you do?";
        }
    }
}
