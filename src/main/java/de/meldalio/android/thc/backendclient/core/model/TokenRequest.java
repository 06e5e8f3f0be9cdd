/*
 * Carries the client id, client secret, app id and realm that Gson serializes under short keys as
 * the body of requestAuthToken. The class has no getters, so its fields are read only through
 * serialization.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class TokenRequest
{
	@SerializedName(value = "cid")
	private String mClientId;

	@SerializedName(value = "cls")
	private String mClientSecret;

	@SerializedName(value = "uid")
	private String mAppId;

	@SerializedName(value = "rlm")
	private String mRealm;

	public TokenRequest(final String clientId, final String clientSecret,
						final String appId, final String realm)
	{
		mClientId = clientId;
		mClientSecret = clientSecret;
		mAppId = appId;
		mRealm = realm;
	}
}
