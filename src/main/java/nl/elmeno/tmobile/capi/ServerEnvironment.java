/*
 * Supplies the server addresses for the one environment and builds the authorization page URL from
 * them. The addresses come from a system property that is read each time a URL is asked for.
 */
package nl.elmeno.tmobile.capi;

import android.net.Uri;

/**
 * The CAPI server the client and its login talk to. Its address is a setting: the system
 * property "capi.server" (scheme, host and port, no trailing slash), which serves both the data
 * API and the sign-in pages.
 */
public enum ServerEnvironment {
    LIVE_SERVER("capi.server");

    private final String setting;

    ServerEnvironment(String setting) {
        this.setting = setting;
    }

    /** The data API's base URL, without a trailing slash. */
    public String getCapiURL() {
        // The property is read on every call, so a value set later takes effect. When it is unset,
        // the local default is returned.
        return System.getProperty(setting, "http://localhost:8080");
    }

    /** The sign-in pages' base URL, without a trailing slash. */
    public String getWebURL() {
        return getCapiURL();
    }

    /** The sign-in page that asks the user to allow the client the given scope. */
    public String getWebOAuthURL(String oauthClientKey, String state) {
        // Uri.Builder percent-encodes each query value, so a client key with reserved characters
        // still yields a valid URL.
        return Uri.parse(getWebURL() + "/oauth2/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", oauthClientKey)
                .appendQueryParameter("scope", state)
                .appendQueryParameter("state", state)
                .build().toString();
    }
}
