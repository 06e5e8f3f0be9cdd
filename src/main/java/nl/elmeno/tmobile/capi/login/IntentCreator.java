/*
 * Builds the explicit Intent that starts CapiLoginActivity, filling the extras the activity reads:
 * the web auth URL, the OAuth client key, an optional secret key, and the CAPI and web server
 * URLs. The ServerEnvironment overloads take these URLs from the environment instead of as
 * arguments.
 */
package nl.elmeno.tmobile.capi.login;

import android.content.Context;
import android.content.Intent;

import nl.elmeno.tmobile.capi.ServerEnvironment;
import nl.elmeno.tmobile.capi.login.activities.CapiLoginActivity;

public class IntentCreator {

    /**
     * Passes the URLs as given; an empty or absent webAuthUrl makes the activity finish with
     * RESULT_FAILED.
     */
    public static Intent createIntent(Context context, String webAuthUrl, String oauthClientKey, String capiServerUrl, String webServerUrl) {
        Intent intent = new Intent(context, CapiLoginActivity.class);
        intent.putExtra(CapiLoginActivity.WEB_AUTH_URL, webAuthUrl);
        intent.putExtra(CapiLoginActivity.OAUTH_CLIENT_KEY, oauthClientKey);
        intent.putExtra(CapiLoginActivity.CAPI_SERVER_URL, capiServerUrl);
        intent.putExtra(CapiLoginActivity.WEB_SERVER_URL, webServerUrl);
        return intent;
    }

    /**
     * Sets no secret key extra, so the activity passes null as the secret to the token exchange.
     */
    public static Intent createIntent(Context context, String oauthClientKey, ServerEnvironment environment, String state) {
        Intent intent = new Intent(context, CapiLoginActivity.class);
        intent.putExtra(CapiLoginActivity.WEB_AUTH_URL, environment.getWebOAuthURL(oauthClientKey, state));
        intent.putExtra(CapiLoginActivity.OAUTH_CLIENT_KEY, oauthClientKey);
        intent.putExtra(CapiLoginActivity.CAPI_SERVER_URL, environment.getCapiURL());
        intent.putExtra(CapiLoginActivity.WEB_SERVER_URL, environment.getWebURL());
        return intent;
    }

    public static Intent createIntent(Context context, String oauthClientKey, String oauthSecretKey,
                                      ServerEnvironment environment, String state) {
        Intent intent = new Intent(context, CapiLoginActivity.class);
        // The environment derives the auth URL from the client key and the state value.
        intent.putExtra(CapiLoginActivity.WEB_AUTH_URL, environment.getWebOAuthURL(oauthClientKey, state));
        intent.putExtra(CapiLoginActivity.OAUTH_CLIENT_KEY, oauthClientKey);
        intent.putExtra(CapiLoginActivity.OAUTH_SECRET_KEY, oauthSecretKey);
        intent.putExtra(CapiLoginActivity.CAPI_SERVER_URL, environment.getCapiURL());
        intent.putExtra(CapiLoginActivity.WEB_SERVER_URL, environment.getWebURL());
        return intent;
    }
}
