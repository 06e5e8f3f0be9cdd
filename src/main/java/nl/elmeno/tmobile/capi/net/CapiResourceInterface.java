package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;

import rx.Observable;

/**
 * Read access to one CAPI resource of type T. last gives the cached value without a network call,
 * while get and observable return observables.
 */
public interface CapiResourceInterface<T>
{
	/**
	 *	Returns the last retrieved entity, if any
	 *
	 *  @return the entity or null
	 */
	@Nullable T last();

	/**
	 *  Checks if the entity result is available
	 *
	 * 	@return true if data is available or false if not
	 */
	@Deprecated
	boolean available();

	/**
	 * 	Return the {@link CapiResourceLabel} linked to the resource interface
	 *
	 * 	@return the associated resource label
	 */
	@Deprecated
	@Nullable CapiResourceLabel label();

	/**
	 *	Get a warm observable with the entity to display do not use to poll.
	 *  @return the observable for the entity
	 */
	@NonNull Observable<T> get();

	/**
	 *	Return a warm observable that contains the entity that is retrieved from a semaphore and goes in a running state
	 *
	 *  @return an observable type to emit changes to the entity
	 */
	@NonNull Observable<T> observable();

	/**
	 * Marks the cached entity stale so the next request fetches it again.
	 */
	void invalidate();

	/**
	 * Same as invalidate, but uses the given timestamp as the invalidation instant.
	 */
	void invalidate(long refreshStamp);
}
