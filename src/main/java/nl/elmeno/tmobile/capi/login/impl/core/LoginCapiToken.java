/*
 * Holds an access token string, its scope and an optional expiration time, and converts them to
 * and from an Android Bundle. toBundle writes the expiration as epoch milliseconds only when one
 * is present. fromBundle reads it back only when the key exists, so a null expiration survives the
 * round trip as null.
 */
package nl.elmeno.tmobile.capi.login.impl.core;

import android.os.Bundle;

import java.util.Date;

/**
 * Wrapper for CapiToken
 */
public class LoginCapiToken {

	private static final String KEY_TOKEN = "KeyToken";
	private static final String KEY_SCOPE = "KeyScope";
	private static final String KEY_EXPIRATION = "KeyExpirationDate";

	private final String token;
	private final String scope;
	private final Date expiration;

	public LoginCapiToken(final String token, final String scope, final Date expiration) {
		this.token = token;
		this.scope = scope;
		this.expiration = expiration;
	}


	public String getToken() {
		return token;
	}

	public String getScope() {
		return scope;
	}

	public Date getExpiration() {
		return expiration;
	}

	public Bundle toBundle() {
		final Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, token);
		bundle.putString(KEY_SCOPE, scope);
		if(expiration != null) {
			bundle.putLong(KEY_EXPIRATION, expiration.getTime());
		}
		return bundle;
	}

	public static LoginCapiToken fromBundle(final Bundle bundle) {
		final Date expiration = bundle.containsKey(KEY_EXPIRATION) ? new Date(bundle.getLong(KEY_EXPIRATION)) : null;
		return new LoginCapiToken(bundle.getString(KEY_TOKEN), bundle.getString(KEY_SCOPE), expiration);
	}

}
