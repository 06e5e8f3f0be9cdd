/*
 * Wraps the chosen CookieType and sends its toString value under "cookie_type".
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

import nl.elmeno.tmobile.capi.model.entity.CookieType;

/**
 * The cookies the customer allows.
 */
public class CookieSettings implements BaseRequest {

    private final CookieType cookieType;

    public CookieSettings(CookieType cookieType) {
        this.cookieType = cookieType;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // cookieType must be non-null, because toString is called on it. The key is a literal,
            // so this put does not raise JSONException.
            return new JSONObject().put("cookie_type", cookieType.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
