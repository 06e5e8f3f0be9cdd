/*
 * Wraps a single location so that Gson writes it under the "loc" key, its only serialised field.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;

public class ContextRecord {
    @SerializedName("loc")
    private GeoPointRecord mLocation;

    public ContextRecord(GeoPointRecord geoPointRecord) {
        mLocation = geoPointRecord;
    }
}
