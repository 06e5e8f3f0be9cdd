/*
 * Declares the token exchange contract. Its static factory builds the OkHttp-based
 * CapiAuthenticatorImpl from an Android Context, so callers depend only on this interface.
 */
package nl.elmeno.tmobile.capi.login.net;

import android.content.Context;
import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.login.impl.core.CapiAuthenticatorImpl;
import nl.elmeno.tmobile.capi.login.impl.core.LoginCapiToken;

import rx.Observable;

/**
 * CAPI OAuth2 helper
 */
public interface CapiAuthenticator {

	@NonNull
	Observable<LoginCapiToken> exchangeToken(@NonNull String username, @NonNull String password, @NonNull String capiUrl, @NonNull String tokenCallbackUrl);

	@NonNull
	static CapiAuthenticator createAuthenticator(@NonNull final Context context) {
		return new CapiAuthenticatorImpl(context);
	}

}
