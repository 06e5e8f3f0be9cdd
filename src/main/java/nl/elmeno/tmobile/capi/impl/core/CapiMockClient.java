/*
 * Answers CAPI calls locally from app assets instead of the network: GET reads a JSON object from
 * an asset file, while PUT, POST and DELETE report success without sending anything. Each call
 * returns an Observable that runs only on subscription, is delayed by 200 ms, works on a
 * background scheduler and delivers on the Android main thread. Before answering, every call
 * checks in order that the call is available, then this instance's flags (expired token for GET,
 * forced failure for the others), then the static per-label error tables. The asset sub path and
 * the error tables are static, so all instances share them until tests change or clear them.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tmobile.capi.impl.DateReaderImpl;
import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.elmeno.tmobile.capi.net.DateReader;

import okhttp3.Headers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Client to mock CAPI calls with assets.
 * Responses are read from "capi/" + {@link #path} + the lower-cased call name + ".json" in the assets.
 */
public class CapiMockClient implements CapiNetInterface {
    private static final String TAG                    = "CapiMockClient";
    /**
     * Every call's emissions are held back by this many milliseconds through Observable.delay.
     */
    private static final long   MOCK_FAKE_NETWORK_DELAY = 200; // ms
    /**
     * Added to the current time to give each GET response an expiration one minute after it was
     * produced.
     */
    private static final long MOCK_EXPIRATION_MILLIS = 60 * 1000;  // mock 1 minute

    /**
     * Shared by all instances and ends in a slash once set, so the asset name is "capi/" + path +
     * call name; it stays empty when no path was ever given.
     */
    private static String path = "";
    /**
     * Once setPath has run this stays true, and later constructors no longer overwrite the shared
     * path with their own argument.
     */
    private static boolean setByTest = false;

    /**
     * Keyed by the ordinal of a CapiResourceLabel; an entry makes each matching GET fail until
     * cleared. The constructor argument is only an initial capacity.
     */
    private static final SparseArray<Throwable> getErrors =  new SparseArray<>(CapiResourceLabel.values().length);
    private static final SparseArray<Throwable> postErrors = new SparseArray<>(CapiResourceLabel.values().length);
    private static final SparseArray<Throwable> putErrors =  new SparseArray<>(CapiResourceLabel.values().length);

    private final AssetManager assets;

    /**
     * Handed to every response this client builds so callers can read dates through it.
     */
    private DateReader dateReader = new DateReaderImpl();

    /**
     * Per instance, unlike the static error tables; read inside put, post and delete.
     */
    private boolean alwaysFailPutPost = false;
    /**
     * Per instance; only get reads it.
     */
    private boolean tokenExpired = false;

    /**
     * A null path leaves the shared path untouched, and a path set earlier through setPath wins
     * over the argument. Example: path "demo" makes the shared path "demo/".
     */
    public CapiMockClient(Context context, String path) {
        assets = context.getAssets();
        if (!setByTest && path != null) {
            CapiMockClient.path = path + "/";
        }
    }

