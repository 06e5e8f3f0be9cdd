/*
 * GeoJSON Point that Gson writes as a "type" of "Point" plus the coordinate list. GeoJSON puts
 * longitude before latitude.
 */
package de.meldalio.android.thc.datacollection.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoJsonPoint {

    @SerializedName("type")
    private String mType = "Point";

    @SerializedName("coordinates")
    private List<Double> mCoordinates;

    public GeoJsonPoint(List<Double> coordinates) {
        // Keeps the caller's list itself, so later changes to that list show up in the serialized
        // point.
        mCoordinates = coordinates;
    }
}
