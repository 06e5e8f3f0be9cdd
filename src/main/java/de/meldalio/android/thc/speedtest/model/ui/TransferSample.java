/*
 * Immutable pair of a duration and a byte count for one point of a transfer; Builder fills it,
 * defaulting unset values to 0, and build() checks neither value.
 */
package de.meldalio.android.thc.speedtest.model.ui;

public class TransferSample {

    private long mDuration;
    private long mBytes;

    private TransferSample(long duration, long bytes) {
        mDuration = duration;
        mBytes = bytes;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getBytes() {
        return mBytes;
    }

    public static class Builder {

        private long mDuration;
        private long mBytes;

        public Builder() {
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
         * No rate is computed here, and a zero or negative duration is stored unchanged.
         */
        public TransferSample build() {
            return new TransferSample(mDuration, mBytes);
        }
    }
}
