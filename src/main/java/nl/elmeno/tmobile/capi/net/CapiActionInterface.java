package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;

import rx.Observable;

/**
 * T is the payload type sent by post and put; U is the result type of post and get. put and delete
 * report only success as a Boolean.
 */
public interface CapiActionInterface<T, U>
{
	/**
	 *	 	POST action. This calls the POST action in capi and return an warm observable with the
	 * 	value of given generic type expecting positive response.
	 *
	 * 	@param   payload    object to be sent an action
	 * 	@return             warm observable type expected from client
	 */
	@NonNull
	Observable<U> post(@NonNull T payload);

	/**
	 * 	GET action: This calls the GET action in capi and return an warm observable with the
	 * 	value of given generic type.
	 *
	 *	@param 	id 	id to find in the resource
	 * 	@return 		warm observable type expected from client
	 */
	@NonNull
	Observable<U> get(String id);

	/**
	 *	 	PUT action. This calls the PUT action in capi and return an warm observable that acts as
	 * 	a boolean value for the client to indicate the the action was processed well or not.
	 *
	 * 	@param 	payload 	object to be used as payload for the put action
	 * 	@return 			warm observable type <b>boolean</b>  to inform of the statues
	 */
	@NonNull
	Observable<Boolean> put(@NonNull T payload);

	/**
	 *	DELETE action. This calls the Delete action in capi and return an warm observable that acts
	 * as a boolean value for the client to indicate the the action was processed well or not.
	 *
	 * 	@return warm observable type <b>boolean</b> to inform of the statues
	 */
	Observable<Boolean> delete();
}