    @Override
    public Observable<CapiResponse> get(final CapiCall call, @Nullable String key) {
        // The checks below run in this order and the first failing one ends the call with onError,
        // so while the token flag is set a configured GET error is never reached.
        return Observable.<CapiResponse>create(subscriber -> {
            Log.d(TAG, "GET " + call.getName());

            if (!call.isAvailable()) {
                Log.e(TAG, "Call not available: " + call.getName());
                subscriber.onError(new CapiError("Call not available"));
                return;
            }

            if (tokenExpired) {
                Log.e(TAG, "Token expired");
                subscriber.onError(new CapiError(-1, "Token expired", null, true));
                return;
            }

            if (returnConfiguredError(getErrors, call, subscriber)) {
                return;
            }

            InputStream is;
            try {
                // Example: shared path "demo/" and call name "Usage" give "capi/demo/usage.json";
                // a missing asset throws IOException, which the catch below reports.
                String filename = "capi/" + path + call.getName().toLowerCase() + ".json";
                Log.d(TAG, "Loading file " + filename);
                is = assets.open(filename);
                // The buffer is sized from available(), and the loop stops when read returns zero
                // or -1 or the buffer is full, so loaded counts only the bytes decoded below.
                int size = is.available();
                byte[] buffer = new byte[size];
                int loaded = 0;
                while (true) {
                    int read = is.read(buffer, loaded, size - loaded);
                    if (read <= 0) {
                        break;
                    }
                    loaded += read;
                }
                is.close();
                String json = new String(buffer, 0, loaded, "UTF-8");

                // The asset must hold a single JSON object; an array or malformed text throws
                // JSONException and becomes a CapiError.
                JSONObject firstObject = new JSONObject(json);

                Log.d(TAG, "Response " + call.getName() + ": " + firstObject);
                // Read through Joda's DateTimeUtils, so a test that fixes Joda's clock at T gets
                // response date T and expiration T + 60000 ms.
                long currentTimeMillis = DateTimeUtils.currentTimeMillis();
                long expirationDate = currentTimeMillis + MOCK_EXPIRATION_MILLIS;
                // The four-argument constructor gives this response an empty header set.
                subscriber.onNext(new CapiResponseImpl(firstObject, new Date(currentTimeMillis), new Date(expirationDate), dateReader));
                subscriber.onCompleted();
            } catch (IOException | JSONException e) {
                Log.w(TAG, e);
                // Read and parse failures both end in onError with code -1 wrapping the cause; no
                // partial response is emitted.
                subscriber.onError(new CapiError(-1, e));
            }
        }).delay(MOCK_FAKE_NETWORK_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Return an error, if configured. The error is passed to onError in the subscriber.
     *
     * @param errorCollection the collection to query for defined errors
     * @param call            the actual call
     * @param subscriber      the subscriber to pass the error to
     * @return true, if an error has been returned
     */
    private boolean returnConfiguredError(SparseArray<Throwable> errorCollection, final CapiCall call, Subscriber<?> subscriber) {
        // Looks up by the ordinal of the call's label, matching the keys written by setGetError,
        // setPostError and setPutError.
        Throwable error = errorCollection.get(call.getLabel().ordinal());
        if (error != null) {
            // A configured CapiError is passed on unchanged; any other Throwable is wrapped in a
            // CapiError with code -1, so subscribers only see CapiError from here.
            if (error instanceof CapiError) {
                subscriber.onError(error);
                return true;
            }
            subscriber.onError(new CapiError(-1, error));
            return true;
        }
        return false;
    }

    @Override
    public Observable<Boolean> put(final CapiCall call, final JSONObject ignored) {
        // The request body is not read; the outcome depends only on availability, the
        // forced-failure flag and the PUT error table. Unlike the other calls it subscribes on
        // AsyncTask's thread pool.
        return Observable.<Boolean>create(subscriber -> {
            Log.d(TAG, "PUT " + call.getName());

            if (!call.isAvailable()) {
                Log.e(TAG, "Call not available: " + call.getName());
                subscriber.onError(new CapiError("Call not available"));
                return;
            }
            // The forced failure is checked first, so it overrides any configured PUT error.
            if (alwaysFailPutPost) {
                Log.e(TAG, "PUT failed");
                subscriber.onError(new CapiError("Failed"));
            } else {
                if (returnConfiguredError(putErrors, call, subscriber)) {
                    return;
                }
                Log.d(TAG, "PUT succeeded");
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).delay(MOCK_FAKE_NETWORK_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CapiResponse> post(final CapiCall call, final JSONObject params) {
        // The params are not read; a successful POST emits a fresh response whose JSON object is
        // empty.
        return Observable.<CapiResponse>create(subscriber -> {
            Log.d(TAG, "POST " + call.getName());

            if (!call.isAvailable()) {
                Log.e(TAG, "Call not available: " + call.getName());
                subscriber.onError(new CapiError("Call not available"));
                return;
            }
            if (alwaysFailPutPost) {
                Log.e(TAG, "POST failed");
                subscriber.onError(new CapiError("Failed"));
            } else {
                if (returnConfiguredError(postErrors, call, subscriber)) {
                    return;
                }
                Log.d(TAG, "POST succeeded");
                // Both dates are the moment each getter is called, isExpired always answers false,
                // invalidate does nothing and the headers hold one fixed pair.
                subscriber.onNext(new CapiResponse() {
                    @NonNull
                    @Override
                    public JSONObject getResponse() {
                        return new JSONObject();
                    }

                    @Override
                    @NonNull
                    public Date getResponseDate() {
                        return new DateTime().toDate();
                    }

                    @Override
                    @Nullable
                    public Date getExpirationDate() {
                        return new DateTime().toDate();
                    }

                    @NonNull
                    @Override
                    public DateReader getDateReader() {
                        return dateReader;
                    }

                    @NonNull
                    @Override
                    public Headers getHeaders() {
                        return Headers.of("Hello", "World");
                    }

                    @Override
                    public boolean isExpired() {
                        return false;
                    }

                    @Override
                    public void invalidate(long fallbackExpiration) {

                    }
                });
                subscriber.onCompleted();
            }
        }).delay(MOCK_FAKE_NETWORK_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> delete(final CapiCall call) {
        // The error table consulted below is postErrors, so errors set through setPostError or
        // setError also make DELETE fail for that label.
        return Observable.<Boolean>create(subscriber -> {
            Log.d(TAG, "DELETE " + call.getName());

            if (!call.isAvailable()) {
                Log.e(TAG, "Call not available: " + call.getName());
                subscriber.onError(new CapiError("Call not available"));
                return;
            }
            if (alwaysFailPutPost) {
                Log.e(TAG, "DELETE failed");
                subscriber.onError(new CapiError("Failed"));
            } else {
                if (returnConfiguredError(postErrors, call, subscriber)) {
                    return;
                }
                Log.d(TAG, "DELETE succeeded");
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).delay(MOCK_FAKE_NETWORK_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The flag is read inside each subscription, so a change applies to calls subscribed
     * afterwards, on this instance only.
     */
    public void setAlwaysFailPutPost(boolean alwaysFailPutPost) {
        this.alwaysFailPutPost = alwaysFailPutPost;
    }

    public boolean isAlwaysFailPutPost() {
        return alwaysFailPutPost;
    }

    /**
     * While true, every GET on this instance fails before any asset is opened; PUT, POST and
     * DELETE ignore it.
     */
    public void setTokenExpired(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    /**
     * Set the sub path to use in the directory tree.
     * To be used by the test-classes.
     */
    public static void setPath(@NonNull String path) {
        // The flag is set so later constructors keep this path; nothing in this class resets it.
        setByTest = true;
        CapiMockClient.path = path + "/";
    }

    /**
     * Configure the client to return errors for specific GET calls.
     *
     * @param label the label to return the error for
     * @param error the error to return
     */
    public static void setGetError(CapiResourceLabel label, Throwable error) {
        // Replaces any error already configured for the label, since SparseArray.append falls back
        // to put when the key is not above the current largest.
        getErrors.append(label.ordinal(), error);
    }

    /**
     * Configure the client to return errors for specific POST calls.
     *
     * @param label the label to return the error for
     * @param error the error to return
     */
    public static void setPostError(CapiResourceLabel label, Throwable error) {
        postErrors.append(label.ordinal(), error);
    }

    /**
     * Configure the client to return errors for specific PUT calls.
     *
     * @param label the label to return the error for
     * @param error the error to return
     */
    public static void setPutError(CapiResourceLabel label, Throwable error) {
        putErrors.append(label.ordinal(), error);
    }

    /**
     * Configure the client to return errors for specific GET, POST or PUT calls.
     *
     * @param label the label to return the error for
     * @param error the error to return
     */
    public static void setError(CapiResourceLabel label, Throwable error) {
        // All three tables receive the same Throwable instance for the label.
        setGetError(label, error);
        setPostError(label, error);
        setPutError(label, error);

    }

    public static void clearGetErrors() {
        getErrors.clear();
    }

    public static void clearPostErrors() {
        postErrors.clear();
    }

    public static void clearPutErrors() {
        putErrors.clear();
    }

    /**
     * Return all error-configurations to normal situation
     */
    public static void clearErrors() {
        // The tables are static and outlive instances, so tests clear them between cases; the
        // path, setByTest and the instance flags are left as they are.
        clearGetErrors();
        clearPostErrors();
        clearPutErrors();
    }

    /**
     * Mock calls are not tracked, so Observables already subscribed still deliver.
     */
    @Override
    public void cancelAllRequests() {

    }

    @Override
    public void setToken(@Nullable CapiToken capiToken) {

    }

    /**
     * No token is kept: setToken discards its argument and this returns null.
     */
    @Override
    public CapiToken getToken() {
        return null;
    }
}
