/*
 * Fetches, caches and writes remote resources, keyed by resource label. GETs go through
 * updateResource, which answers from the model's unexpired responses when it can, otherwise merges
 * duplicate requests, updates the parent resource first and appends a Request to the pending list.
 * handleNextQueuedResource moves requests to the active list and runs them, and each completion
 * drives the queue again. The queue stays idle until the disable observable emits false, and
 * emitting true clears both lists. POST, PUT, DELETE and parameterized GET skip the queue and call
 * the network interface directly.
 */
package nl.elmeno.tmobile.capi.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import nl.elmeno.tmobile.capi.impl.core.CapiCallImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiError;
import nl.elmeno.tmobile.capi.impl.core.CapiNetInterface;
import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;
import nl.elmeno.tmobile.capi.net.CapiCache;
import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.elmeno.tmobile.capi.net.CapiTokenListener;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel.POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS;
import static nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel.POSTPAID_SUBSCRIPTION_PRODUCTS;

public class CapiClient {

    private static final String TAG = "CapiClient";

    /**
     * handleNextQueuedResource only holds back when the active list is larger than this, which an
     * int size never is, so every pending request whose turn comes starts at once.
     */
    private static final int MAX_REQUESTS = Integer.MAX_VALUE;
    // Model
    private final CapiModel model;
    // Http
    private final CapiNetInterface capiHttpClient;

    /**
     * Set false when a queued GET fails for an available call, or when a products call has to wait
     * in the queue, and set true again by the next successful GET of the matching label. The two
     * products labels have their own flags, and any other label changes isOnline.
     */
    private boolean isOnline = true;
    private boolean isProductsOnline = true;
    private boolean isProductsAvailableOnline = true;

    /**
     * Starts true, so no queued GET runs until the disable observable emits false, although
     * updateResource still accepts and queues requests meanwhile.
     */
    private boolean isDisabled=true;

    // Block subscription
    private Subscription disableCapiListener;

    /**
     * fromCache is true when the response comes from the model rather than a fresh network result,
     * including the fallback after a failed GET.
     */
    public interface RequestListener {
        void onRequestCompleted(@NonNull CapiResponse response, boolean fromCache);
        void onRequestFailed(Throwable error);
    }

    private CapiTokenListener tokenListener = null;

    /**
     * Pending requests are kept in arrival order, and a parent is added before the child that
     * needed it. Because updateResource checks getRequestForCall before adding, a call appears at
     * most once across both lists.
     */
    private final LinkedList<Request> pendingRequests = new LinkedList<>();
    private final LinkedList<Request> activeRequests = new LinkedList<>();

    public CapiClient(CapiNetInterface capiHttpClient,
                      String baseUrl,
                      Observable<Boolean> disableCapiOb) {
        model = new CapiModel(baseUrl);

        this.capiHttpClient = capiHttpClient;
        // Each emitted value goes to handleBlock, which ignores values equal to the current state.
        this.disableCapiListener = disableCapiOb.subscribe((e)->handleBlock(e));

        Log.d(TAG, "Created with base url " + baseUrl);

    }
    /**
     * Pausing empties both request lists and cancels network work through reset, and resuming
     * restarts the queue with whatever is pending. Because isDisabled starts true, a first
     * emission of true changes nothing.
     */
    private void handleBlock(boolean pause) {
        Log.e("BLOCK", "CAPI BLOCKED:" +pause);

        // if state has not changed
        if(isDisabled==pause) return;

        Log.e("BLOCK", "CAPI CHANGED BLOCKED:" + isDisabled + " -> " + pause);

        if(pause) {
            isDisabled = true;
            reset();
        }
        else {
            isDisabled = false;
            handleNextQueuedResource();
        }
    }

    /**
     * Reached from handleBlock and from CapiImpl.reset. The latter leaves isDisabled unchanged, so
     * an enabled client keeps running later updateResource calls.
     */
    public void reset() {
        Log.d(TAG, "Cancelling all pending requests");

        pendingRequests.clear();
        activeRequests.clear();
        capiHttpClient.cancelAllRequests();
    }

