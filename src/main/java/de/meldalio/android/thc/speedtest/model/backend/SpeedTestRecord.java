/*
 * Bundles the latency result and the TCP upload and download results of one speed test, plus a
 * version string, into a Gson-mapped record. Builder starts every sub-record from an empty builder
 * of its own type, so sub-records that are never set still serialize with those defaults instead
 * of as null. The start time is transient, so Gson neither writes nor reads it. That value lives
 * only in memory and can be changed through its setter, as can each serialized field.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class SpeedTestRecord {

    /**
     * Transient keeps this out of the JSON; a record made by Gson runs the private no-arg
     * constructor, which leaves this at the -1 initializer.
     */
    private transient long mTimeStarted = -1;

    @SerializedName("icp")
    private LatencyRecord mLatencyRecord;

    @SerializedName("tup")
    private TcpRecord mTcpUploadRecord;

    @SerializedName("tdn")
    private TcpRecord mTcpDownloadRecord;

    @SerializedName("ver")
    private String mVersion;

    /**
     * Lets Gson create instances when reading JSON; the serialized fields are then filled in from
     * the data, and any key missing from it leaves that field null.
     */
    private SpeedTestRecord() {
    }

    /**
     * Package-private, so code outside this package creates records through Builder or Gson.
     */
    SpeedTestRecord(long timeStarted, int duration, LatencyRecord latencyRecord, TcpRecord tcpUploadRecord, TcpRecord tcpDownloadRecord, UdpRecord udpUploadRecord, UdpRecord udpDownloadRecord, boolean automatic, String url, String version) {
        mTimeStarted = timeStarted;
        mLatencyRecord = latencyRecord;
        mTcpUploadRecord = tcpUploadRecord;
        mTcpDownloadRecord = tcpDownloadRecord;
        mVersion = version;
    }

    public long getTimeStarted() {
        return mTimeStarted;
    }

    public void setTimeStarted(long timeStarted) {
        mTimeStarted = timeStarted;
    }

    public LatencyRecord getLatencyRecord() {
        return mLatencyRecord;
    }

    public void setLatencyRecord(LatencyRecord latencyRecord) {
        mLatencyRecord = latencyRecord;
    }

    public TcpRecord getTcpUploadRecord() {
        return mTcpUploadRecord;
    }

    public void setTcpUploadRecord(TcpRecord tcpUploadRecord) {
        mTcpUploadRecord = tcpUploadRecord;
    }

    public TcpRecord getTcpDownloadRecord() {
        return mTcpDownloadRecord;
    }

    public void setTcpDownloadRecord(TcpRecord tcpDownloadRecord) {
        mTcpDownloadRecord = tcpDownloadRecord;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public static class Builder {

        private long timeStarted = -1;
        private int duration = -1;
        /**
         * Each default is a fresh object built when the Builder is created, so two builders never
         * share a sub-record; a LatencyRecord made this way has, for example, packetsCount -1 and
         * packetSize 48.
         */
        private LatencyRecord latencyRecord = new LatencyRecord.Builder().build();
        private TcpRecord tcpUploadRecord = new TcpRecord.Builder().build();
        private TcpRecord tcpDownloadRecord =  new TcpRecord.Builder().build();
        private UdpRecord udpUploadRecord = new UdpRecord.Builder().build();
        private UdpRecord udpDownloadRecord = new UdpRecord.Builder().build();
        private boolean automatic;
        private String url;
        /**
         * Defaults to "0", so a record built without setVersion still writes a version string
         * rather than null.
         */
        private String version = "0";

        public Builder setTimeStarted(long timeStarted) {
            this.timeStarted = timeStarted;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLatencyRecord(LatencyRecord latencyRecord) {
            this.latencyRecord = latencyRecord;
            return this;
        }

        public Builder setTcpUploadRecord(TcpRecord tcpUploadRecord) {
            this.tcpUploadRecord = tcpUploadRecord;
            return this;
        }

        public Builder setTcpDownloadRecord(TcpRecord tcpDownloadRecord) {
            this.tcpDownloadRecord = tcpDownloadRecord;
            return this;
        }

        public Builder setUdpUploadRecord(UdpRecord udpUploadRecord) {
            this.udpUploadRecord = udpUploadRecord;
            return this;
        }

        public Builder setUdpDownloadRecord(UdpRecord udpDownloadRecord) {
            this.udpDownloadRecord = udpDownloadRecord;
            return this;
        }

        public Builder setAutomatic(boolean automatic) {
            this.automatic = automatic;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public SpeedTestRecord build() {
            return new SpeedTestRecord(timeStarted, duration, latencyRecord, tcpUploadRecord, tcpDownloadRecord, udpUploadRecord, udpDownloadRecord, automatic, url, version);
        }
    }
}
