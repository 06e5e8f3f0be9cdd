/*
 * Declares the Retrofit endpoints this client calls on its backend. Each method returns an
 * unexecuted Call, which the caller runs synchronously or asynchronously. The paths are relative,
 * so they resolve against the base URL of the Retrofit instance that builds the implementation.
 */
package de.meldalio.android.thc.backendclient.core.model;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CoreApi
{
	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@POST("users")
	Call<User> createUser(@Body RequestBody body);

	/**
	 * Only Accept is fixed here, so the request's content type comes from the RequestBody the
	 * caller builds.
	 */
	@Headers("Accept: application/json")
	@POST("users/fromCsaToken")
	Call<User> createUserFromHsToken(@Body RequestBody body);

	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@POST("users/requestToken")
	Call<TokenResponse> requestAuthToken(@Body TokenRequest body);

	/**
	 * The config argument becomes one path segment after settings/, and Retrofit URL-encodes it.
	 */
	@GET("settings/{config}")
	@Headers("Accept: application/json")
	Call<SpeedTestConfiguration> getConfiguration(@Path("config") String config);

	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@POST("rating")
	Call<ResponseBody> sendRating(@Body RequestBody body);

	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@POST("measurements")
	Call<ResponseBody> sendMeasurement(@Body RequestBody body);

	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@POST("info/message")
	Call<ResponseBody> sendMessage(@Body RequestBody body);

	/**
	 * Unlike the RequestBody methods, this passes a model object, so the converter registered on
	 * the Retrofit instance must serialize the DeviceRecord.
	 */
	@Headers({"Accept: application/json", "Content-Type: application/json"})
	@PUT("users/device")
	Call<ResponseBody> sendDeviceRecord(@Body DeviceRecord deviceRecord);
}
