/*
 * Immutable record of one TCP transfer measurement, serialized by Gson under the short JSON keys
 * in its @SerializedName annotations, together with a list of SampleRecord entries. The
 * constructor is private, so instances come from Builder: callers chain setters and then call
 * build(), which copies each builder field into the record as is. Nothing is validated or derived;
 * numbers that were never set arrive as -1 and the URL as null.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TcpRecord {

    /**
     * Each annotated field is written to and read from JSON under the key in its annotation rather
     * than its Java name, so renaming a field leaves the JSON shape unchanged, while changing a
     * key string changes it.
     */
    @SerializedName("url")
    private String mUrl;

    @SerializedName("t0")
    private long mStartTimestamp;

    @SerializedName("tn")
    private long mEndTimestamp;

    @SerializedName("td")
    private int mDuration;

    @SerializedName("bn")
    private int mVolume;

    @SerializedName("bps")
    private double mSpeed;

    @SerializedName("buf")
    private int mBufferSize;

    @SerializedName("seg")
    private int mSegmentSize;

    @SerializedName("smp")
    private List<SampleRecord> mSamples;

    /**
     * Arguments are stored as given; the samples list is kept by reference, so later changes to it
     * show up in getSamples().
     */
    private TcpRecord(String url, long startTimestamp, long endTimestamp, int duration, int volume,
                      double speed, int bufferSize, int segmentSize, List<SampleRecord> samples) {
        mUrl = url;
        mStartTimestamp = startTimestamp;
        mEndTimestamp = endTimestamp;
        mDuration = duration;
        mVolume = volume;
        mSpeed = speed;
        mBufferSize = bufferSize;
        mSegmentSize = segmentSize;
        mSamples = samples;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public long getEndTimestamp() {
        return mEndTimestamp;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getVolume() {
        return mVolume;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    public int getSegmentSize() {
        return mSegmentSize;
    }

    public List<SampleRecord> getSamples() {
        return mSamples;
    }

    public static class Builder {

        private String url;
        /**
         * -1 marks an unset numeric value and build() passes it through unchanged, so a record
         * built without setSpeed reports a speed of -1.0.
         */
        private long startTimestamp = -1;
        private long endTimestamp = -1;
        private int duration = -1;
        private int volume = -1;
        private double speed = -1;
        private int bufferSize = -1;
        private int segmentSize = -1;
        /**
         * Starts as an empty list rather than null, so getSamples() on a record built without
         * setSamples returns an empty list; setSamples(null) would replace it with null.
         */
        private List<SampleRecord> samples = new ArrayList<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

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

        public Builder setVolume(int volume) {
            this.volume = volume;
            return this;
        }

        public Builder setSpeed(double speed) {
            this.speed = speed;
            return this;
        }

        public Builder setbufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setSegmentSize(int segmentSize) {
            this.segmentSize = segmentSize;
            return this;
        }

        public Builder setSamples(List<SampleRecord> samples) {
            this.samples = samples;
            return this;
        }

        public TcpRecord build() {
            return new TcpRecord(url, startTimestamp, endTimestamp, duration, volume,
                    speed, bufferSize, segmentSize, samples);
        }
    }
}
