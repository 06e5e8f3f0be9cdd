/*
 * Immutable result of a ping test, a Result subtype holding duration, average ping, per-ping times
 * and sent and lost packet counts. Values come only through Builder, whose build() copies them
 * without checks, so the average is not recomputed from the ping times and lost may exceed sent if
 * a caller sets it so. Unset numbers are 0 and unset ping times null.
 */
package de.meldalio.android.thc.speedtest.model.ui;

import java.util.List;

public class PingTestResult extends Result {

    private long mDuration;
    private long mPingAvg;
    private int mSentPackets;
    private int mLostPackets;
    private List<Long> mPingTimes;

    /**
     * The list sits third here, apart from the field order; build() matches this order, and since
     * duration and pingAvg are both long, swapping those two would still compile.
     */
    private PingTestResult(long duration, long pingAvg, List<Long> pingTimes, int sentPackets,
                           int lostPackets) {
        mDuration = duration;
        mPingAvg = pingAvg;
        mPingTimes = pingTimes;
        mSentPackets = sentPackets;
        mLostPackets = lostPackets;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getPingAvg() {
        return mPingAvg;
    }

    public List<Long> getPingTimes() {
        return mPingTimes;
    }

    public int getSentPackets() {
        return mSentPackets;
    }

    public int getLostPackets() {
        return mLostPackets;
    }

    public static class Builder {

        private long mDuration;
        private long mPingAvg;
        private int mSentPackets;
        private int mLostPackets;
        private List<Long> mPingTimes;

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public Builder setPingAvg(long pingAvg) {
            mPingAvg = pingAvg;
            return this;
        }

        public Builder setPingTimes(List<Long> pingTimes) {
            mPingTimes = pingTimes;
            return this;
        }

        public Builder setSentPackets(int sentPackets) {
            mSentPackets = sentPackets;
            return this;
        }

        public Builder setLostPackets(int lostPackets) {
            mLostPackets = lostPackets;
            return this;
        }

        public PingTestResult build() {
            return new PingTestResult(mDuration, mPingAvg, mPingTimes, mSentPackets, mLostPackets);
        }
    }
}