    public void setTokenListener(CapiTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public void setToken(@Nullable CapiToken token) {
        capiHttpClient.setToken(token);
    }

    private void handleTokenExpired() {
        if (tokenListener != null) {
            tokenListener.onTokenExpired();
        }
    }

    /**
     * Labels with no stored response are ignored. A later updateResource serves the stored
     * response only while its isExpired returns false.
     */
    public void invalidateResource(CapiResourceLabel label, long since) {
        CapiResponse response = model.getResponseForLabel(label);

        if (response != null) {
            response.invalidate(since);
        }
    }

    /**
     * Checks run in this order: unknown label, GET not permitted, unexpired stored response
     * (reported at once with fromCache true), call blocked after failures, request already queued
     * or running (the listener joins it). Only then is the parent updated and a new request
     * appended, so any request for the parent sits ahead of the child's. The listener may be null.
     */
    public synchronized void updateResource(final CapiResourceLabel label,
                                            final RequestListener listener) {
        final CapiCallImpl call = model.getCallForLabel(label);

        if (call == null) {
            if (listener != null) {
                listener.onRequestFailed(new CapiError("No call for label " + label.name()));
            }
            return;
        }

        // 1 = GET
        if (!call.hasFlags(1)) {
            Log.w(TAG, "GET not allowed for " + call.getName());

            if (listener != null) {
                listener.onRequestFailed(new CapiError("Get not allowed for " + call.getName()));
            }

            return;
        }

        Log.d(TAG, "Update resource " + call.getName());

        CapiResponse response = model.getResponseForLabel(label);

        // An expired response falls through to a network request, but it stays stored and serves
        // as the fallback if that request fails.
        if (response != null && !response.isExpired()) {
            Log.d(TAG, "Resource cache still valid for " + call.getName());

            if (listener != null) {
                listener.onRequestCompleted(response, true);
            }

            return;
        }

        if (call.isTemporarilyBlocked()) {
            if (listener != null) {
                listener.onRequestFailed(new CapiError("Call temporarily blocked >> max number of tries reached for call " + call.getName()));
            }
            return;
        }

        // Check if request is already active or pending for the call
        Request request = getRequestForCall(call);
        // Two updates of one label before the first finishes give one request with two listeners,
        // and both are told the single network result. The identity test works because the model
        // keeps one call object per label.
        if (request != null) {
            Log.d(TAG, "--RESOURCE update already scheduled for " + call.getName() + " " + capiHttpClient.toString());
            request.addListener(listener);
            return;
        }

        // Make sure parent is updated
        CapiResourceLabel parentLabel = call.getParentResource();
        if (parentLabel != null) {
            Log.d(TAG, "Update parent resource " + parentLabel + " for " + call.getName());
            // Recursive and listener-less, so for child A with parent B and grandparent C the
            // pending list receives C, then B, then A.
            updateResource(parentLabel, null);
        }

        Log.d(TAG, "--RESOURCE Adding " + call.getName() + " to pending request queue " + capiHttpClient.toString());
        request = addRequestForCall(call);
        request.addListener(listener);

        handleNextQueuedResource();
    }

    /**
     * Starts requests by recursing once per started request, and is called again from each
     * completion callback. While other requests are active, a head whose call is not yet available
     * blocks everything behind it, so a parent's response can set the child's availability before
     * the child runs. With nothing active, the head runs regardless.
     */
    private void handleNextQueuedResource() {
        if(isDisabled) {
            Log.d(TAG, "CapiClient is waiting for go or disabled");
            return;
        }

        if (activeRequests.size() > MAX_REQUESTS) {
            Log.d(TAG, "Active request queue full: " + MAX_REQUESTS);
            return;
        }

        if (pendingRequests.size() > 0) {
            Log.d(TAG, "Pending request queue: " + pendingRequests.size());

            final Request request = pendingRequests.getFirst();

            // Example: parent P is active and child C is next with unknown availability, so C
            // waits. P's completion stores its response, removes P from the active list and calls
            // back here, and C then starts whether or not P made it available.
            if (activeRequests.size() > 0 && !request.getCall().isAvailable()) {
                Log.d(TAG, "Next call not yet available: " + request.getCall().getName());

                if (request.getCall().getLabel() == POSTPAID_SUBSCRIPTION_PRODUCTS) {
                    isProductsOnline = false;
                }
                else if (request.getCall().getLabel() == POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS) {
                    isProductsAvailableOnline = false;
                }
            }
            else {
                // Moved before execution so the callbacks can remove it from the active list, and
                // so getRequestForCall treats it as running.
                pendingRequests.removeFirst();
                activeRequests.add(request);

                executeGetRequestForCall(request.getCall(), new RequestListener() {
                    public void onRequestCompleted(@NonNull CapiResponse response, boolean fromCache) {
                        activeRequests.remove(request);
                        request.notifyCompleted(response, fromCache);
                        handleNextQueuedResource();
                    }

                    public void onRequestFailed(Throwable error) {
                        activeRequests.remove(request);
                        request.notifyFailed(error);
                        handleNextQueuedResource();
                    }
                });

                // Ends when the pending list is empty, the head must wait, or the client is
                // disabled.
                handleNextQueuedResource();
            }
        }
        else {
            Log.d(TAG, "Pending request queue empty");
        }
    }

    /**
     * Runs outside the queue, and the result is not stored in the model. With availability still
     * unknown, the parent is updated first so its response can supply this call's URL and
     * availability. The parameterized GET starts only after the parent succeeds, and a parent
     * failure becomes the stream's error. Nothing runs until the Observable is subscribed.
     */
    public Observable<CapiResponse> getResource(CapiResourceLabel label,
                                                String parameter) {
        final CapiCall call = model.getCallForLabel(label);

        // 16 = parameterized GET
        if (call == null || !call.hasFlags(16)) {
            return Observable.error(new IllegalArgumentException("Parameterized GET not allowed for " + label.name()));
        }

        if (call.getAvailability() == CapiCallImpl.Availability.UNKNOWN) {
            return Observable.create(new Observable.OnSubscribe<CapiResponse>() {
                @Override
                public void call(final Subscriber<? super CapiResponse> subscriber) {
                    updateResource(call.getParentResource(), new RequestListener() {
                        @Override
                        public void onRequestCompleted(@NonNull CapiResponse response, boolean fromCache) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRequestFailed(Throwable error) {
                            subscriber.onError(error);
                        }
                    });
                }
            }).flatMap(new Func1<CapiResponse, Observable<CapiResponse>>() {
                @Override
                public Observable<CapiResponse> call(CapiResponse capiResponse) {
                    return capiHttpClient.get(call, parameter);
                }
            });
        }

        return capiHttpClient.get(call, parameter);
    }

    /**
     * The server response goes to the listener with fromCache false and is not stored. A label
     * without POST permission gets onRequestFailed with a null error, so listeners must accept
     * null. On error, token expiry and access denial are handled before the listener hears of it.
     */
    public void postResource(CapiResourceLabel label,
                             JSONObject data,
                             final RequestListener listener) {
        final CapiCallImpl call = model.getCallForLabel(label);

        // 4 = POST
        if (call == null || !call.hasFlags(4)) {
            Log.w(TAG, "POST not allowed for " + (call != null ? call.getName() : label.name()));

            if (listener != null) {
                listener.onRequestFailed(null);
            }
            return;
        }

        capiHttpClient.post(call, data).subscribe((res) -> {
            if (listener != null) {
                listener.onRequestCompleted(res, false);
            }
        }, (e) -> {
            if (e instanceof CapiError && ((CapiError) e).isTokenExpired()) {
                handleTokenExpired();
            }

            if (e instanceof CapiError) {
                handleAccessDeniedByServer(call, (CapiError) e);
            }

            if (listener != null) {
                listener.onRequestFailed(e);
            }
        });
    }

    /**
     * Same flow as postResource, but success is reported with a null response instead of the
     * server's reply.
     */
    public void putResource(CapiResourceLabel label,
                            JSONObject data,
                            final RequestListener listener) {

        final CapiCallImpl call = model.getCallForLabel(label);

        // 2 = PUT
        if (call == null || !call.hasFlags(2)) {
            Log.w(TAG, "PUT not allowed for " + (call != null ? call.getName() : label.name()));

            if (listener != null) {
                listener.onRequestFailed(null);
            }
            return;
        }

        capiHttpClient.put(call, data).subscribe((res) -> {
            if (listener != null) {
                listener.onRequestCompleted(null, false);
            }
        }, (e) -> {
            if (e instanceof CapiError && ((CapiError) e).isTokenExpired()) {
                handleTokenExpired();
            }

            if (e instanceof CapiError) {
                handleAccessDeniedByServer(call, (CapiError) e);
            }

            if (listener != null) {
                listener.onRequestFailed(e);
            }
        });
    }

    /**
     * Same flow with DELETE. Success reports a null response, and errors skip the access-denied
     * reporting.
     */
    public void deleteResource(final CapiResourceLabel label,
                               final RequestListener listener) {
        final CapiCallImpl call = model.getCallForLabel(label);

        // 8 = DELETE
        if (call == null || !call.hasFlags(8)) {
            Log.w(TAG, "PUT not allowed for " + (call != null ? call.getName() : label.name()));

            if (listener != null) {
                listener.onRequestFailed(null);
            }
            return;
        }

        capiHttpClient.delete(call).subscribe((res) -> {
            if (listener != null) {
                listener.onRequestCompleted(null, false);
            }
        }, (e) -> {
            if (e instanceof CapiError && ((CapiError) e).isTokenExpired()) {
                handleTokenExpired();
            }

            if (listener != null) {
                listener.onRequestFailed(e);
            }
        });
    }

    /**
     * The GET runs on the io scheduler and its outcome is delivered on the Android main thread, so
     * the queue callbacks run there. On success it sets the flags, stores the response in the
     * model (which may update linked calls and the cache) and reports it fresh. On failure it
     * falls back to any response the model still holds, even an expired one, with fromCache true.
     * Only when nothing is held does the listener see the error.
     */
    private void executeGetRequestForCall(final CapiCallImpl call, final RequestListener listener) {
        capiHttpClient.get(call, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    isOnline = true;

                    if (call.getLabel() == POSTPAID_SUBSCRIPTION_PRODUCTS) {
                        isProductsOnline = true;
                    }
                    if (call.getLabel() == POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS) {
                        isProductsAvailableOnline = true;
                    }

                    model.putResponseForCall(call, res, false);

                    if (listener != null) {
                        listener.onRequestCompleted(res, false);
                    }

                }, (e) -> {
                    if (e instanceof CapiError) {
                        handleAccessDeniedByServer(call, (CapiError) e);
                    }

                    // Calls denied by the server, or not yet available, do not count as going
                    // offline.
                    if (call.isAvailable() && !(e instanceof CapiError && ((CapiError) e).isAccessDeniedByServer())) {
                        if (call.getLabel() == POSTPAID_SUBSCRIPTION_PRODUCTS) {
                            isProductsOnline = false;
                        }
                        else if (call.getLabel() == POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS) {
                            isProductsAvailableOnline = false;
                        }
                        else {
                            isOnline = false;
                        }
                    }

                    if (e instanceof CapiError && ((CapiError) e).isTokenExpired()) {
                        handleTokenExpired();
                    }

                    // Failures without network access do not add to the call's failure count.
                    if (e instanceof CapiError && !((CapiError) e).isNoInternet()) {
                        call.incrementFailure();
                    }

                    CapiResponse response = model.getResponseForLabel(call.getLabel());
                    if (response != null) {
                        Log.d(TAG, "Using cached response");

                        if (listener != null) {
                            listener.onRequestCompleted(response, true);
                        }
                    }
                    else {
                        Log.e(TAG, "No cached response, call failed");

                        if (listener != null) {
                            listener.onRequestFailed(e);
                        }
                    }
                });
    }

