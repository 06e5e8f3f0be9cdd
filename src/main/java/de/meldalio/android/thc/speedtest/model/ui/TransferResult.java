/*
 * Final outcome of a transfer test as a Result subtype: an overall speed, duration, byte count and
 * a list of TransferSample entries. Builder copies each value in as given, computing nothing, and
 * leaves unset numbers at 0 and the sample list null.
 */
package de.meldalio.android.thc.speedtest.model.ui;

import java.util.List;

public class TransferResult extends Result {

    private double mSpeed;
    private long mDuration;
    private long mBytes;

    private List<TransferSample> mSamples;

    /**
     * Package-private rather than private, so classes in this package can create a result directly
     * without the Builder.
     */
    TransferResult(double speed, long duration, long bytes, List<TransferSample> samples) {
        mSpeed = speed;
        mDuration = duration;
        mBytes = bytes;
        mSamples = samples;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getBytes() {
        return mBytes;
    }

    public List<TransferSample> getSamples() {
        return mSamples;
    }

    public static class Builder {

        private double mSpeed;
        private long mDuration;
        private long mBytes;
        private List<TransferSample> mSamples;

        public Builder() {
        }

        public Builder setSpeed(double speed) {
            mSpeed = speed;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public Builder setBytes(long bytes) {
            mBytes = bytes;
            return this;
        }

        /**
         * The list is kept by reference, not copied.
         */
        public Builder setSamples(List<TransferSample> samples) {
            mSamples = samples;
            return this;
        }

        public TransferResult build() {
            return new TransferResult(mSpeed, mDuration, mBytes, mSamples);
        }
    }
}
