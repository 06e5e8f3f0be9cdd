/*
 * Sends GET, PUT, POST and DELETE requests through one shared OkHttp client and wraps each in an
 * RxJava Observable that emits once and completes, or fails. Each of the four methods runs the
 * same gate at subscription: the call must be available, the client must not be disabled, and a
 * token must be set unless the call has flag 512. In-flight requests are tracked in calls so that
 * cancelAllRequests, which also runs when the disable observable emits true, can cancel them.
 * Error responses go through handleFailure, which maps status codes to CapiError flags, reads the
 * server's JSON error message and clears the token on 401.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tls12okhttpclient.TLS;
import nl.elmeno.tmobile.capi.impl.DateReaderImpl;
import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.net.CapiErrorListener;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.CapiTimingListener;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;
import nl.elmeno.tmobile.capi.util.Util;

import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class CapiHttpClientV2 implements CapiNetInterface {

    private static final String KEY_ERROR_CODE = "ApiErrorCode";
    private static final String KEY_ERROR_MESSAGE = "ErrorMessage";

    private static final String TAG = "CapiHttpClient";
    private final Context                             context;
    private final OkHttpClient               httpClient;
    private CapiToken token         = null;
    private CapiTimingListener timingListener = null;
    private CapiErrorListener  errorListener  = null;

    /**
     * Holders of requests sent but not yet answered; each callback removes its own holder. A
     * copy-on-write list lets cancelAllRequests iterate while OkHttp threads add and remove
     * entries.
     */
    private List<CallHolder> calls = new CopyOnWriteArrayList<>();
    /**
     * Starts true, so every request fails with "Capi disabled by remote config" until the disable
     * observable emits false. It is volatile so a change made by that subscription is seen on the
     * threads that subscribe to requests.
     */
    private volatile boolean isDisabled = true;

    private DateReader dateReader;
    private ResponseConverter responseConverter;

    private Observable<Boolean> disableCapi;
    /**
     * Subscription that forwards every emission of disableCapi to setDisabled.
     */
    private Subscription disableCapiSub;

    @SuppressWarnings("WeakerAccess")
    public CapiHttpClientV2(Context context, CapiToken token, Observable<Boolean> disableCapi) {
        this.dateReader = new DateReaderImpl();
        this.responseConverter = new ResponseConverter(dateReader);
        this.context = context;

        // Cookies from any host are accepted, kept in the manager's in-memory store and replayed
        // through JavaNetCookieJar, so a cookie set by one response is sent with later requests.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        this.disableCapi = disableCapi;
        // Subscribed before the OkHttp client is built; if the observable emits immediately,
        // setDisabled(true) cancels over the calls list, which its field initializer has already
        // created empty.
        disableCapiSub = disableCapi.subscribe(this::setDisabled);

        // Opening a connection may take up to 90 seconds; each read or write times out after 60
        // seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .connectTimeout(90000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS);
        /* Request lines only, so the Authorization header is not written to the log. */
        builder.addInterceptor(new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC));

        // The builder passes through TLS.enableTls12OnPreLollipopDevices before being built, so
        // whatever that helper sets applies to every request this client sends.
        this.httpClient = TLS.enableTls12OnPreLollipopDevices(builder).build();
        this.token = token;
    }

    /**
     * An emission of true blocks new requests and cancels those in flight; false only re-enables,
     * and nothing cancelled is resent.
     */
    private void setDisabled(boolean disable) {
        Log.e(TAG, "setDisabled() called with: disable = [" + disable + "]");
        isDisabled = disable;
        if(disable) {
            cancelAllRequests();
        }
    }

    public void setTimingListener(CapiTimingListener timingListener) {
        this.timingListener = timingListener;
    }

    public void setErrorListener(CapiErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setToken(@Nullable CapiToken capiToken) {
        this.token = capiToken;
    }

    @Override
    public CapiToken getToken() {
        return this.token;
    }

    /**
     * Nothing is sent until subscription. Each subscribe runs the lambda again, checking the token
     * and disabled state current at that moment and sending a fresh request.
     */
    @Override
    public Observable<CapiResponse> get(final CapiCall call, @Nullable final String pathKey) {
        return Observable.create(subscriber -> {
            /* Basic check to skip this service call. */
            if (!call.isAvailable()) {
                subscriber.onError(new CapiError("Call not available"));
                return;
            }

            /* checks if capi is disabled by remote config */
            if (isDisabled) {
                subscriber.onError(new CapiError("Capi disabled by remote config"));
                return;
            }

            /* Early return if no token and call requires a token. */
            if (token == null && !call.hasFlags(512)) {
                subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE,
                        "Call requires token", null, true));
                return;
            }

            final String callName = call.getName();
            // For CONNECTION calls the URL has its ipaddress placeholder filled in; pathKey may be
            // null and is handed to the call unchanged.
            final String url  = getFullUrl(call, pathKey);
            Log.i(TAG, "GET " + callName + " " + url);

            final long startTime = DateTimeUtils.currentTimeMillis();
            Request.Builder requestBuilder = getBasicHttp(call, url);

            // The request is built here only to obtain its parsed HttpUrl, to which query
            // parameters can then be appended with encoding.
            HttpUrl.Builder httpUrlBuilder = requestBuilder.build().url().newBuilder();
            if (call.getParameters() != null) {
                for (Map.Entry<String, String> entry : call.getParameters().entrySet()) {
                    httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            // Each linked resource label becomes its own resourcelabel parameter after the call
            // parameters. For example, parameters {page=2} with labels x and y give
            // ?page=2&resourcelabel=x&resourcelabel=y.
            if (call.getLinkedResources() != null) {
                for (String label : call.getLinkedResources().getLabels()) {
                    httpUrlBuilder.addQueryParameter("resourcelabel", label);
                }
            }

            requestBuilder.url(httpUrlBuilder.build());

            // The holder is added before enqueue, so a cancel arriving at any point afterwards can
            // reach this request.
            okhttp3.Call okHttpCall = httpClient.newCall(requestBuilder.build());
            CallHolder holder = new CallHolder(okHttpCall, callName);
            calls.add(holder);
            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(@NonNull okhttp3.Call httpCall, @NonNull okhttp3.Response response) {
                    Log.e("FT", "GET " + callName + ": Response " + response.code());
                    calls.remove(holder);
                    if (response.isSuccessful()) {
                        // Timing is reported only for successful responses and runs from just
                        // before the request was built until the response callback.
                        final long duration = DateTimeUtils.currentTimeMillis() - startTime;
                        if (timingListener != null)
                            timingListener.trackCallTiming(call, duration);
                        Log.i(TAG, "GET " + callName + ": Response " + response.code()
                                + " (" + duration + " ms)");

                        try {
                            // Reading or converting the body can throw IOException or
                            // JSONException. Both are routed to onFailure below, so the subscriber
                            // receives a CapiError with noInternet set even though a response
                            // arrived.
                            CapiResponse capiResponse = responseConverter.fromResponse(response);
                            Log.v(TAG, "GET " + callName + ": Expires "
                                    + new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",
                                    Locale.getDefault()).format(capiResponse.getExpirationDate()));

                            subscriber.onNext(capiResponse);
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(httpCall, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(httpCall, new IOException(e));
                        }
                    } else {
                        // Non-2xx responses are turned into a CapiError by handleFailure, which
                        // may also clear the shared token.
                        subscriber.onError(handleFailure(call, response));
                    }
                }

                @Override
                public void onFailure(@NonNull okhttp3.Call httpCall, @NonNull IOException e) {
                    calls.remove(holder);
                    // Transport failures and cancellations both arrive here. They carry no status
                    // code, have noInternet set and include the failed call.
                    subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE, e.getMessage(), e,
                            false, false, true, call));
                }
            });
        });
    }

    /**
     * Reads the whole body as text so the server's JSON error can be used. A read failure leaves
     * an empty string, so the HTTP reason phrase is kept as the message.
     */
    private CapiError handleFailure(@NonNull CapiCall call, @NonNull okhttp3.Response response) {
        int code = response.code();
        String message = response.message();
        String responseString;
        try {
            responseString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseString = "";
        }
        return handleFailure(call, code, message, responseString);
    }

    /**
     * Example: code 401 with body {"ApiErrorCode":7,"ErrorMessage":"x"} gives tokenExpired true,
     * accessDeniedByServer false, noInternet false and message "x". It also reports 7 to the error
     * listener and clears the token.
     */
    private CapiError handleFailure(@NonNull CapiCall call, int code, String message,
                                    String responseString) {
        boolean tokenExpired = code == HttpURLConnection.HTTP_UNAUTHORIZED;
        // With the shared token cleared, every later request that needs a token fails before
        // sending until setToken supplies a new one.
        if (tokenExpired)
            token = null;

        boolean accessDeniedByServer = code == HttpURLConnection.HTTP_FORBIDDEN;
        boolean noInternet = code == 0;

        String errorMessage = message;

        // A body that does not parse as a JSON object leaves the HTTP reason phrase as the
        // message, and the error listener is not called.
        if (!responseString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                errorMessage = processErrorResponse(call, jsonObject);
            } catch (JSONException e) {
                errorMessage = message;
            }
        }

        // COMMUNITY calls parse the body again to look for a Content array. When that array holds
        // at least one entry, a CommunityCapiError carrying it is returned. An empty or non-JSON
        // body throws inside this try, and the catch returns a plain CapiError whose cause is the
        // parse exception.
        if (call.getLabel() == CapiResourceLabel.COMMUNITY) {
            try {
                JSONObject errorResponse = new JSONObject(responseString);
                JSONArray errorListOnly = errorResponse.optJSONArray("Content");
                if (errorListOnly != null && errorListOnly.length() > 0) {
                    return new CommunityCapiError(code, errorMessage,
                            new Throwable("Server returned status code:" + code), tokenExpired,
                            accessDeniedByServer, noInternet, call, errorListOnly);
                } else {
                    return new CapiError(code, errorMessage,
                            new Throwable("Server returned status code:" + code), tokenExpired,
                            accessDeniedByServer, noInternet, call);
                }
            } catch (Exception e) {
                return new CapiError(code, errorMessage, e, tokenExpired, accessDeniedByServer,
                        noInternet, call);
            }
        }

        // All other labels get a plain CapiError whose cause records the status, for example
        // "Server returned status code:404".
        try {
            return new CapiError(code, errorMessage,
                    new Throwable("Server returned status code:" + code), tokenExpired,
                    accessDeniedByServer, noInternet, call);
        } catch (Exception e) {
            return new CapiError(code, errorMessage, e, tokenExpired, accessDeniedByServer,
                    noInternet, call);
        }
    }

    /**
     * Sets up what all four methods share: the URL, a User-Agent from CapiTools, and an Accept
     * header listing JSON first and then the call's content type. The method defaults to GET; put,
     * post and delete replace it.
     */
    private Request.Builder getBasicHttp(CapiCall call, String url) {
        Request.Builder request = new Request.Builder()
                .url(url)
                .header("User-Agent", CapiTools.getUserAgent(context))
                .header("Accept", "application/json," + call.getContentType())
                .get();

        /* Calls with flag 512 are sent without authorization. */
        if (!call.hasFlags(512)) {
            request.header("Authorization", CapiTools.getAuthorization(token));
        }
        return request;
    }

    @Override
    public Observable<Boolean> put(final CapiCall capiCall, JSONObject content) {
        return Observable.create(subscriber -> {
            /* Basic check to skip this service call. */
            if (!capiCall.isAvailable()) {
                subscriber.onError(new CapiError("Call not available"));
                return;
            }

            /* checks if capi is disabled by remote config */
            if (isDisabled) {
                subscriber.onError(new CapiError("Capi disabled by remote config"));
                return;
            }

            /* Early return if no token and call requires a token. */
            if (token == null && !capiCall.hasFlags(512)) {
                subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE,
                        "Call requires token", null, true));
                return;
            }

            final String callName = capiCall.getName();
            final String url = getFullUrl(capiCall, null);
            Request.Builder request = getBasicHttp(capiCall, url);
            RequestBody body = RequestBody
                    .create(MediaType.parse(capiCall.getContentType()), content.toString());
            request.put(body);

            Log.i(TAG, "PUT " + callName + " " + url);
            Log.v(TAG, "PUT " + callName + " >>>>> " + content.toString());

            okhttp3.Call okHttpCall = httpClient.newCall(request.build());
            CallHolder holder = new CallHolder(okHttpCall, callName);
            calls.add(holder);
            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response)
                        throws IOException {
                    calls.remove(holder);
                    Log.i(TAG, "PUT " + callName + ": Response " + response.code());
                    Log.v(TAG, "PUT " + callName + " <<<<< " + response);

                    if (response.isSuccessful()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(handleFailure(capiCall, response));
                    }
                }

                @Override
                public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                    calls.remove(holder);
                    subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE, e.getMessage(), e,
                            false, false, true, capiCall));
                }
            });
        });
    }

    private String processErrorResponse(@NonNull CapiCall call, JSONObject errorResponse) {
        int errorCode = errorResponse.optInt(KEY_ERROR_CODE, 0);
        String errorMessage = JSONUtil.optString(errorResponse, KEY_ERROR_MESSAGE);

        if (errorListener != null)
            errorListener.trackError(call, errorCode, errorMessage);

        return errorMessage;
    }

    @Override
    public Observable<CapiResponse> post(final CapiCall capiCall, JSONObject content) {
        return Observable.create(subscriber -> {
            /* Basic check to skip this service call. */
            if (!capiCall.isAvailable()) {
                subscriber.onError(new CapiError("Call not available"));
                return;
            }

            /* checks if capi is disabled by remote config */
            if (isDisabled) {
                subscriber.onError(new CapiError("Capi disabled by remote config"));
                return;
            }

            /* Early return if no token and call requires a token. */
            if (token == null && !capiCall.hasFlags(512)) {
                subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE,
                        "Call requires token", null, true));
                return;
            }

            final String callName = capiCall.getName();
            final String url = getFullUrl(capiCall, null);

            Request.Builder request = getBasicHttp(capiCall, url);
            RequestBody body = RequestBody
                    .create(MediaType.parse(capiCall.getContentType()), content.toString());
            request.post(body);

            Log.i(TAG, "POST " + callName + " " + url);
            Log.v(TAG, "POST " + callName + " >>>>> " + content.toString());

            okhttp3.Call okHttpCall = httpClient.newCall(request.build());
            CallHolder holder = new CallHolder(okHttpCall, callName);
            calls.add(holder);
            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(@NonNull okhttp3.Call call,
                                       @NonNull okhttp3.Response response) throws IOException {
                    calls.remove(holder);
                    Log.i(TAG, "POST " + callName + ": Response " + response.code());
                    Log.v(TAG, "POST " + callName + " <<<<< " + response);

                    if (response.isSuccessful()) {
                        try {
                            subscriber.onNext(responseConverter.fromResponse(response));
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException while reading the body is reported through onFailure
                            // as a no-connection CapiError.
                            onFailure(call, e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSONException is passed on as it is, so in this case the
                            // subscriber's error is not a CapiError.
                            subscriber.onError(e);
                        }
                    } else {
                        CapiError capiError = handleFailure(capiCall, response);
                        subscriber.onError(capiError);
                    }
                }

                @Override
                public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                    calls.remove(holder);
                    subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE, e.getMessage(), e,
                            false, false, true, capiCall));
                }
            });
        });
    }

    @Override
    public Observable<Boolean> delete(final CapiCall capiCall) {
        return Observable.create(subscriber -> {
            /* Basic check to skip this service call. */
            if (!capiCall.isAvailable()) {
                subscriber.onError(new CapiError("Call not available"));
                return;
            }

            /* checks if capi is disabled by remote config */
            if (isDisabled) {
                subscriber.onError(new CapiError("Capi disabled by remote config"));
                return;
            }

            /* Early return if no token and call requires a token. */
            if (token == null && !capiCall.hasFlags(512)) {
                subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE,
                        "Call requires token", null, true));
                return;
            }

            final String callName = capiCall.getName();
            final String url = getFullUrl(capiCall, null);

            Request.Builder request = getBasicHttp(capiCall, url);
            RequestBody body =
                    RequestBody.create(MediaType.parse(capiCall.getContentType()), "");
            request.delete(body);

            Log.i(TAG, "DELETE " + callName + " " + url);
            Log.v(TAG, "DELETE " + callName + " >>>>> PushNotificationRegistrationToken");

            okhttp3.Call okHttpCall = httpClient.newCall(request.build());
            CallHolder holder = new CallHolder(okHttpCall, callName);
            calls.add(holder);
            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(@NonNull okhttp3.Call call,
                                       @NonNull okhttp3.Response response) {
                    calls.remove(holder);
                    Log.i(TAG, "DELETE " + callName + ": Response " + response.code());
                    Log.v(TAG, "DELETE " + callName + " <<<<< " + response);

                    if (response.isSuccessful()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } else {
                        CapiError capiError = handleFailure(capiCall, response);
                        subscriber.onError(capiError);
                    }
                }

                @Override
                public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                    calls.remove(holder);
                    subscriber.onError(new CapiError(CapiError.STATUS_CODE_NONE, e.getMessage(), e,
                            false, false, true, capiCall));
                }
            });
        });
    }

    @Override
    public void cancelAllRequests() {
        for (CallHolder holder : calls) {
            if (holder != null) {
                holder.getCall().cancel();
            }
        }
    }

    @Nullable
    private String getFullUrl(@NonNull CapiCall call, @Nullable String pathKey) {
        if (call.getLabel() == CapiResourceLabel.CONNECTION) {
               return quadrupleFacepalm(call.getUrl(pathKey));
        } else {
            return call.getUrl(pathKey);
        }
    }

    @Nullable
    private String quadrupleFacepalm(@Nullable String url) {
        if (url == null) return null;

        return url.replace("%7Bipaddress%7D", Util.getActiveIPv4Address());
    }
}
