package nl.elmeno.tmobile.capi.login.net;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.login.impl.core.LoginCapiToken;

import rx.Observable;

/**
 * CAPI OAuth2 helper
 */
public interface CapiAuthenticator {

	/**
	 * Emits one token and completes, or emits an error.
	 */
	@NonNull
	Observable<LoginCapiToken> exchangeToken(@NonNull String username, @NonNull String password, @NonNull String capiUrl, @NonNull String tokenCallbackUrl);

}
