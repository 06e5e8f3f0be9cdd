package nl.valsaro.cne.model.net;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every endpoint except getGeocode posts the same three form fields: data, sender token "t" and
 * keyed hash "h". Retrofit resolves these relative paths against the base URL the instance was
 * built with, so the trailing slashes are part of the path sent.
 */
public interface RetrofitInterface {

    /**
     * Listing the API methods
     *
     * @FormUrlEncoded
     * @POST("URI") -> URI is the last part of the API:
     * Example: @POST("scan/save/")
     *
     * @Field("data") org.json.JSONObject data -> the object that contains the heart of the
     * message
     *
     * @Field("t") String token -> the token of the sender
     *
     * @Field("h") String hash -> keyed hash of the message
     */

    /**
     * Register the user.
     */
    @POST("user/register/")
    @FormUrlEncoded
    Observable<RegisterResponse> registerUser(@Field("data") JSONObject data,
                                              @Field("t") String token,
                                              @Field("h") String hmacHash);

    /**
     * Save scans to the backend.
     */
    @POST("scan/save/")
    @FormUrlEncoded
    Observable<ScanSaveResponse> saveScans(@Field("data") JSONObject data,
                                           @Field("t") String token,
                                           @Field("h") String hmacHash);

    /**
     * Update a scan
     */
    @POST("scan/update/")
    @FormUrlEncoded
    Observable<UpdateResponse> updateScan(@Field("data") JSONObject data,
                                          @Field("t") String token,
                                          @Field("h") String hmacHash);

    /**
     * Update the user of the given scans
     */
    @POST("scan/update-user/")
    @FormUrlEncoded
    Observable<UpdateUserResponse> updateAnonimity(@Field("data") JSONObject data,
                                                   @Field("t") String token,
                                                   @Field("h") String hmacHash);

    /**
     * Fetch the configurations
     */
    @POST("settings/")
    @FormUrlEncoded
    Observable<SettingsResponse> getSettings(@Field("data") JSONObject data,
                                             @Field("t") String token,
                                             @Field("h") String hmacHash);

    /**
     * Look up the geocode of a location
     */
    @GET
    Observable<GeocodeResponse> getGeocode(@Url String url, @Query("latlng") String location);

    /**
     * Send the register events to the backend.
     */
    @POST("event/save/")
    @FormUrlEncoded
    Observable<RegisterEventResponse> registerEvent(@Field("data") JSONObject data,
                                                    @Field("t") String token,
                                                    @Field("h") String hmacHash);

    /**
     * Report a scan to the back-end. The response contains an url.
     */
    @POST("scan/report/")
    @FormUrlEncoded
    Observable<ScanReportResponse> reportScan(@Field("data") JSONObject data,
                                              @Field("t") String token,
                                              @Field("h") String hmacHash);

    /**
     * Send a complaint to the server
     */
    @POST("complaint/dt/save/")
    @FormUrlEncoded
    Observable<ComplaintSaveResponse> saveComplaint(@Field("data") JSONObject data,
                                                    @Field("t") String token,
                                                    @Field("h") String hmacHash);

}
