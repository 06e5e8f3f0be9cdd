package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

import nl.elmeno.tmobile.capi.impl.core.CapiCallImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;
import nl.elmeno.tmobile.capi.impl.core.LinkedResources;

/**
 * 	Describes the configuration of a single CAPI call.
 * 	A call can be nested in a Parent call which describes a hierarchy of calls.
 * 	For example: calls to entities contain calls to associates.
 */
public interface CapiCall
{
	/**
	 * The method flags use separate bits (1, 2, 4, 8, 16), so they can be combined with OR and
	 * tested with hasFlags.
	 */
	int FLAG_METHOD_GET = 1;
	int FLAG_METHOD_PUT = 2;
	int FLAG_METHOD_POST = 4;
	int FLAG_METHOD_DELETE = 8;
	int FLAG_METHOD_PARAMETERIZED_GET = 16;
	/**
	 * The cache and token flags sit at 256 and 512, clear of the method bits, so a call can be GET
	 * plus no-cache, giving 1 | 256 = 257.
	 */
	int FLAG_NO_CACHE = 256;
	int FLAG_NO_TOKEN = 512;

	/**
	 * Availability is a nested type of the implementation class, so this interface depends on
	 * CapiCallImpl.
	 */
	CapiCallImpl.Availability getAvailability();

	/**
	 * 	Returns the internal {@link CapiResourceLabel}
	 *
	 * 	@return	{@link CapiResourceLabel}
	 */
	@NonNull CapiResourceLabel getLabel();

	/**
	 * 	Returns the {@link CapiResourceLabel} of the parent call, if any.
	 *
	 * 	@return	{@link CapiResourceLabel} or null.
	 */
	@Nullable CapiResourceLabel getParentResource();

	/**
	 * 	Returns the API version used by this call.
	 *
	 * 	@return version number
	 */
	int getVersion();

	@NonNull String getName();

	/**
	 * Null when the call has no query parameters.
	 */
	@Nullable Map<String, String> getParameters();

	LinkedResources getLinkedResources();

	/**
	 * 	Get the CAPI url for this call.
	 *
	 * 	@param root	The MSISDN of the current user
	 * 	@return	(non blank) URL
	 */
	@Nullable String getUrl(String root);

	/**
	 * 	Returns the predefined value of the content-type header.
	 *
	 * 	@return	String with content-type or null
	 */
	String getContentType();

	/**
	 * 	Returns whether this call was unavailable before adjusting the response to a forbidden request.
	 *
	 * 	@return boolean
	 */
	boolean isTemporarilyBlocked();

	/**
	 * 	Returns whether if this call is online
	 *
	 * 	@return whether this call is available
	 */
	boolean isAvailable();

	/**
	 * 	Adjusts the counter for failed responses.
	 */
	void incrementFailure();

	/**
	 * 	Returns whether this {@link CapiCall} has the flag passed
	 *
	 *  @param flag, must be bitwise unique (e.g 1+2)
	 * 	@return	true if the flag is set
	 */
	boolean hasFlags(int flag);
}
