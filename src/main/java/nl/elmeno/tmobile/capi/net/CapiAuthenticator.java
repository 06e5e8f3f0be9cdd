package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;

import rx.Observable;

/**
 * Completes an OAuth2 login by turning the redirect URI into a CapiToken.
 */
public interface CapiAuthenticator
{
	/**
	 * 	Perform the OAUTH2 token exchange.
	 *
	 * 	@param	uri		The redirect URI given after authorization
	 * 	@param clientId	The client identifier passed with the authorization URL
	 * 	@param verifier	The verifier string passed with the authorization URL
	 *  @return The user token
	 */
	@NonNull Observable<CapiToken> exchangeToken(@NonNull String uri, @NonNull String clientId, @NonNull String verifier);
}
