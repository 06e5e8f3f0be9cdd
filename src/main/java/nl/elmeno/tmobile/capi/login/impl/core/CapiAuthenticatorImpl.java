/*
 * Exchanges an OAuth2 authorization code, taken from a callback URL, for a bearer access token
 * over HTTP, and delivers the result through an RxJava Observable. Each subscription to the
 * Observable returned by exchangeToken reads the scope and code query parameters. It then posts a
 * form with basic credentials to baseUrl plus /oauth2/token on the shared OkHttp client and parses
 * the JSON reply into a LoginCapiToken. The subscriber gets either one onNext followed by
 * onCompleted, or a single onError, and the result arrives on OkHttp's callback thread rather than
 * the subscribing thread.
 */
package nl.elmeno.tmobile.capi.login.impl.core;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tmobile.capi.login.net.CapiAuthenticator;
import nl.elmeno.tmobile.capi.login.util.JSONUtil;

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
import rx.Subscriber;

public class CapiAuthenticatorImpl implements CapiAuthenticator {

	private static final String TAG = "CapiOAuthHelper";

	private static final String TYPE_BEARER = "bearer";

	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_TYPE = "token_type";
	private static final String KEY_EXPIRES = "expires_in";

	private static final String KEY_SCOPE = "scope";

	private final Context context;
	/**
	 * One client is built per instance and reused by every exchange; only its connect timeout is
	 * set, to the 90 seconds of CapiTools.NETWORK_TIMEOUT.
	 */
	private final OkHttpClient httpClient;

	public CapiAuthenticatorImpl(final Context context) {
		this.context = context;
		this.httpClient = new OkHttpClient.Builder()
				.connectTimeout(CapiTools.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
				.build();
	}

	@Override
	public Observable<LoginCapiToken> exchangeToken(@NonNull final String username, @NonNull final String password, @NonNull final String baseUrl, @NonNull final String tokenCallbackUrl) {
		// Observable.create defers all work until subscription, so nothing is parsed or sent
		// before then, and each new subscriber sends its own request.
		return Observable.create(new Observable.OnSubscribe<LoginCapiToken>() {
			@Override
			public void call(final Subscriber<? super LoginCapiToken> subscriber) {
				final String scope;
				{
					// A missing or empty scope fails the subscription before any network call. The
					// token keeps this scope from the callback URL, because the scope field of the
					// server reply is never read.
					final Uri url = Uri.parse(tokenCallbackUrl);
					final String s = url.getQueryParameter(KEY_SCOPE);
					if(s != null && !s.isEmpty()) {
						scope = s;
					} else {
						Log.d(TAG, "Token URL does not contain scope");
						subscriber.onError(new IllegalArgumentException("Token URL does not contain scope"));
						return;
					}
				}

				// Prepare request
				final Request.Builder requestBuilder;
				{
					final Uri url = Uri.parse(tokenCallbackUrl);
					// The code query parameter is decoded from the callback URL and encoded
					// again for the form body.
					final FormBody body = new FormBody.Builder()
							.addEncoded("grant_type", "authorization_code")
							.add("code", url.getQueryParameter("code"))
							.addEncoded("redirect_uri", "sampleapp://www.sample-carrier.example/appstart")
							.build();
					// baseUrl is concatenated as is, so a base of "h" gives "h/oauth2/token". The
					// username and password travel as HTTP basic credentials.
					requestBuilder = new Request.Builder()
							.url(baseUrl + "/oauth2/token")
							.header("User-Agent", CapiTools.getUserAgent(context))
							.header("Accept", "application/json")
							.header("Authorization", Credentials.basic(username, password))
							.post(body);
				}

				Log.d(TAG, "Requesting CAPI token");
				// The start time is taken just before enqueue, so the logged duration covers
				// connecting, sending and receiving the response headers.
				final long start = DateTimeUtils.currentTimeMillis();
				httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
					@Override
					public void onFailure(final Call call, final IOException e) {
						// Only transport failures and cancellation arrive here; a non-2xx status
						// still goes to onResponse and is reported there.
						subscriber.onError(e);
					}

					@Override
					public void onResponse(final Call call, final Response response) throws IOException {
						final long time = DateTimeUtils.currentTimeMillis() - start;
						Log.d(TAG, "Response (" + time + " ms): " + response.toString());
						if(response.isSuccessful()) {
							// Parse response body
							final JSONObject jsonObject;
							{
								JSONObject o;
								try {
									// Reading the body consumes it. Text that is not a JSON object
									// leaves jsonObject null, which falls through to the "does not
									// contain token" error instead of throwing.
									o = new JSONObject(response.body().string());
								} catch(JSONException e) {
									Log.e(TAG, e.getMessage());
									o = null;
								}
								jsonObject = o;
							}

							// Check for token
							if(jsonObject != null && jsonObject.has(KEY_TOKEN)) {
								Log.d(TAG, "Response contains token");
								// Parse response
								final String token = JSONUtil.getString(jsonObject, KEY_TOKEN);
								final String type = JSONUtil.getString(jsonObject, KEY_TYPE);
								final Date expiration;
								// expires_in counts seconds from now, so 3600 gives the current
								// time plus 3,600,000 ms. A missing or JSON null value leaves the
								// expiration null, and a value optLong cannot read as a number
								// gives 0, which expires the token at once.
								if(!jsonObject.isNull(KEY_EXPIRES)) {
									final long expInMillis = jsonObject.optLong(KEY_EXPIRES) * DateUtils.SECOND_IN_MILLIS;
									final long nowInMillis = DateTimeUtils.currentTimeMillis();
									expiration = new Date(nowInMillis + expInMillis);
								} else {
									expiration = null;
								}
								// Verify response
								if(token != null && !token.isEmpty() && TYPE_BEARER.equals(type)) {
									final LoginCapiToken loginCapiToken = new LoginCapiToken(token, scope, expiration);
									subscriber.onNext(loginCapiToken);
									subscriber.onCompleted();
								} else {
									Log.d(TAG, "Response contains invalid token");
									subscriber.onError(new Exception("Invalid token: " + response.code()));
								}
							} else {
								Log.d(TAG, "Response does not contain token");
								subscriber.onError(new Exception("error: " + response.code()));
							}
						} else {
							subscriber.onError(new Exception("Server returned error code: " + response.code()));
						}
					}
				});
			}
		});
	}

}
