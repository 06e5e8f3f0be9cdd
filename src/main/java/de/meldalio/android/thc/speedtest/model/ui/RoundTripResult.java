/*
 * Immutable summary of a round-trip test: packet counts, a loss fraction, minimum, maximum and
 * average round-trip times, jitter, and a list of PacketRecord entries. It extends Result and is
 * created only through Builder, whose build() copies every field as set. None of the statistics is
 * computed here, so keeping counts, loss and times consistent with the packet records is up to
 * whoever fills the builder.
 */
package de.meldalio.android.thc.speedtest.model.ui;

import android.support.annotation.FloatRange;

import java.util.List;

public class RoundTripResult extends Result {

    private int mSentPackets;
    private int mReceivedPackets;
    private int mLostPackets;
    /**
     * Expected between 0 and 1 per the builder setter's annotation, rather than as a percentage.
     */
    private double mPacketLoss;
    private long mMinRoundTripTime;
    private long mMaxRoundTripTime;
    private long mAvgRoundTripTime;
    private long mJitter;

    /**
     * Stored by reference, so getPacketRecords() returns the same list the builder received, or
     * null if setPacketRecords was never called.
     */
    private List<PacketRecord> mPacketRecords;

    private RoundTripResult(int sentPackets, int receivedPackets, int lostPackets,
                            double packetLoss, long minRoundTripTime, long maxRoundTripTime,
                            long avgRoundTripTime, long jitter, List<PacketRecord> packetRecords) {
        mSentPackets = sentPackets;
        mReceivedPackets = receivedPackets;
        mLostPackets = lostPackets;
        mPacketLoss = packetLoss;
        mMinRoundTripTime = minRoundTripTime;
        mMaxRoundTripTime = maxRoundTripTime;
        mAvgRoundTripTime = avgRoundTripTime;
        mJitter = jitter;
        mPacketRecords = packetRecords;
    }

    public int getSentPackets() {
        return mSentPackets;
    }

    public int getReceivedPackets() {
        return mReceivedPackets;
    }

    public int getLostPackets() {
        return mLostPackets;
    }

    public double getPacketLoss() {
        return mPacketLoss;
    }

    public long getMinRoundTripTime() {
        return mMinRoundTripTime;
    }

    public long getMaxRoundTripTime() {
        return mMaxRoundTripTime;
    }

    public long getAvgRoundTripTime() {
        return mAvgRoundTripTime;
    }

    public long getJitter() {
        return mJitter;
    }

    public List<PacketRecord> getPacketRecords() {
        return mPacketRecords;
    }

    public static class Builder {

        /**
         * Fields never set stay at the Java defaults, 0 for numbers and null for the list, and
         * build() passes those through.
         */
        private int mSentPackets;
        private int mReceivedPackets;
        private int mLostPackets;
        private double mPacketLoss;
        private long mMinRoundTripTime;
        private long mMaxRoundTripTime;
        private long mAvgRoundTripTime;
        private long mJitter;

        private List<PacketRecord> mPacketRecords;

        public Builder setSentPackets(int sentPackets) {
            mSentPackets = sentPackets;
            return this;
        }

        public Builder setReceivedPackets(int receivedPackets) {
            mReceivedPackets = receivedPackets;
            return this;
        }

        public Builder setLostPackets(int lostPackets) {
            mLostPackets = lostPackets;
            return this;
        }

        public Builder setPacketLoss(@FloatRange(from = 0d, to = 1d) double packetLoss) {
            mPacketLoss = packetLoss;
            return this;
        }

        public Builder setMinRoundTripTime(long minRoundTripTime) {
            mMinRoundTripTime = minRoundTripTime;
            return this;
        }

        public Builder setMaxRoundTripTime(long maxRoundTripTime) {
            mMaxRoundTripTime = maxRoundTripTime;
            return this;
        }

        public Builder setAvgRoundTripTime(long avgRoundTripTime) {
            mAvgRoundTripTime = avgRoundTripTime;
            return this;
        }

        public Builder setJitter(long jitter) {
            mJitter = jitter;
            return this;
        }

        public Builder setPacketRecords(List<PacketRecord> packetRecords) {
            mPacketRecords = packetRecords;
            return this;
        }

        /**
         * Argument order must follow the constructor; the three round-trip times and jitter are
         * all long, so a swapped pair would still compile yet report the wrong values.
         */
        public RoundTripResult build() {
            return new RoundTripResult(mSentPackets, mReceivedPackets, mLostPackets, mPacketLoss,
                    mMinRoundTripTime, mMaxRoundTripTime, mAvgRoundTripTime, mJitter,
                    mPacketRecords);
        }
    }
}
