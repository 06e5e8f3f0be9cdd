package nl.elmeno.tmobile.capi.impl.core;

import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.CapiToken;

import org.json.JSONObject;

import rx.Observable;

/**
 * Interface-definition for centralizing network calls.
 */
public interface CapiNetInterface {
    /**
     * Execute a RESTful PUT call, returning a boolean.<br>
     * The actual put is done in an RX-method, to keep things async.
     *
     * @param capiCall         parameters for the HTTP call
     * @param request          the request JSON
     * @return the content of response.
     */
    Observable<Boolean> put(final CapiCall capiCall, final JSONObject request);

    /**
     * Execute a RESTful POST call, returning a CapiResponse.<br>
     * The actual post is done in an RX-method, to keep things async.
     *
     * @param capiCall         parameters for the HTTP call
     * @param request          the request JSON
     * @return the response of the post
     */
    Observable<CapiResponse> post(final CapiCall capiCall, final JSONObject request);

    /**
     * Execute a RESTful GET call, returning a CapiResponse.<br>
     * The actual get is done in an RX-method, to keep things async.
     *
     * @param capiCall         parameters for the HTTP call
     * @return the content of response
     */
    Observable<CapiResponse> get(final CapiCall capiCall, @Nullable final String key);

    /**
     * Execute a RESTful DELETE call.<br>
     * The actual delete is done in an RX-method, to keep things async.
     *
     * @param capiCall         parameters for the HTTP call
     * @return the content of response
     */
    Observable<Boolean> delete(final CapiCall capiCall);

    /**
     * Implementations may leave this empty when there is nothing to cancel.
     */
    void cancelAllRequests();

    /**
     * May return null when no token is held.
     */
    CapiToken getToken();

    /**
     * Passing null clears the token.
     */
    void setToken(@Nullable CapiToken token);

}
