/*
 * Captures one transfer sample, its start and end time and volume, duration, size and speed, as a
 * Gson-mapped record with short JSON keys. Builder gathers the values, then build passes them to
 * the private constructor; afterwards the record offers only getters.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

public class SampleRecord {

    @SerializedName("t0")
    private long mStartTimestamp;

    @SerializedName("tn")
    private long mEndtimestamp;

    @SerializedName("td")
    private int mDuration;

    @SerializedName("b0")
    private long mStartVolume;

    @SerializedName("bn")
    private long mEndVolume;

    @SerializedName("bd")
    private int mSize;

    @SerializedName("bps")
    private float speed;

    /**
     * Stores the arguments unchanged; nothing checks that the end comes after the start or that
     * the duration matches the timestamps.
     */
    private SampleRecord(long startTimestamp, long endTimestamp, int duration, long startVolume, long endVolume, int volumeSize, float speed) {
        mStartTimestamp = startTimestamp;
        mEndtimestamp = endTimestamp;
        mDuration = duration;
        mStartVolume = startVolume;
        mEndVolume = endVolume;
        mSize = volumeSize;
        this.speed = speed;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public long getEndtimestamp() {
        return mEndtimestamp;
    }

    public int getDuration() {
        return mDuration;
    }

    public long getStartVolume() {
        return mStartVolume;
    }

    public long getEndVolume() {
        return mEndVolume;
    }

    public int getSize() {
        return mSize;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * All fields except startTimestamp start at -1, while startTimestamp starts at 0, so a sample
     * built with no setters serializes t0 as 0 and every other number as -1.
     */
    public static class Builder {

        private long startTimestamp;
        private long endTimestamp = -1;
        private int duration = -1;
        /**
         * The volumes are held as int here and widened to the long record fields in build, so any
         * value set here lies within the int range, for example at most 2147483647.
         */
        private int startVolume = -1;
        private int endVolume = -1;
        private int volumeSize = -1;
        private float speed = -1;

        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }
        
        public Builder setStartVolume(int startVolume) {
            this.startVolume = startVolume;
            return this;
        }

        public Builder setEndVolume(int endVolume) {
            this.endVolume = endVolume;
            return this;
        }

        public Builder setVolumeSize(int volumeSize) {
            this.volumeSize = volumeSize;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public SampleRecord build() {
            return new SampleRecord(startTimestamp, endTimestamp, duration, startVolume, endVolume, volumeSize, speed);
        }
    }
}
