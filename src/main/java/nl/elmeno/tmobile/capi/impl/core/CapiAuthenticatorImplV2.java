/*
 * Exchanges an OAuth authorization code, carried in a redirect URI, for a bearer token by POSTing
 * a form to a token URL, and wraps the exchange in an RxJava Observable. Nothing happens until a
 * subscriber arrives. Each subscription then parses the redirect URI, sends the request
 * asynchronously through the one OkHttpClient built in the constructor, and from OkHttp's callback
 * emits either a single CapiTokenImpl followed by completion or a CapiError.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tls12okhttpclient.TLS;
import nl.elmeno.tmobile.capi.net.CapiAuthenticator;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CapiAuthenticatorImplV2 implements CapiAuthenticator {
    private final OkHttpClient httpClient;
    private final Context context;

    public CapiAuthenticatorImplV2(Context context) {
        this.context = context;
        // The client is built once and shared by every exchange. Its connect timeout is 90000 ms
        // (90 seconds), and the builder passes through TLS.enableTls12OnPreLollipopDevices before
        // build().
        this.httpClient = TLS.enableTls12OnPreLollipopDevices(new OkHttpClient.Builder()
                .connectTimeout(90000, TimeUnit.MILLISECONDS)).build();
    }

    public Context getContext() {
        return context;
    }

    /**
     * These keys are read from the token response JSON, except KEY_SCOPE, which is read from the
     * redirect URI's query string.
     */
    private static final String KEY_EXPIRES = "expires";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_TYPE = "token_type";

    /**
     * Compared with equals(), so the match is case-sensitive: a token_type of "Bearer" is
     * rejected.
     */
    private static final String TYPE_BEARER = "bearer";

    private static final String TAG = "CapiOAuthHelper";

    @Override
    public Observable<CapiToken> exchangeToken(final String clientId, final String tokenUrl, final String redirectUri) {
        // Observable.create runs this block once per subscription, so subscribing twice sends two
        // token requests.
        return Observable.create(subscriber -> {
            // Retrieve the scope; make sure this is available
            Uri uri = Uri.parse(redirectUri);

            // The scope in the stored token comes from the redirect URI, not from the server's
            // response; the code parameter is read here but not checked.
            final String scope = uri.getQueryParameter(KEY_SCOPE);
            final String authCode = uri.getQueryParameter("code");
            if (scope == null || scope.isEmpty()) {
                Log.d(TAG, "Token URL does not contain scope");
                // A missing or empty scope ends the exchange before any network call; the message
                // is the URI's "error" query value, which is null when that value is absent.
                subscriber.onError(new CapiError(-1, uri.getQueryParameter("error"), null, true));
                return;
            }

            // The code was decoded from the redirect URI, so it is encoded again; the redirect URI
            // is added with addEncoded and goes into the form body exactly as given.
            FormBody formData = new FormBody.Builder()
                    .addEncoded("grant_type", "authorization_code")
                    .add("code", authCode)
                    .addEncoded("redirect_uri", redirectUri)
                    .build();

            // Prepare the token request
            Request.Builder requestBuilder = new Request.Builder().url(tokenUrl)
                    .header("User-Agent", CapiTools.getUserAgent(context))
                    .header("Accept", "application/json")
                    .header("Authorization", Credentials.basic(clientId, ""))
                    .post(formData);

            Log.d(TAG, "Requesting CAPI token");
            final long startTime = DateTimeUtils.currentTimeMillis();
            // enqueue() returns at once, and the subscriber is called later on OkHttp's callback
            // thread.
            httpClient.newCall(requestBuilder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Connection failures and timeouts arrive here and are reported with
                            // code -1.
                            subscriber.onError(new CapiError(-1, e.getMessage(), e));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            long now = DateTimeUtils.currentTimeMillis();
                            Log.d(TAG, "Response (" + (now - startTime) + " ms): " + response.toString());
                            if (response.isSuccessful()) {
                                JSONObject tokenJson = new JSONObject();
                                try {
                                    // The body is read once here. Text that is not valid JSON
                                    // leaves the empty object, so control falls through to the
                                    // "does not contain token" branch rather than failing.
                                    tokenJson = new JSONObject(response.body().string());
                                } catch (JSONException e) {
                                    // Do not fail here
                                } catch (IOException e) {
                                    // Failing to read the body is reported like a network failure,
                                    // with code -1, and stops processing.
                                    subscriber.onError(new CapiError(-1, e.getMessage(), e));
                                    return;
                                }
                                if (tokenJson.has(KEY_TOKEN)) {
                                    Log.d(TAG, "Response contains token");
                                    String accessToken = JSONUtil.getString(tokenJson, KEY_TOKEN);
                                    String type = JSONUtil.getString(tokenJson, KEY_TYPE);
                                    // isNull is true both when "expires" is absent and when it is
                                    // JSON null, giving a null expiry. Otherwise the value is
                                    // added to the current milliseconds, so "expires": 3600 gives
                                    // an expiry 3600 ms after now, and a non-numeric value gives
                                    // optLong's 0, which is now.
                                    Date expires = tokenJson.isNull(KEY_EXPIRES) ? null : new Date(DateTimeUtils.currentTimeMillis() + tokenJson.optLong(KEY_EXPIRES));
                                    // A present access_token key still fails if its value is null
                                    // or empty, or if the type is not exactly "bearer".
                                    if (accessToken == null || accessToken.isEmpty() || !TYPE_BEARER.equals(type)) {
                                        Log.d(TAG, "Response contains invalid token");
                                        subscriber.onError(new CapiError(response.code(), "Invalid token", null, true));
                                    } else {
                                        CapiTokenImpl capiToken = new CapiTokenImpl(accessToken, type, scope, expires);
                                        subscriber.onNext(capiToken);
                                        subscriber.onCompleted();
                                    }
                                } else {
                                    Log.d(TAG, "Response does not contain token");
                                    // The message is the response's "error" field as returned by
                                    // JSONUtil.optString, and for an unparseable body it is read
                                    // from the empty object.
                                    subscriber.onError(new CapiError(response.code(), JSONUtil.optString(tokenJson, "error"), null, true));
                                }
                            } else {
                                // Any non-2xx status ends here, without the body being read.
                                subscriber.onError(new CapiError(response.code(), "Server returned error code:" + response.code()));
                            }
                        }
                    });
        });
    }
}
