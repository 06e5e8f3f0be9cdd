/*
 * Sends only the chosen FupReset's code, under "code", as the request body.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

import nl.elmeno.tmobile.capi.model.entity.FupReset;

/**
 * Resets the fair-use limit of the data bundle with the chosen reset option.
 */
public class PostpaidDataBundleFupReset implements BaseRequest {

    private final FupReset fupReset;

    public PostpaidDataBundleFupReset(FupReset fupReset) {
        this.fupReset = fupReset;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // fupReset must be non-null, since getCode is called on it while the body is built.
            // Nothing else from it is sent.
            return new JSONObject().put("code", fupReset.getCode());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
