package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 	Interface methods to cache CAPI responses.
 * 	The cache implementation should be thread safe.
 */
public interface CapiCache
{
	/**
	 * 	Store a CAPI call result
	 *
	 * 	@param call	A {@link CapiCall}
	 * 	@param response	The response taken from the call
	 */
	void putResponse(@NonNull CapiCall call, @NonNull CapiResponse response);

	/**
	 * 	Retrieve a response from the cache
	 *
	 * 	@param call	The {@link CapiCall} to retrieve
	 * 	@return response from the cache
	 */
	@Nullable CapiResponse getResponse(@NonNull CapiCall call);

	/**
	 * 	Remove a response from the cache
	 *
	 * 	@param call	The {@link CapiCall} to remove from the cache
	 */
	void invalidateResponse(@NonNull CapiCall call);

	/**
	 * 	Returns a printable representation of the cache. (optional method)
	 *
	 */
	String printCurrentState();
}
