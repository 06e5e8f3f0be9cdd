/*
 * Runs an OAuth login in a WebView and returns the outcome to the caller. onResume checks the auth
 * URL extra, rebuilds that URL with a fixed redirect_uri and loads it. The WebView client watches
 * for that redirect, and the redirect URL is then handed to CapiAuthenticator to get a token off
 * the main thread. Results are set through finishActivity: RESULT_OK with a token bundle under
 * CAPI_TOKEN, or RESULT_FAILED with a message under ERROR_MESSAGE. Finishing by any other route
 * reports the RESULT_CANCELED set in onCreate.
 */
package nl.elmeno.tmobile.capi.login.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nl.elmeno.tmobile.capi.login.R;
import nl.elmeno.tmobile.capi.login.databinding.ActivityCapiLoginBinding;
import nl.elmeno.tmobile.capi.login.net.CapiAuthenticator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CapiLoginActivity extends AppCompatActivity {
    public static final String WEB_AUTH_URL = "WebAuthURL";
    public static final String OAUTH_CLIENT_KEY = "OauthClientKey";
    public static final String OAUTH_SECRET_KEY = "OauthSecretKey";
    public static final String CAPI_SERVER_URL = "CapiServerURL";
    public static final String WEB_SERVER_URL = "WebServerURL";

    public static final String CAPI_TOKEN = "CapiLoginToken";

    public static final String ERROR_MESSAGE = "ErrorMessage";

    /**
     * One above RESULT_FIRST_USER, so it differs from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;

    private ActivityCapiLoginBinding view;

    private class LoginWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Same prefix as the redirect_uri added in onResume. Such URLs are handled here and
            // never loaded, and the WebView is hidden while the token is fetched.
            if (url != null && url.startsWith("myapp-login://login.example/appstartmtm")) {
                exchangeToken(url);
                webView.setVisibility(View.INVISIBLE);
                return true;
            }

            webView.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished page hides the spinner and shows the WebView.
            CookieSyncManager.createInstance(CapiLoginActivity.this);
            CookieManager.getInstance().setAcceptCookie(true);
            CapiLoginActivity.this.view.loading.setVisibility(View.GONE);
            CapiLoginActivity.this.view.webview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            CapiLoginActivity.this.view.loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Any HTTP error for the main frame ends the login. The reason phrase needs API 21; older
            // versions get fixed text.
            if (!request.isForMainFrame()) {
                return;
            }
            finishActivityWithFailure(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? errorResponse.getReasonPhrase() :
                    "WebView Received Http Error");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Unlike onReceivedHttpError, this fails the login for errors in any frame, not only
            // the main one; the description needs API 23.
            finishActivityWithFailure(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? error.getDescription().toString() :
                    "WebView Received Error");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result, kept if the activity finishes without going through finishActivity.
        setResult(RESULT_CANCELED);

        view = DataBindingUtil.setContentView(this, R.layout.activity_capi_login);

        final WebView webview = view.webview;
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new LoginWebviewClient());
        webview.clearHistory();
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the login stays
        // open and no result is delivered yet.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the login page loads again each time the activity returns to
        // the front.
        if (!verifyIntent()) {
            finishActivityWithFailure("Invalid authentication URL");
            return;
        }

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);

        // The URL may arrive HTML-escaped; "&amp;" becomes "&" before parsing.
        Uri authenticationuri = Uri.parse(getIntent().getStringExtra(WEB_AUTH_URL).replaceAll("&amp;", "&"));

        final Uri.Builder authenticationUriBuilder = new Uri.Builder()
                .scheme(authenticationuri.getScheme())
                .encodedAuthority(authenticationuri.getEncodedAuthority())
                .path(authenticationuri.getPath());
        for (String key : authenticationuri.getQueryParameterNames()) {
            String param = authenticationuri.getQueryParameter(key);
            Log.e(TAG(), "param name = " + key + " value = " + param);
            authenticationUriBuilder.appendQueryParameter(key, param);
        }
        authenticationUriBuilder.appendQueryParameter("redirect_uri", "myapp-login://login.example/appstartmtm");

        String loginURL = authenticationUriBuilder.build().toString();
        Log.e(TAG(), loginURL);
        view.webview.loadUrl(loginURL);
    }

    private boolean verifyIntent() {
        // True only when the extra is present and holds a non-empty string.
        return getIntent().hasExtra(WEB_AUTH_URL) && !getIntent().getStringExtra(WEB_AUTH_URL).isEmpty();
    }

    private void exchangeToken(@NonNull final String url) {
        view.webview.setVisibility(View.GONE);
        Uri uri = Uri.parse(url);

        // The query carries the authorization code, so it is left out of the log
        Log.d(TAG(), "URI " + uri.buildUpon().clearQuery().build());

        // An error parameter on the redirect fails the login with error_reason as the message,
        // which is null when that parameter is missing.
        String error = uri.getQueryParameter("error");
        String errorReason = uri.getQueryParameter("error_reason");

        if (error != null) {
            finishActivityWithFailure(errorReason);

        } else {
            // Exchanges the redirect URL, together with the client key, secret and CAPI server URL
            // from the intent, for a token on the IO scheduler. The result is handled on the main
            // thread, where the activity finishes.
            CapiAuthenticator.createAuthenticator(this)
                    .exchangeToken(getIntent().getStringExtra(OAUTH_CLIENT_KEY), getIntent().getStringExtra(OAUTH_SECRET_KEY),
                            getIntent().getStringExtra(CAPI_SERVER_URL), url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(capiLoginToken -> {
                        final Intent resultIntent = new Intent();
                        // The token travels as a Bundle under CAPI_TOKEN.
                        resultIntent.putExtra(CAPI_TOKEN, capiLoginToken.toBundle());
                        finishActivity(RESULT_OK, resultIntent);
                    }, authenticationFailure -> finishActivityWithFailure(authenticationFailure.getMessage()));
        }
    }

    private void finishActivityWithFailure(String message) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra(CapiLoginActivity.ERROR_MESSAGE, message);
        finishActivity(RESULT_FAILED, resultIntent);
    }

    private void finishActivity(int resultCode, Intent resultIntent) {
        // The result must be set before finish() so that the caller receives it.
        setResult(resultCode, resultIntent);
        finish();
    }

    private String TAG() {
        return CapiLoginActivity.class.getSimpleName();
    }
}
