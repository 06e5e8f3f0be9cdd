/*
 * Immutable snapshot of a transfer in progress: current bytes per second, total bytes and duration
 * so far, and a progress fraction. Values come only from Builder and are stored as given; the rate
 * is not derived from bytes and duration, and unset fields stay 0.
 */
package de.meldalio.android.thc.speedtest.model.ui;

import android.support.annotation.FloatRange;

public class TransferProgress {

    private double mBytesPerSecond;
    private long mTotalBytes;
    private long mTotalDuration;
    private double mProgress;

    private TransferProgress(double bytesPerSecond, long totalBytes, long totalDuration,
                             double progress) {
        mBytesPerSecond = bytesPerSecond;
        mTotalBytes = totalBytes;
        mTotalDuration = totalDuration;
        mProgress = progress;
    }

    public double getBytesPerSecond() {
        return mBytesPerSecond;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public long getTotalDuration() {
        return mTotalDuration;
    }

    public double getProgress() {
        return mProgress;
    }

    public static class Builder {

        private double mBytesPerSecond;
        private long mTotalBytes;
        private long mTotalDuration;
        private double mProgress;

        public Builder setBytesPerSecond(double bytesPerSecond) {
            mBytesPerSecond = bytesPerSecond;
            return this;
        }

        public Builder setTotalBytes(long totalBytes) {
            mTotalBytes = totalBytes;
            return this;
        }

        public Builder setTotalDuration(long totalDuration) {
            mTotalDuration = totalDuration;
            return this;
        }

        /**
         * The 0 to 1 range is a lint annotation only; a value such as 1.2 passes through build()
         * unchanged, so readers of getProgress() get no clamping from this class.
         */
        public Builder setProgress(@FloatRange(from = 0d, to = 1d) double progress) {
            mProgress = progress;
            return this;
        }

        public TransferProgress build() {
            return new TransferProgress(mBytesPerSecond, mTotalBytes, mTotalDuration, mProgress);
        }
    }
}
