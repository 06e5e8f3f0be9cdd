/*
 * A Realm-persisted snapshot of one radio measurement. It holds the country and network codes plus
 * paired readings: a primary value and a second variant suffixed _1 or _17. Every field starts at
 * the DEFAULT sentinel, so readers can tell "never filled in" apart from a real reading.
 * getSignalStrength and asString read these fields back: the first picks one usable strength
 * value, and the second formats most pairs for logging.
 */
package nl.valsaro.cne.model.entity;

import io.realm.RealmObject;

public class SignalStrengthAndQuality extends RealmObject {
    /**
     * Sentinel for "no value recorded". It is compared by equality in getSignalStrength, so a
     * genuine reading of exactly 666 would be treated as missing.
     */
    public static final int DEFAULT = 666;


    private int mcc, mnc, rssi, rssi_1, rscp, rscp_1, rsrp, rsrp_1, rxQuality, rxQuality_17, ecIo, ecIo_17, sinr,
            sinr_1, cqi, cqi_1, rsrq, rsrq_1;
    private int level, level_1;

    /**
     * Each of the twenty int fields is set to DEFAULT here, because Realm's plain zero default
     * would look like a real measurement of 0.
     */
    public SignalStrengthAndQuality() {
        setMcc(DEFAULT);
        setMnc(DEFAULT);
        setRssi(DEFAULT);
        setRssi_1(DEFAULT);
        setRscp(DEFAULT);
        setRscp_1(DEFAULT);
        setRsrp(DEFAULT);
        setRsrp_1(DEFAULT);
        setRxQuality(DEFAULT);
        setRxQuality_17(DEFAULT);
        setEcIo(DEFAULT);
        setEcIo_17(DEFAULT);
        setSinr(DEFAULT);
        setSinr_1(DEFAULT);
        setCqi(DEFAULT);
        setCqi_1(DEFAULT);
        setRsrq(DEFAULT);
        setRsrq_1(DEFAULT);
        setLevel(DEFAULT);
        setLevel_1(DEFAULT);
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getRscp() {
        return rscp;
    }

    public void setRscp(int rscp) {
        this.rscp = rscp;
    }

    public int getRxQuality() {
        return rxQuality;
    }

    public void setRxQuality(int rxQuality) {
        this.rxQuality = rxQuality;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getEcIo() {
        return ecIo;
    }

    public void setEcIo(int ecIo) {
        this.ecIo = ecIo;
    }

    public int getSinr() {
        return sinr;
    }

    public void setSinr(int sinr) {
        this.sinr = sinr;
    }

    public int getCqi() {
        return cqi;
    }

    public void setCqi(int cqi) {
        this.cqi = cqi;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public int getRssi_1() {
        return rssi_1;
    }

    public void setRssi_1(int rssi_1) {
        this.rssi_1 = rssi_1;
    }

    public int getRscp_1() {
        return rscp_1;
    }

    public void setRscp_1(int rscp_1) {
        this.rscp_1 = rscp_1;
    }

    public int getRsrp_1() {
        return rsrp_1;
    }

    public void setRsrp_1(int rsrp_1) {
        this.rsrp_1 = rsrp_1;
    }

    public int getRxQuality_17() {
        return rxQuality_17;
    }

    public void setRxQuality_17(int rxQuality_17) {
        this.rxQuality_17 = rxQuality_17;
    }

    public int getEcIo_17() {
        return ecIo_17;
    }

    public void setEcIo_17(int ecIo_17) {
        this.ecIo_17 = ecIo_17;
    }

    public int getSinr_1() {
        return sinr_1;
    }

    public void setSinr_1(int sinr_1) {
        this.sinr_1 = sinr_1;
    }

    public int getCqi_1() {
        return cqi_1;
    }

    public void setCqi_1(int cqi_1) {
        this.cqi_1 = cqi_1;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRsrq_1() {
        return rsrq_1;
    }

    public void setRsrq_1(int rsrq_1) {
        this.rsrq_1 = rsrq_1;
    }

    public int getLevel_1() {
        return level_1;
    }

    public void setLevel_1(int level_1) {
        this.level_1 = level_1;
    }

    /**
     * Builds a multi-line text with one line per metric pair. mcc, mnc, cqi and level are not
     * printed. On the RSSI line the primary rssi is labelled RSSI_17. On the SINR line getSinr_1
     * comes first and getSinr is shown as the alternative, the reverse of the order on the other
     * lines. The method is static and dereferences s directly, so a null argument throws
     * NullPointerException.
     */
    public static String asString(SignalStrengthAndQuality s) {
        String text = "SignalStrengthAndQuality:\n";
        text += "RSSI_17: " + s.getRssi() + " - RSSI_1: " + s.getRssi_1() + "\n";
        text += "RSCP: " + s.getRscp() + " - Alternative: " + s.getRscp_1() + "\n";
        text += "RSRP: " + s.getRsrp() + " - Alternative: " + s.getRsrp_1() + "\n";
        text += "RxQuality: " + s.getRxQuality() + " - Alternative " + s.getRxQuality_17() + "\n";
        text += "Ec/Io: " + s.getEcIo() + " - Alternative: " + s.getEcIo_17() + "\n";
        text += "SINR: " + s.getSinr_1() + " - Alternative: " + s.getSinr() + "\n";
        text += "RSRQ: " + s.getRsrq() + " - Alternative: " + s.getRsrq_1();

        return text;
    }

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    /**
     * Returns the first primary reading that is not the sentinel, checking rssi, then rscp, then
     * rsrp. For example, rssi=666 with rscp=-95 returns -95. When all three are DEFAULT it returns
     * 0, and the _1 variants are never consulted.
     */
    public int getSignalStrength() {
        if (rssi != DEFAULT)
            return rssi;
        if (rscp != DEFAULT)
            return rscp;
        if (rsrp != DEFAULT)
            return rsrp;
        return 0;
    }
}
