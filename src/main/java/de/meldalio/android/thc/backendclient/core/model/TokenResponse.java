/*
 * Receives the token that the token endpoint returns under the key "act". getJwtToken returns it,
 * or null when the key is absent.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse
{
	@SerializedName(value = "act")
	private String jwtToken;

	TokenResponse(final String token)
	{
		jwtToken = token;
	}

	public String getJwtToken()
	{
		return jwtToken;
	}
}
