/*
 * Describes one latency test against a host as a Gson-mapped record with short JSON keys, keeping
 * the per-packet results as a list of PingRecord. Instances come only from Builder, since the
 * constructor is private: the caller sets values on the builder, then build copies each one into
 * the record. There are getters but no setters, so a record's fields are fixed once it is built,
 * apart from changes made to the shared list.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class LatencyRecord {
    @SerializedName("addr")
    private String mHost;
    @SerializedName("tn")
    private long mEndTimestamp;
    @SerializedName("t0")
    private long mStartTimestamp;
    @SerializedName("td")
    private long mDuration;
    @SerializedName("pn")
    private int mPacketsCount;
    @SerializedName("pl")
    private int mPacketsLostCount;
    @SerializedName("pr")
    private List<PingRecord> mRoundTripTimes;
    @SerializedName("ps")
    private int mPacketSize;
    @SerializedName("pc")
    private int mPacketCorrupted;

    /**
     * Copies the builder values field by field; roundTripTimes is the same list object the builder
     * holds, so changes the caller later makes to that list still show in the record.
     */
    private LatencyRecord(Builder builder) {
        mHost = builder.host;
        mStartTimestamp = builder.startTimeStamp;
        mEndTimestamp = builder.endTimestamp;
        mDuration = builder.duration;
        mPacketsCount = builder.packetsCount;
        mPacketsLostCount = builder.packetsLostCount;
        mRoundTripTimes = builder.roundTripTimes;
        mPacketSize = builder.packetSize;
        mPacketCorrupted = builder.packetCorrupted;
        mRoundTripTimes = builder.roundTripTimes;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getPacketsCount() {
        return mPacketsCount;
    }

    public int getPacketsLostCount() {
        return mPacketsLostCount;
    }

    public List<PingRecord> getRoundTripTimes() {
        return mRoundTripTimes;
    }

    public String getHost() {
        return mHost;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public long getEndTimestamp() {
        return mEndTimestamp;
    }

    public int getPacketSize() {
        return mPacketSize;
    }

    public int getPacketCorrupted() {
        return mPacketCorrupted;
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private String host;
        private long startTimeStamp;
        private long endTimestamp;
        private long duration;
        private int packetsCount = -1;
        private int packetsLostCount = -1;
        private int packetSize = 48;
        private int packetCorrupted = -1;
        /**
         * Starts as an empty list, so getRoundTripTimes returns a non-null list unless
         * roundTripTimes(null) was called.
         */
        private List<PingRecord> roundTripTimes = new ArrayList<>();

        /**
         * Takes an int and widens it to the long field, so durations above Integer.MAX_VALUE
         * cannot be passed here.
         */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder packetsCount(int packetsCount) {
            this.packetsCount = packetsCount;
            return this;
        }

        public Builder packetsLostCount(int packetsLostCount) {
            this.packetsLostCount = packetsLostCount;
            return this;
        }

        public Builder roundTripTimes(List<PingRecord> roundTripTimes) {
            this.roundTripTimes = roundTripTimes;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setStartTimeStamp(long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
            return this;
        }

        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public Builder setPacketSize(int packetSize) {
            this.packetSize = packetSize;
            return this;
        }

        public Builder setPacketCorrupted(int packetCorrupted) {
            this.packetCorrupted = packetCorrupted;
            return this;
        }

        public LatencyRecord build() {
            return new LatencyRecord(this);
        }
    }


}
