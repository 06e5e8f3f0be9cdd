/*
 * Declares the accessor pairs Realm uses for a persisted Scan record. For each field,
 * realmGet$name reads it and realmSet$name writes it, so a managed object reaches its database row
 * through these methods while an unmanaged one keeps plain Java fields. Each method is a single
 * field's read or write, and the getter and setter of one pair share one type. The record links
 * other objects as well: RealmList collections of UpOrDownLoad and RealmInt, one ScanCluster and
 * one SignalStrengthAndQuality.
 */
package io.realm;

import nl.valsaro.cne.model.entity.ScanCluster;
import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

/**
 * Renaming a field means renaming both its realmGet$ and realmSet$ method here, because the part
 * after $ is the field name exactly, including case as in LAC, ARFCN and MSISDN.
 */
public interface ScanRealmProxyInterface {
    /**
     * Download results are a list of UpOrDownLoad objects; uploads further down uses the same
     * element type, so the two lists are told apart only by which accessor is used.
     */
    public RealmList<UpOrDownLoad> realmGet$downloads();
    public void realmSet$downloads(RealmList<UpOrDownLoad> value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    /**
     * The id is a String, separate from the String serverId further down, so a record carries two
     * identifiers with independent setters.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$connectionType();
    public void realmSet$connectionType(String value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$rssi();
    public void realmSet$rssi(int value);
    public int realmGet$androidNetworkTypeId();
    public void realmSet$androidNetworkTypeId(int value);
    public int realmGet$sampleType();
    public void realmSet$sampleType(int value);
    /**
     * Each previous value is its own field beside the current one (previousCellID and cellID,
     * previousLAC and LAC, previousARFCN and ARFCN), and each has its own setter.
     */
    public int realmGet$previousCellID();
    public void realmSet$previousCellID(int value);
    public int realmGet$cellID();
    public void realmSet$cellID(int value);
    public int realmGet$LAC();
    public void realmSet$LAC(int value);
    public int realmGet$previousARFCN();
    public void realmSet$previousARFCN(int value);
    public int realmGet$ARFCN();
    public void realmSet$ARFCN(int value);
    public int realmGet$previousLAC();
    public void realmSet$previousLAC(int value);
    public int realmGet$value();
    public void realmSet$value(int value);
    /**
     * wifiAvailable is an int, not a boolean, as is doubleSim further down, so callers read and
     * write a number for both.
     */
    public int realmGet$wifiAvailable();
    public void realmSet$wifiAvailable(int value);
    public String realmGet$wifibssid();
    public void realmSet$wifibssid(String value);
    public String realmGet$wifiSsid();
    public void realmSet$wifiSsid(String value);
    public float realmGet$downloadSpeed();
    public void realmSet$downloadSpeed(float value);
    public int realmGet$pingAverage();
    public void realmSet$pingAverage(int value);
    public int realmGet$phoneId();
    public void realmSet$phoneId(int value);
    /**
     * Ping results are held as RealmInt wrapper elements rather than plain ints; totalPings
     * further down is a separate int, not derived from this list by anything in this interface.
     */
    public RealmList<RealmInt> realmGet$pings();
    public void realmSet$pings(RealmList<RealmInt> value);
    public String realmGet$provider();
    public void realmSet$provider(String value);
    public String realmGet$customerLocationType();
    public void realmSet$customerLocationType(String value);
    public float realmGet$speed();
    public void realmSet$speed(float value);
    /**
     * sent is a boolean kept apart from the long dateSentToServer at the end; complaint, anonymous
     * and reported are further booleans of their own.
     */
    public boolean realmGet$sent();
    public void realmSet$sent(boolean value);
    public double realmGet$accuracy();
    public void realmSet$accuracy(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$signalCarrier();
    public void realmSet$signalCarrier(String value);
    public String realmGet$signalCarrierReadable();
    public void realmSet$signalCarrierReadable(String value);
    public String realmGet$imei();
    public void realmSet$imei(String value);
    public String realmGet$serverId();
    public void realmSet$serverId(String value);
    public String realmGet$imsi();
    public void realmSet$imsi(String value);
    public int realmGet$doubleSim();
    public void realmSet$doubleSim(int value);
    public String realmGet$APN();
    public void realmSet$APN(String value);
    public String realmGet$softwareOSVersion();
    public void realmSet$softwareOSVersion(String value);
    public String realmGet$carrierGeneration();
    public void realmSet$carrierGeneration(String value);
    public String realmGet$carrierSecondSim();
    public void realmSet$carrierSecondSim(String value);
    public String realmGet$MSISDN();
    public void realmSet$MSISDN(String value);
    public int realmGet$uploadThreads();
    public void realmSet$uploadThreads(int value);
    public int realmGet$downloadThreads();
    public void realmSet$downloadThreads(int value);
    /**
     * Each UDP figure is its own int field, while the per-packet timings are the RealmInt lists
     * udpPacketRoundTripTimes and udpPacketJitterTimes further down.
     */
    public int realmGet$udpPacketLoss();
    public void realmSet$udpPacketLoss(int value);
    public int realmGet$udpPacketOutOfOrderDownload();
    public void realmSet$udpPacketOutOfOrderDownload(int value);
    public int realmGet$udpPacketOutOfOrderUpload();
    public void realmSet$udpPacketOutOfOrderUpload(int value);
    public int realmGet$udpPacketCorruption();
    public void realmSet$udpPacketCorruption(int value);
    public int realmGet$totalPings();
    public void realmSet$totalPings(int value);
    public RealmList<UpOrDownLoad> realmGet$uploads();
    public void realmSet$uploads(RealmList<UpOrDownLoad> value);
    public boolean realmGet$complaint();
    public void realmSet$complaint(boolean value);
    public boolean realmGet$anonymous();
    public void realmSet$anonymous(boolean value);
    public String realmGet$osFingerprint();
    public void realmSet$osFingerprint(String value);
    public String realmGet$previousNetwork();
    public void realmSet$previousNetwork(String value);
    public boolean realmGet$inspectorModeEnabled();
    public void realmSet$inspectorModeEnabled(boolean value);
    public boolean realmGet$errorReportingEnabled();
    public void realmSet$errorReportingEnabled(boolean value);
    public boolean realmGet$reported();
    public void realmSet$reported(boolean value);
    public int realmGet$udpPacketCount();
    public void realmSet$udpPacketCount(int value);
    public int realmGet$udpPacketSize();
    public void realmSet$udpPacketSize(int value);
    public RealmList<RealmInt> realmGet$udpPacketRoundTripTimes();
    public void realmSet$udpPacketRoundTripTimes(RealmList<RealmInt> value);
    public RealmList<RealmInt> realmGet$udpPacketJitterTimes();
    public void realmSet$udpPacketJitterTimes(RealmList<RealmInt> value);
    public float realmGet$uploadSpeed();
    public void realmSet$uploadSpeed(float value);
    public String realmGet$customerGenerationSettings();
    public void realmSet$customerGenerationSettings(String value);
    public int realmGet$customerConnectionRanking();
    public void realmSet$customerConnectionRanking(int value);
    /**
     * cluster links one ScanCluster object rather than a list.
     */
    public ScanCluster realmGet$cluster();
    public void realmSet$cluster(ScanCluster value);
    public long realmGet$dateSentToServer();
    public void realmSet$dateSentToServer(long value);

	/**
	 * These two lack the public modifier, but interface methods are implicitly public, so they are
	 * as visible as every other accessor here.
	 */
	SignalStrengthAndQuality realmGet$signalStrengthAndQuality();
	void realmSet$signalStrengthAndQuality(SignalStrengthAndQuality signalStrengthAndQuality);
}
