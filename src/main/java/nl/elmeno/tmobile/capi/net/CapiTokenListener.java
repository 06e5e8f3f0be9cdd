package nl.elmeno.tmobile.capi.net;

/**
 * Listener called on expiry so the host can sign in again or supply a new token with setToken.
 */
public interface CapiTokenListener
{
	/**
	 * 	Method invoked when the user token has expired.
	 */
	void onTokenExpired();
}
