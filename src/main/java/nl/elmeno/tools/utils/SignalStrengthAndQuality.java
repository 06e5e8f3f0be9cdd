/*
 * Holds one set of radio signal measurements as ints, each paired with a second value of the same
 * kind in a field with suffix _1 or _17. Every field starts at DEFAULT, so a getter that returns
 * 666 means its setter has not been called. asString formats the pairs for logging, one metric per
 * line.
 */
package nl.elmeno.tools.utils;

public class SignalStrengthAndQuality {
    /**
     * Starting value of all eighteen fields; a real reading equal to 666 cannot be told apart from
     * it.
     */
    public static final int DEFAULT = 666;

    /**
     * Fields come in pairs: the plain name and an alternative with suffix _1, or _17 for rxQuality
     * and ecIo.
     */
    private int rssi = DEFAULT;
    private int rssi_1 = DEFAULT;
    private int rscp = DEFAULT;
    private int rscp_1 = DEFAULT;
    private int rsrp = DEFAULT;
    private int rsrp_1 = DEFAULT;
    private int rxQuality = DEFAULT;
    private int rxQuality_17 = DEFAULT;
    private int ecIo = DEFAULT;
    private int ecIo_17 = DEFAULT;
    private int sinr = DEFAULT;
    private int sinr_1 = DEFAULT;
    private int cqi = DEFAULT;
    private int cqi_1 = DEFAULT;
    private int rsrq = DEFAULT;
    private int rsrq_1 = DEFAULT;
    private int level = DEFAULT;
    private int level_1 = DEFAULT;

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

    /**
     * The parameter is named rscp, but it sets the alternative field rscp_1.
     */
    public void setRscp_1(int rscp) {
        this.rscp_1 = rscp;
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
     * Builds a header line and then one line per metric pair, with no trailing newline; cqi and
     * level and their alternatives are not printed. For a fresh object every value reads 666, for
     * example "RSCP: 666 - Alternative: 666". Passing null throws NullPointerException at the
     * first getter.
     */
    public static String asString(SignalStrengthAndQuality signalStrengthAndQuality) {
        StringBuilder builder = new StringBuilder("SignalStrengthAndQuality:" + "\n");
        // The plain rssi value is labelled RSSI_17 and the alternative is labelled RSSI_1.
        builder.append("RSSI_17: " + signalStrengthAndQuality.getRssi() + " - RSSI_1: " + signalStrengthAndQuality.getRssi_1())
                .append("\n");
        builder.append("RSCP: " + signalStrengthAndQuality.getRscp() + " - Alternative: " + signalStrengthAndQuality.getRscp_1())
                .append("\n");
        builder.append("RSRP: " + signalStrengthAndQuality.getRsrp() + " - Alternative: " + signalStrengthAndQuality.getRsrp_1())
                .append("\n");
        builder.append("RxQuality: " + signalStrengthAndQuality.getRxQuality() + " - Alternative " + signalStrengthAndQuality.getRxQuality_17())
                .append("\n");
        builder.append("Ec/Io: " + signalStrengthAndQuality.getEcIo() + " - Alternative: " + signalStrengthAndQuality.getEcIo_17())
                .append("\n");
        // For SINR the _1 value is printed first and the plain value second under Alternative, the
        // reverse of the order on the other lines.
        builder.append("SINR: " + signalStrengthAndQuality.getSinr_1() + " - Alternative: " + signalStrengthAndQuality.getSinr())
                .append("\n");
        builder.append("RSRQ: " + signalStrengthAndQuality.getRsrq() + " - Alternative: " + signalStrengthAndQuality.getRsrq_1());
        return builder.toString();
    }

}