    /**
     * Acts only on access-denied errors. It logs the call, its parent call if any, and the cache
     * state to Crashlytics as warnings, then records a non-fatal exception named after the call.
     */
    private void handleAccessDeniedByServer(CapiCallImpl call, CapiError capiError) {
        if(capiError.isAccessDeniedByServer()) {
            StringBuilder err = new StringBuilder("403 >> " + call.getName());
            Crashlytics.log(Log.WARN, "Call", call.toString());
            if(call.getParentResource()!=null) {
                Crashlytics.log(Log.WARN, "Parent", model.getCallForLabel(call.getParentResource()).toString());
            }
            Crashlytics.log(Log.WARN, "Cache", model.getCache().printCurrentState());
            Crashlytics.logException(new IllegalStateException(err.toString()));
        }
    }

    private Request addRequestForCall(CapiCallImpl call) {
        Request request = new Request(call);

        pendingRequests.addLast(request);

        return request;
    }

    /**
     * Active requests are searched first, then pending ones, by identity of the call object.
     */
    private Request getRequestForCall(CapiCallImpl call) {
        for (Request request : activeRequests) {
            if (request.getCall() == call) {
                return request;
            }
        }

        for (Request request : pendingRequests) {
            if (request.getCall() == call) {
                return request;
            }
        }

        return null;
    }

