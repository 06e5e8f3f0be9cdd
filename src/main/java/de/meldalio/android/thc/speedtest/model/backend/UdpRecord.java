/*
 * Immutable record of one UDP measurement, serialized by Gson under the short keys in its
 * @SerializedName annotations, holding a duration, a list of error strings and four integer lists.
 * Instances come only from Builder, whose build() hands over each builder field unchanged except
 * the out-of-order counts, which their setter caps. Lists that are never set stay null and an
 * unset duration is -1.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UdpRecord {

    /**
     * Upper bound applied to each out-of-order count in the builder, so any larger value is
     * reported as this value.
     */
    private static final int MAX_PACKETS_OUT_OF_ORDER = 9999;

    @SerializedName("dur")
    private int mDuration;

    @SerializedName("err")
    private List<String> mErrorEvents;

    @SerializedName("pst")
    private List<Integer> mPacketsCount;

    @SerializedName("pls")
    private List<Integer> mPacketsLostCount;

    @SerializedName("jit")
    private List<Integer> mJitter;

    @SerializedName("poo")
    private List<Integer> mPacketsOutOfOrderCount;

    private UdpRecord(int duration, List<String> errorEvents, List<Integer> packetsCount,
                      List<Integer> packetsLostCount, List<Integer> jitter,
                      List<Integer> packetsOutOfOrderCount) {
        mDuration = duration;
        mErrorEvents = errorEvents;
        mPacketsCount = packetsCount;
        mPacketsLostCount = packetsLostCount;
        mJitter = jitter;
        mPacketsOutOfOrderCount = packetsOutOfOrderCount;
    }

    public int getDuration() {
        return mDuration;
    }

    public List<String> getErrorEvents() {
        return mErrorEvents;
    }

    public List<Integer> getPacketsCount() {
        return mPacketsCount;
    }

    public List<Integer> getPacketsLostCount() {
        return mPacketsLostCount;
    }

    public List<Integer> getJitter() {
        return mJitter;
    }

    public List<Integer> getPacketsOutOfOrderCount() {
        return mPacketsOutOfOrderCount;
    }

    public static class Builder {

        private int mDuration = -1;
        private List<String> mErrorEvents;
        private List<Integer> mPacketsCount;
        private List<Integer> mPacketsLostCount;
        private List<Integer> mJitter;
        private List<Integer> mPacketsOutOfOrderCount;

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setErrorEvents(List<String> errorEvents) {
            mErrorEvents = errorEvents;
            return this;
        }

        public Builder setPacketsCount(List<Integer> packetsCount) {
            mPacketsCount = packetsCount;
            return this;
        }

        public Builder setPacketsLostCount(List<Integer> packetsLostCount) {
            mPacketsLostCount = packetsLostCount;
            return this;
        }

        public Builder setJitter(List<Integer> jitter) {
            mJitter = jitter;
            return this;
        }

        /**
         * Lists.transform returns a lazy view over the given list, so the cap is applied on every
         * read rather than once: [3, 12000] reads as [3, 9999], later edits to the source list
         * still show through, and a null element throws NullPointerException when read, since
         * Math.min unboxes it.
         */
        public Builder setPacketsOutOfOrderCount(List<Integer> packetsOutOfOrderCount) {
            mPacketsOutOfOrderCount = Lists.transform(packetsOutOfOrderCount,
                    input -> Math.min(input, MAX_PACKETS_OUT_OF_ORDER));
            return this;
        }

        /**
         * Passes the already-capped view, so the record and its serialized form carry the capped
         * values.
         */
        public UdpRecord build() {
            return new UdpRecord(mDuration, mErrorEvents, mPacketsCount, mPacketsLostCount, mJitter,
                    mPacketsOutOfOrderCount);
        }
    }
}
