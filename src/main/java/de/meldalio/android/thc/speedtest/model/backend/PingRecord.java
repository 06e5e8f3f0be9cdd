/*
 * Holds the timing of one ping as a Gson-mapped record; values are set through Builder and read
 * back through getters, with no way to change them afterwards.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class PingRecord {
    @SerializedName("t0")
    private long startTimestamp;

    @SerializedName("tn")
    private long endTimestamp;

    @SerializedName("rtt")
    private int roundtripTime;

    /**
     * Private, so only Builder.build creates instances.
     */
    private PingRecord(long startTimestamp, long endTimestamp, int roundtripTime) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.roundtripTime = roundtripTime;
    }

    /**
     * Autoboxes the primitive field, so the returned Long is never null.
     */
    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public Integer getRoundtripTime() {
        return roundtripTime;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * Unset values stay at -1, so a ping built without setRoundtripTime serializes an rtt of
         * -1 rather than 0.
         */
        private long startTimestamp = -1;
        private long endTimestamp = -1;
        private int roundtripTime = -1;

        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public Builder setRoundtripTime(int roundtripTime) {
            this.roundtripTime = roundtripTime;
            return this;
        }

        public PingRecord build() {
            return new PingRecord(startTimestamp, endTimestamp, roundtripTime);
        }
    }
}