    public Date getLastUpdateDate() {
        return model.getLastUpdateDate();
    }

    public void setCache(CapiCache cache) {
        model.setCache(cache);
    }

    public CapiModel getModel() {
        return model;
    }

    /**
     * Holds one queued GET and the listeners waiting on it. Null listeners are dropped, so a
     * request made for a parent update may have none. The list is created on first use and never
     * holds the same listener twice.
     */
    private static class Request {
        private final CapiCallImpl call;
        private ArrayList<RequestListener> listeners;

        public Request(CapiCallImpl call) {
            this.call = call;
        }

        public CapiCallImpl getCall() {
            return call;
        }

        public void addListener(RequestListener listener) {
            if (listener == null) {
                return;
            }

            Log.d(TAG, "Add listener to request for resource " + call.getName());

            if (listeners == null) {
                listeners = new ArrayList<>();
            }

            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void notifyCompleted(CapiResponse response, boolean fromCache) {
            if (listeners != null) {
                for (RequestListener listener : listeners) {
                    listener.onRequestCompleted(response, fromCache);
                }
            }
        }

        public void notifyFailed(Throwable error) {
            if (listeners != null) {
                for (RequestListener listener : listeners) {
                    listener.onRequestFailed(error);
                }
            }
        }
    }

    /**
     * Only queued GET outcomes and queue waits change these flags.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public boolean isProductsOnline() {
        return isProductsOnline;
    }

    public boolean isProductsAvailableOnline() {
        return isProductsAvailableOnline;
    }

    public boolean areProductsResourcesOnline() {
        return isProductsOnline && isProductsAvailableOnline;
    }
}
