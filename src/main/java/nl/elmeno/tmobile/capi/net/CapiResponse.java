package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * 	Base interface for CAPI call responses
 */
public interface CapiResponse
{
	/**
	 * 	Returns the parsed response
	 *
	 * 	@return response
	 */
	@NonNull JSONObject getResponse();

	/**
	 * 	Returns a null when response is not allowed to be expired.
	 * 	Always returns some date if response allows expiration.
	 *
	 * 	@return the response expiration date
	 */
	@Nullable Date getExpirationDate();

	/**
	 *	Returns the response date.
	 *
	 * 	@return the response date
	 */
	@NonNull Date getResponseDate();

	/**
	 * 	Returns the response headers
	 *
	 * 	@return headers
	 */
	@NonNull Headers getHeaders();

	/**
	 *	Returns the embedded {@link DateReader}
	 *
	 * 	@return the date reader class
	 */
	@NonNull DateReader getDateReader();

	/**
	 * 	Invalidates the response using the specified instant
	 *
	 * 	@param invalidationDate	The time in milliseconds
	 */
	void invalidate(long invalidationDate);

	/**
	 * 	Returns whether this response is expired
	 *
	 * 	@return true if response is expired
	 */
	boolean isExpired();
}
