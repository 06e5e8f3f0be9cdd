/*
 * Exposes one typed action object per backend resource, all built over a single shared adapter
 * around a CapiClient. The constructor pairs each resource label with a function that turns the
 * request object into JSON and a function that turns a CapiResponse into the result type, and the
 * accessors hand out these prebuilt objects. When a caller invokes put, post, delete or get, the
 * action converts its input and forwards it to the adapter. The adapter turns the client's
 * callback calls into RxJava Observables, and results are delivered on the Android main thread. No
 * call order is needed beyond constructing with a client.
 */
package nl.elmeno.tmobile.capi.impl;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;
import nl.elmeno.tmobile.capi.model.entity.Community;
import nl.elmeno.tmobile.capi.model.entity.DeviceId;
import nl.elmeno.tmobile.capi.model.entity.NetworkEventId;
import nl.elmeno.tmobile.capi.model.entity.NetworkScanId;
import nl.elmeno.tmobile.capi.model.entity.PaymentStatus;
import nl.elmeno.tmobile.capi.model.prepaid.PrepaidBundleStatus;
import nl.elmeno.tmobile.capi.model.request.CookieSettings;
import nl.elmeno.tmobile.capi.model.request.NetworkEvent;
import nl.elmeno.tmobile.capi.model.request.NetworkScan;
import nl.elmeno.tmobile.capi.model.request.NetworkScanUpdate;
import nl.elmeno.tmobile.capi.model.request.PaymentCreate;
import nl.elmeno.tmobile.capi.model.request.PaymentCreated;
import nl.elmeno.tmobile.capi.model.request.PostpaidDataBundleFupReset;
import nl.elmeno.tmobile.capi.model.request.PostpaidSubscriptionProducts;
import nl.elmeno.tmobile.capi.model.request.PostpaidSubscriptionServices;
import nl.elmeno.tmobile.capi.model.request.PushNotificationRegistration;
import nl.elmeno.tmobile.capi.model.request.RedeemRoamingVoucher;
import nl.elmeno.tmobile.capi.model.request.RegisterDevice;
import nl.elmeno.tmobile.capi.model.request.RoamingBundles;
import nl.elmeno.tmobile.capi.net.CapiActionInterface;
import nl.elmeno.tmobile.capi.net.CapiActions;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each field is created once in the constructor and never reassigned. The first type argument is
 * the request type that put and post accept, and the second is the result type that post and get
 * emit.
 */
public class CapiActionsImpl implements CapiActions {
    private final ResourceActions<PostpaidDataBundleFupReset, Boolean> postpaidDataBundleFupReset;
    private final ResourceActions<PostpaidSubscriptionProducts, Boolean> postpaidSubscriptionProducts;
    private final ResourceActions<PostpaidSubscriptionServices, Boolean> postpaidSubscriptionServices;
    private final ResourceActions<CookieSettings, Boolean> cookieSettings;
    private final ResourceActions<RoamingBundles, Boolean> roamingBundles;
    private final ResourceActions<RedeemRoamingVoucher, Boolean> redeemRoamingVoucher;
    private final ResourceActions<Community, Boolean> community;
    private final ResourceActions<PushNotificationRegistration, Boolean> pushNotificationRegistration;
    private final ResourceActions<PaymentCreate, PaymentCreated> paymentCreate;
    private final ResourceActions<String, PaymentStatus> paymentStatus;
    private final ResourceActions<PrepaidBundleStatus, Boolean> prepaidBundleStatus;
    private final ResourceActions<RegisterDevice, DeviceId> registerDevice;
    private final ResourceActions<NetworkScan, NetworkScanId> networkScan;
    private final ResourceActions<NetworkScanUpdate, NetworkScanId> networkScanUpdate;
    private final ResourceActions<NetworkEvent, NetworkEventId> networkEvent;

