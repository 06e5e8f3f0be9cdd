package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;

/**
 * 	A callback interface invoked on every CAPI web service call.
 */
public interface CapiTimingListener
{
	/**
	 * 	Method invoked to track an CAPI call timing.
	 *
	 * 	@param call		The CAPI call that is being tracked
	 * 	@param timeMs	The call's time in milliseconds
	 */
	void trackCallTiming(@NonNull CapiCall call, long timeMs);
}
