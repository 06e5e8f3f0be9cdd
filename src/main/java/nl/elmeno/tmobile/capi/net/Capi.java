package nl.elmeno.tmobile.capi.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.impl.CapiImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiAuthenticatorImplV2;

import rx.Observable;

/**
 * Static factory for the CAPI client and authenticator; the private constructor keeps it from
 * being instantiated.
 */
public class Capi
{
	private Capi()
	{

	}

	/**
	 * 	Create {@link CapiInterface} for a single user instance
	 *
	 * 	@param context 	Context for secure storage
	 * 	@param clientId CAPI client Id
	 * 	@return CAPI wrapper instance for user
	 */
	public static CapiInterface createClient(@NonNull Context context, @NonNull String clientId, Observable<Boolean> onlineState)
	{
		// Neither credentials nor an MSISDN is passed, so the client starts without a user token
		// or user root; setToken can supply the token later.
		return new CapiImpl(context, clientId, null, null, onlineState);
	}

	/**
	 * 	Create {@link CapiInterface} for a single user instance
	 *
	 *  When passing user credentials to this method you must ensure
	 *  your user is authorised exactly once by the {@link CapiAuthenticator}
	 *
	 * 	@param context 	Context for secure storage
	 * 	@param clientId CAPI client Id
	 * 	@param credentials	Token object used to query CAPI on behalf of the user
	 * 	@return CAPI wrapper instance for user
	 */
	public static CapiInterface createClient(@NonNull Context context, @NonNull String clientId, @Nullable CapiToken credentials, Observable<Boolean> onlineState)
	{
		// Only the token is supplied here; the MSISDN slot stays null.
		return new CapiImpl(context, clientId, credentials, null, onlineState);
	}

	/**
	 * 	Create {@link CapiInterface} for a single user instance
	 *
	 * 	@param context 	Context for secure storage
	 * 	@param clientId 		CAPI client Id
	 * 	@param msisdn			MSISDN of the user
	 * 	@return CAPI wrapper instance for user
	 */
	public static CapiInterface createClient(@NonNull Context context, @NonNull String clientId, @Nullable String msisdn, Observable<Boolean> onlineState)
	{
		// Only the MSISDN is supplied; no token is set, so calls needing one must wait for
		// setToken.
		return new CapiImpl(context, clientId, null, msisdn, onlineState);
	}

	/**
	 * 	Create CAPI {@link CapiAuthenticator} instance
	 *
	 * 	@param context Context for secure storage
	 * 	@return Authentication wrapper instance
	 */
	public static CapiAuthenticator createAuthenticator(@NonNull Context context)
	{
		// Each call builds a new authenticator; no instance is shared between callers.
		return new CapiAuthenticatorImplV2(context);
	}
}
