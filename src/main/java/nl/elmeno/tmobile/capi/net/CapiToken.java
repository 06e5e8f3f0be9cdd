package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * 	Interface for CAPI token information.
 */
public interface CapiToken
{
	/**
	 * 	Return the token type
	 *
	 * 	@return Token type as String
	 */
	@NonNull String getType();

	/**
	 * 	Return the token scope
	 *
	 * 	@return Token scope as String
	 */
	@NonNull String getScope();

	/**
	 * 	Return the token value
	 *
	 * 	@return Token value as String
	 */
	@NonNull String getToken();

	/**
	 * Null when the token carries no expiry.
	 */
	@Nullable Date getExpiration();

	/**
	 * 	Checks if agile services can be used
	 *
	 * 	@return	True if the token type is set to use agile services
	 */
	boolean isAgile();

	/**
	 * 	Checks if live services can be used
	 *
	 * 	@return	True if the token type is set to use live services
	 */
	boolean isLive();

	/**
	 * These are token-type values. ANY is "bearer", the generic OAuth2 type, next to the
	 * service-specific live and agile types.
	 */
	String LIVE = "live";
	String AGILE = "agile";
	String ANY = "bearer";
}
