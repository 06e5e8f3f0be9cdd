/*
 * The one method every CAPI request body implements to give its JSON form.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONObject;

/**
 * A request body that CAPI takes as JSON.
 */
public interface BaseRequest {

    JSONObject toJSON();
}
