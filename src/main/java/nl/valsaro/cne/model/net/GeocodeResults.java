/*
 * Mirrors one geocoding result for Gson; the annotation maps the JSON key address_components onto
 * addresses, which stays null if the key is missing.
 */
package nl.valsaro.cne.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One result of the geocoding answer: its address components.
 */
public class GeocodeResults {

    @SerializedName("address_components")
    private List<GeocodeAddress> addresses;

    public List<GeocodeAddress> getAddresses() {
        return addresses;
    }
}
