/*
 * Mirrors one address component of the geocoding JSON so that Gson can fill it.
 */
package nl.valsaro.cne.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One address component of a geocoding result, such as the postal code, with its types.
 */
public class GeocodeAddress {

    /**
     * Maps the JSON key short_name; types needs no annotation because its name already matches.
     */
    @SerializedName("short_name")
    private String shortName;
    private List<String> types;

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
