package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * One instance serves one user. State such as the token, listeners and cache is per instance, and
 * reset clears it on logout.
 */
public interface CapiInterface
{
	/**
	 * Whether we are currently online, through the network monitor
	 *
	 * @return whether we are online
	 */
	boolean isOnline();

	/**
	 * Is there any product data available?
	 */
	boolean isProductsOnline();

	/**
	 * Are there any product relevant resources available?
	 */
	boolean areProductsResourcesOnline();

	/**
	 * Returns the CapiActions entity
	 *
	 * @return actions object
	 */
	@NonNull CapiActions actions();

	/**
	 * Returns the CapiResourceInterfaces entity (read-only)
	 *
	 * @return resources object
	 */
	@NonNull CapiResources resources();

	/**
	 * Sets the user token
	 *
	 * @param credentials	The user token or null
	 */
	void setToken(@Nullable CapiToken credentials);

	/**
	 * Attaches a {@link CapiTimingListener} to the wrapper.
	 *
	 * @param listener	The listener object to attach or null to remove it
	 */
	void setTimingListener(@Nullable CapiTimingListener listener);

	/**
	 * Attaches a {@link CapiErrorListener} to the wrapper.
	 *
	 * @param listener	The listener object to attach or null to remove it
	 */
	void setErrorListener(@Nullable CapiErrorListener listener);

	/**
	 * Attaches a {@link CapiTokenListener} to the wrapper.
	 *
	 * @param listener	The listener object to attach or null to remove it
	 */
	void setTokenListener(@Nullable CapiTokenListener listener);

	/**
	 * 	Attaches a {@link CapiCache} to the wrapper.
	 *
	 * 	@param cache	The {@link CapiCache} object to attach or null to remove it
	 */
	void setCache(@Nullable CapiCache cache);

	/**
	 * 	Destroys the current instance of the CAPI client so that it can be reused.
	 *  Must be called on logout.
	 */
	void reset();

	/**
	 *	Last date capi gave data to a resource.
	 * 	@return Last date data was fetched.
	 */
	@Nullable
	Date lastUpdateDate();
}