    public CapiActionsImpl(CapiClient client) {
        // One adapter instance is shared by every action, so all requests go through the same
        // client.
        CapiWrapper capi = new CapiWrapperImpl(client);

        // Actions whose response carries nothing needed use AS_BOOLEAN, which emits true for any
        // successful response without looking at it.
        postpaidDataBundleFupReset = new ResourceActions<>(
                capi, CapiResourceLabel.POSTPAID_DATA_BUNDLE_FUP_RESET,
                PostpaidDataBundleFupReset::toJSON, ResourceActions.AS_BOOLEAN);
        postpaidSubscriptionProducts = new ResourceActions<>(
                capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_PRODUCTS,
                PostpaidSubscriptionProducts::toJSON, ResourceActions.AS_BOOLEAN);
        postpaidSubscriptionServices = new ResourceActions<>(
                capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_SERVICES,
                PostpaidSubscriptionServices::toJSON, ResourceActions.AS_BOOLEAN);
        cookieSettings = new ResourceActions<>(
                capi, CapiResourceLabel.COOKIE_SETTINGS,
                CookieSettings::toJSON, ResourceActions.AS_BOOLEAN);
        roamingBundles = new ResourceActions<>(
                capi, CapiResourceLabel.ROAMING_BUNDLES,
                RoamingBundles::toJSON, ResourceActions.AS_BOOLEAN);
        redeemRoamingVoucher = new ResourceActions<>(
                capi, CapiResourceLabel.REDEEM_ROAMING_VOUCHER,
                RedeemRoamingVoucher::toJSON, ResourceActions.AS_BOOLEAN);
        community = new ResourceActions<>(
                capi, CapiResourceLabel.COMMUNITY,
                Community::toJSON, ResourceActions.AS_BOOLEAN);
        pushNotificationRegistration = new ResourceActions<>(
                capi, CapiResourceLabel.PUSH_NOTIFICATION_REGISTRATION,
                PushNotificationRegistration::toJSON, ResourceActions.AS_BOOLEAN);
        // The created payment is read from the response headers rather than the body, and the
        // mapper runs only when the request completes successfully.
        paymentCreate = new ResourceActions<>(
                capi, CapiResourceLabel.PAYMENT_CREATE,
                PaymentCreate::toJSON, response -> new PaymentCreated(response.getHeaders()));
        // No request converter is given here. The get path only uses the label, the path variable
        // and the mapper, and PaymentStatus is built from the whole response.
        paymentStatus = new ResourceActions<>(
                capi, CapiResourceLabel.PAYMENT_STATUS,
                null, PaymentStatus::new);
        prepaidBundleStatus = new ResourceActions<>(
                capi, CapiResourceLabel.PREPAID_BUNDLE_STATUS,
                PrepaidBundleStatus::toJSON, ResourceActions.AS_BOOLEAN);
        // The register, scan and event actions likewise build their identifiers from the response
        // headers.
        registerDevice = new ResourceActions<>(
                capi, CapiResourceLabel.REGISTER_DEVICE,
                RegisterDevice::toJSON, response -> new DeviceId(response.getHeaders()));
        networkScan = new ResourceActions<>(
                capi, CapiResourceLabel.NETWORK_SCAN,
                NetworkScan::toJSON, response -> new NetworkScanId(response.getHeaders()));
        // Shares the NETWORK_SCAN label with networkScan; the two differ only in the request type
        // they serialize.
        networkScanUpdate = new ResourceActions<>(
                capi, CapiResourceLabel.NETWORK_SCAN,
                NetworkScanUpdate::toJSON, response -> new NetworkScanId(response.getHeaders()));
        networkEvent = new ResourceActions<>(
                capi, CapiResourceLabel.NETWORK_EVENT,
                NetworkEvent::toJSON, response -> new NetworkEventId(response.getHeaders()));
    }

    /**
     * Each accessor returns the instance built in the constructor, so every call yields the same
     * object with the same label and mappers.
     */
    @NonNull
    @Override
    public CapiActionInterface<PostpaidDataBundleFupReset, Boolean> postpaidDataBundleFupReset() {
        return postpaidDataBundleFupReset;
    }

    @NonNull
    @Override
    public CapiActionInterface<PostpaidSubscriptionProducts, Boolean> postpaidSubscriptionProducts() {
        return postpaidSubscriptionProducts;
    }

    @NonNull
    @Override
    public CapiActionInterface<PostpaidSubscriptionServices, Boolean> postpaidSubscriptionServices() {
        return postpaidSubscriptionServices;
    }

    @NonNull
    @Override
    public CapiActionInterface<CookieSettings, Boolean> cookieSettings() {
        return cookieSettings;
    }

    @NonNull
    @Override
    public CapiActionInterface<RoamingBundles, Boolean> roamingBundles() {
        return roamingBundles;
    }

    @NonNull
    @Override
    public CapiActionInterface<RedeemRoamingVoucher, Boolean> redeemRoamingVoucher() {
        return redeemRoamingVoucher;
    }

    @NonNull
    @Override
    public CapiActionInterface<Community, Boolean> community() {
        return community;
    }

    @NonNull
    @Override
    public CapiActionInterface<PushNotificationRegistration, Boolean> pushNotificationRegistration() {
        return pushNotificationRegistration;
    }

    @NonNull
    @Override
    public CapiActionInterface<PaymentCreate, PaymentCreated> paymentCreate() {
        return paymentCreate;
    }

    @NonNull
    @Override
    public CapiActionInterface<String, PaymentStatus> paymentStatus() {
        return paymentStatus;
    }

    @NonNull
    @Override
    public CapiActionInterface<PrepaidBundleStatus, Boolean> prepaidBundleStatus() {
        return prepaidBundleStatus;
    }

    @NonNull
    @Override
    public CapiActionInterface<RegisterDevice, DeviceId> registerDevice() {
        return registerDevice;
    }

    @NonNull
    @Override
    public CapiActionInterface<NetworkScan, NetworkScanId> networkScan() {
        return networkScan;
    }

    /**
     * The accessor name differs from the field name; it returns the update action bound to the
     * network scan label.
     */
    @NonNull
    @Override
    public CapiActionInterface<NetworkScanUpdate, NetworkScanId> updateNetworkScan() {
        return networkScanUpdate;
    }

    @NonNull
    @Override
    public CapiActionInterface<NetworkEvent, NetworkEventId> networkEvent() {
        return networkEvent;
    }

