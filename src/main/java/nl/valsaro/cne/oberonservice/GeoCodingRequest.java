/*
 * Retrofit interface: a GET on maps/api/geocode/json with a latlng query, emitting the parsed
 * GeocodeResponse.
 */
package nl.valsaro.cne.oberonservice;

import nl.valsaro.cne.model.net.GeocodeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GeoCodingRequest {

    @GET("maps/api/geocode/json")
    Observable<GeocodeResponse> getGeocode(@Query("latlng") String latlng);

}
