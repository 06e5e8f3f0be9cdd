/*
 * Location sample serialized by Gson, usually made through its Builder. The builder starts every
 * field at a default, copies them into the record on build, and the record has getters only. The
 * public no-argument constructor skips the builder, leaving the point null and accuracy 0.
 */
package de.meldalio.android.thc.datacollection.core.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class GeoPointRecord {

    @SerializedName("loc")
    private GeoJsonPoint mGeoPoint;
    @SerializedName("acy")
    private int mAccuracy;
    @SerializedName("src")
    private String mSource;

    @SerializedName("acr")
    private Integer mAcceleration;
    @SerializedName("spd")
    private Integer mSpeed;

    /**
     * Copies field values by reference; two records built from one builder share the same
     * GeoJsonPoint.
     */
    private GeoPointRecord(Builder builder) {
        mGeoPoint = builder.mGeoPoint;
        mAccuracy = builder.mAccuracy;
        mSource = builder.mSource;
        mAcceleration = builder.mAcceleration;
        mSpeed = builder.mSpeed;
    }

    /**
     * Bypasses the builder defaults, so this gives a null point and zero accuracy.
     */
    public GeoPointRecord() {
    }

    public  GeoJsonPoint getGeoPoint() {
        return mGeoPoint;
    }

    public  int getAccuracy() {
        return mAccuracy;
    }

    public  String getSource() {
        return mSource;
    }

    public Integer getAcceleration() {
        return mAcceleration;
    }

    public Integer getSpeed() {
        return mSpeed;
    }

    public static class Builder {
        /**
         * Each new Builder gets its own list [0.0, 0.0], so a record without geoPoint serializes
         * at coordinates 0,0.
         */
        private GeoJsonPoint mGeoPoint = new GeoJsonPoint(new ArrayList<>(Arrays.asList(0.0, 0.0)));
        /**
         * Unset accuracy becomes 2147483647, not 0.
         */
        private int mAccuracy = Integer.MAX_VALUE;
        private String mSource;

        /**
         * Acceleration and speed stay null unless set, so default Gson output omits them.
         */
        private Integer mAcceleration;
        private Integer mSpeed;

        public Builder() {
        }

        public Builder geoPoint(@NonNull GeoJsonPoint geoPoint) {
            mGeoPoint = geoPoint;
            return this;
        }

        public Builder accuracy(int accuracy) {
            mAccuracy = accuracy;
            return this;
        }

        public Builder source(String source) {
            mSource = source;
            return this;
        }

        public Builder acceleration(Integer acceleration) {
            mAcceleration = acceleration;
            return this;
        }

        public Builder speed(Integer speed) {
            mSpeed = speed;
            return this;
        }

        /**
         * Can be called repeatedly; each call makes a new record from the builder's current
         * values.
         */
        public GeoPointRecord build() {
            return new GeoPointRecord(this);
        }
    }
}