    // region CapiWrapper
    private interface CapiWrapper {
        <U> Observable<U> post(CapiResourceLabel resourceLabel, JSONObject json,
                               Func1<CapiResponse, U> responseMapper);

        /**
         * put and delete return Boolean only, unlike post and get, which take a mapper for the
         * response.
         */
        Observable<Boolean> put(CapiResourceLabel resourceLabel, JSONObject json);

        Observable<Boolean> delete(CapiResourceLabel resourceLabel);

        <U> Observable<U> get(CapiResourceLabel resourceLabel, String pathVariable,
                              Func1<CapiResponse, U> responseMapper);
    }

    /**
     * Adapts CapiClient's listener-based post, put and delete calls to Observables, and passes get
     * through to the client's own Observable.
     */
    private static class CapiWrapperImpl implements CapiWrapper {
        private final CapiClient capi;

        public CapiWrapperImpl(CapiClient client) {
            this.capi = client;
        }

        @Override
        public <U> Observable<U> post(CapiResourceLabel resourceLabel, JSONObject json,
                                      Func1<CapiResponse, U> responseMapper) {
            // Observable.create defers the request, so nothing is sent until subscription and each
            // new subscriber triggers a separate postResource call. On success the mapped value is
            // emitted once, followed by completion; on failure only onError is signalled. The
            // uiThread flag from the client is not consulted.
            return Observable.create(subscriber ->
                    capi.postResource(resourceLabel, json, new CapiClient.RequestListener() {
                        @Override
                        public void onRequestCompleted(@NonNull final CapiResponse response, boolean uiThread) {
                            subscriber.onNext(responseMapper.call(response));
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRequestFailed(Throwable error) {
                            subscriber.onError(error);
                        }
                    }));
        }

        @Override
        public Observable<Boolean> put(CapiResourceLabel resourceLabel, JSONObject json) {
            return Observable.create(subscriber ->
                    capi.putResource(resourceLabel, json, new CapiClient.RequestListener() {
                        @Override
                        public void onRequestCompleted(@NonNull CapiResponse response, boolean uiThread) {
                            // The response is ignored and any completed request emits true, so a
                            // put can only be judged by whether it errors.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRequestFailed(Throwable error) {
                            subscriber.onError(error);
                        }
                    }));
        }

        @Override
        public Observable<Boolean> delete(CapiResourceLabel resourceLabel) {
            return Observable.create(subscriber ->
                    capi.deleteResource(resourceLabel, new CapiClient.RequestListener() {
                        @Override
                        public void onRequestCompleted(@NonNull CapiResponse response, boolean uiThread) {
                            // Same contract as put: true then completion on success, and an error
                            // otherwise.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRequestFailed(Throwable error) {
                            subscriber.onError(error);
                        }
                    }));
        }

        @Override
        public <U> Observable<U> get(CapiResourceLabel resourceLabel, String pathVariable,
                                     Func1<CapiResponse, U> responseMapper) {
            // The client already returns an Observable here, so the mapper is applied with map
            // instead of a listener. When the request runs then follows whatever getResource does.
            return capi.getResource(resourceLabel, pathVariable).map(responseMapper);
        }
    }
    // endregion

    private static class ResourceActions<T, U> implements CapiActionInterface<T, U> {
        /**
         * Applied to the caller's item in put and post to build the request body. It is null for
         * the payment status action, which is only read through get.
         */
        private final Func1<T, JSONObject> convert;
        /**
         * Used only by post and get; put and delete emit true without it.
         */
        private final Func1<CapiResponse, U> responseConvert;
        private final CapiWrapper capi;
        private final CapiResourceLabel label;
        /**
         * Shared mapper for actions whose success needs no data from the response.
         */
        private static final Func1<CapiResponse, Boolean> AS_BOOLEAN = response -> true;

        ResourceActions(CapiWrapper capi, CapiResourceLabel label, Func1<T, JSONObject> convert, Func1<CapiResponse, U> responseConvert) {
            this.capi = capi;
            this.label = label;
            this.convert = convert;
            this.responseConvert = responseConvert;
        }

        @NonNull
        @Override
        public Observable<Boolean> put(@NonNull T item) {
            // convert runs as soon as put is called, before any subscription, so an exception from
            // serialization is thrown to the caller rather than passed to onError. subscribeOn
            // moves the putResource call onto the IO scheduler, and observeOn then delivers true
            // or the error on the main thread.
            return capi.put(label, convert.call(item))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @NonNull
        @Override
        public Observable<U> post(@NonNull T item) {
            // Unlike put there is no subscribeOn, so postResource is called on whichever thread
            // subscribes and only delivery moves to the main thread. The converter also runs
            // eagerly here.
            return capi.post(label, convert.call(item), responseConvert)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<Boolean> delete() {
            // Deletes by label alone with no body. The request starts on the subscribing thread
            // and the result arrives on the main thread.
            return capi.delete(label)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @NonNull
        @Override
        public Observable<U> get(String pathVariable) {
            // The path variable is passed unchanged to the client, and the mapped result or any
            // error is observed on the main thread.
            return capi.get(label, pathVariable, responseConvert)
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
