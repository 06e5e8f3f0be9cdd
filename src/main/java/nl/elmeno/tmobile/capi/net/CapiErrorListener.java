package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 	A callback interface invoked on an CAPI web service error.
 */
public interface CapiErrorListener
{
	/**
	 * 	Method invoked to track an CAPI call error.
	 *
	 * 	@param call	The CAPI call that is being tracked
	 * 	@param code	The HTTP response status code
	 * 	@param error A description of the error
	 */
	void trackError(@NonNull CapiCall call, int code, @Nullable String error);
}
