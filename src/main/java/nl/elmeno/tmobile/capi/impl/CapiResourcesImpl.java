/*
 * Exposes one cached, observable handle per remote resource type and lets callers also look a
 * handle up by its resource label. The constructor wraps the client in a single CapiWrapperImpl,
 * shared by every handle, which turns the client's callback-based updateResource into an
 * Observable. Each ResourceActions fetches through that wrapper and converts the raw response into
 * its typed resource. It keeps the latest value for later get() calls and pushes it to
 * observable() subscribers. At most one request per handle is outstanding at a time, and results
 * are delivered on the Android main thread.
 */
package nl.elmeno.tmobile.capi.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import nl.elmeno.tmobile.capi.impl.core.CapiCallImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;
import nl.elmeno.tmobile.capi.model.entity.Contract;
import nl.elmeno.tmobile.capi.model.prepaid.PrepaidBundleStatus;
import nl.elmeno.tmobile.capi.model.resource.Account;
import nl.elmeno.tmobile.capi.model.resource.AvailableRoamingBundles;
import nl.elmeno.tmobile.capi.model.resource.BaseResource;
import nl.elmeno.tmobile.capi.model.resource.Community;
import nl.elmeno.tmobile.capi.model.resource.Connection;
import nl.elmeno.tmobile.capi.model.resource.Customer;
import nl.elmeno.tmobile.capi.model.resource.HandsetAgreements;
import nl.elmeno.tmobile.capi.model.resource.InvoicePaymentSettings;
import nl.elmeno.tmobile.capi.model.resource.InvoicePaymentStatus;
import nl.elmeno.tmobile.capi.model.resource.Invoices;
import nl.elmeno.tmobile.capi.model.resource.LoyaltyStatus;
import nl.elmeno.tmobile.capi.model.resource.PostpaidBundleStatus;
import nl.elmeno.tmobile.capi.model.resource.PostpaidBundleStatusDetails;
import nl.elmeno.tmobile.capi.model.resource.PostpaidDataBundleAvailableFupResets;
import nl.elmeno.tmobile.capi.model.resource.PostpaidDataBundleStatus;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscription;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionAvailableProducts;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionAvailableServices;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionProducts;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionServices;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptions;
import nl.elmeno.tmobile.capi.model.resource.PrepaidSubscription;
import nl.elmeno.tmobile.capi.model.resource.PrepaidSubscriptionAvailableProducts;
import nl.elmeno.tmobile.capi.model.resource.PrepaidSubscriptionAvailableRecurringProducts;
import nl.elmeno.tmobile.capi.model.resource.PushNotificationRegistrationStatus;
import nl.elmeno.tmobile.capi.model.resource.RegisteredDevice;
import nl.elmeno.tmobile.capi.model.resource.RoamingBundles;
import nl.elmeno.tmobile.capi.model.resource.Subscriber;
import nl.elmeno.tmobile.capi.model.resource.Subscription;
import nl.elmeno.tmobile.capi.net.CapiResourceInterface;
import nl.elmeno.tmobile.capi.net.CapiResources;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

class CapiResourcesImpl implements CapiResources {

    /**
     * Filled as a side effect of createResourceActions while the constructor assigns the fields,
     * so byLabel can reach the same instances the typed accessors return. A label that was never
     * registered is simply absent, and byLabel then returns null. Registering a label twice would
     * make byLabel return the later handle while the earlier field still holds the first.
     */
    private final Map<CapiResourceLabel, ResourceActions<? extends BaseResource>> map = new HashMap<>();

    private final ResourceActions<Account> account;
    private final ResourceActions<Customer> customer;
    private final ResourceActions<Invoices> invoices;
    private final ResourceActions<InvoicePaymentStatus> invoicePaymentStatus;
    private final ResourceActions<InvoicePaymentSettings> invoicePaymentSettings;
    private final ResourceActions<HandsetAgreements> handsetAgreement;
    private final ResourceActions<Subscription> subscription;
    private final ResourceActions<Subscriber> subscriber;
    private final ResourceActions<PostpaidBundleStatus> postpaidBundleStatus;
    private final ResourceActions<PostpaidBundleStatusDetails> postpaidBundleStatusDetails;
    private final ResourceActions<PostpaidDataBundleStatus> postpaidDataBundleStatus;
    private final ResourceActions<PostpaidDataBundleAvailableFupResets> postpaidDataBundleAvailableFupResets;
    private final ResourceActions<PostpaidSubscriptionProducts> postpaidSubscriptionProducts;
    private final ResourceActions<PostpaidSubscriptionAvailableProducts> postpaidSubscriptionAvailableProducts;
    private final ResourceActions<PostpaidSubscription> postpaidSubscription;
    private final ResourceActions<PostpaidSubscriptions> postpaidSubscriptions;
    private final ResourceActions<PrepaidBundleStatus> prepaidBundleStatus;
    private final ResourceActions<PrepaidSubscription> prepaidSubscription;
    /**
     * This field and the next are typed as the interface rather than ResourceActions. The
     * assignment still works because createResourceActions returns a ResourceActions, which
     * implements CapiResourceInterface.
     */
    private final CapiResourceInterface<PrepaidSubscriptionAvailableProducts> prepaidAvailableProducts;
    private final CapiResourceInterface<PrepaidSubscriptionAvailableRecurringProducts> prepaidAvailableRecurringProducts;
    private final ResourceActions<LoyaltyStatus> loyaltyStatus;
    private final ResourceActions<PostpaidSubscriptionServices> postpaidSubscriptionServices;
    private final ResourceActions<PostpaidSubscriptionAvailableServices> postpaidSubscriptionAvailableServices;
    private final ResourceActions<Connection> connection;
    private final ResourceActions<RoamingBundles> roamingBundles;
    private final ResourceActions<AvailableRoamingBundles> availableRoamingBundles;
    private final ResourceActions<Community> community;
    private final ResourceActions<PushNotificationRegistrationStatus> pushNotificationRegistrationStatus;
    private final ResourceActions<Contract> contract;
    private final ResourceActions<RegisteredDevice> registeredDevice;

    /**
     * Every handle receives the same wrapper, so all of them go through this one client. Each
     * createResourceActions call registers its handle in the map before returning it.
     */
    public CapiResourcesImpl(CapiClient client) {
        CapiWrapperImpl capi = new CapiWrapperImpl(client);
        account = createResourceActions(capi, CapiResourceLabel.ACCOUNT, Account::new);
        customer = createResourceActions(capi, CapiResourceLabel.CUSTOMER, Customer::new);
        invoices = createResourceActions(capi, CapiResourceLabel.INVOICES, Invoices::new);
        invoicePaymentStatus = createResourceActions(capi, CapiResourceLabel.INVOICE_PAYMENT_STATUS, InvoicePaymentStatus::new);
        invoicePaymentSettings = createResourceActions(capi, CapiResourceLabel.INVOICE_PAYMENT_SETTINGS, InvoicePaymentSettings::new);
        handsetAgreement = createResourceActions(capi, CapiResourceLabel.HANDSET_AGREEMENT, HandsetAgreements::new);
        subscription = createResourceActions(capi, CapiResourceLabel.SUBSCRIPTION, Subscription::new);
        subscriber = createResourceActions(capi, CapiResourceLabel.SUBSCRIBER, Subscriber::new);
        postpaidBundleStatus = createResourceActions(capi, CapiResourceLabel.POSTPAID_BUNDLE_STATUS, PostpaidBundleStatus::new);
        postpaidBundleStatusDetails = createResourceActions(capi, CapiResourceLabel.POSTPAID_BUNDLE_STATUS_DETAILS, PostpaidBundleStatusDetails::new);
        postpaidDataBundleStatus = createResourceActions(capi, CapiResourceLabel.POSTPAID_DATA_BUNDLE_STATUS, PostpaidDataBundleStatus::new);
        postpaidDataBundleAvailableFupResets = createResourceActions(capi, CapiResourceLabel.POSTPAID_DATA_BUNDLE_AVAILABLE_FUP_RESETS, PostpaidDataBundleAvailableFupResets::new);
        postpaidSubscriptionProducts = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_PRODUCTS, PostpaidSubscriptionProducts::new);
        postpaidSubscriptionAvailableProducts = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS, PostpaidSubscriptionAvailableProducts::new);
        postpaidSubscription = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION, PostpaidSubscription::new);
        postpaidSubscriptions = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTIONS, PostpaidSubscriptions::new);
        prepaidBundleStatus = createResourceActions(capi, CapiResourceLabel.PREPAID_BUNDLE_STATUS, PrepaidBundleStatus::new);
        prepaidSubscription = createResourceActions(capi, CapiResourceLabel.PREPAID_SUBSCRIPTION, PrepaidSubscription::new);
        prepaidAvailableProducts = createResourceActions(capi, CapiResourceLabel.PREPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS, PrepaidSubscriptionAvailableProducts::new);
        prepaidAvailableRecurringProducts = createResourceActions(capi, CapiResourceLabel.PREPAID_SUBSCRIPTION_AVAILABLE_RECURRING_PRODUCTS, PrepaidSubscriptionAvailableRecurringProducts::new);
        loyaltyStatus = createResourceActions(capi, CapiResourceLabel.LOYALTY_STATUS, LoyaltyStatus::new);
        postpaidSubscriptionServices = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_SERVICES, PostpaidSubscriptionServices::new);
        postpaidSubscriptionAvailableServices = createResourceActions(capi, CapiResourceLabel.POSTPAID_SUBSCRIPTION_AVAILABLE_SERVICES, PostpaidSubscriptionAvailableServices::new);
        connection = createResourceActions(capi, CapiResourceLabel.CONNECTION, Connection::new);
        roamingBundles = createResourceActions(capi, CapiResourceLabel.ROAMING_BUNDLES, RoamingBundles::new);
        availableRoamingBundles = createResourceActions(capi, CapiResourceLabel.AVAILABLE_ROAMING_BUNDLES, AvailableRoamingBundles::new);
        community = createResourceActions(capi, CapiResourceLabel.COMMUNITY, Community::new);
        pushNotificationRegistrationStatus = createResourceActions(capi, CapiResourceLabel.PUSH_NOTIFICATION_REGISTRATION_STATUS, PushNotificationRegistrationStatus::new);
        // The contract handle is keyed under POSTPAID_CONTRACT and the registeredDevice handle
        // under REGISTER_DEVICE. Those labels, not the field names, are what byLabel must be given
        // to find them.
        contract = createResourceActions(capi, CapiResourceLabel.POSTPAID_CONTRACT, Contract::new);
        registeredDevice = createResourceActions(capi, CapiResourceLabel.REGISTER_DEVICE, RegisteredDevice::new);
    }

    /**
     * The conv function builds the typed resource from a raw CapiResponse. Each caller passes a
     * constructor reference such as Account::new, so T's constructor must accept a CapiResponse.
     */
    private <T extends BaseResource> ResourceActions<T> createResourceActions(CapiWrapper capi, CapiResourceLabel key, Func1<CapiResponse, T> conv) {
        ResourceActions<T> a = new ResourceActions<>(capi, key, conv);
        map.put(key, a);
        return a;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Account> account() {
        return account;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Customer> customer() {
        return customer;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Invoices> invoices() {
        return invoices;
    }

    @NonNull
    @Override
    public CapiResourceInterface<InvoicePaymentStatus> invoicePaymentStatus() {
        return invoicePaymentStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<InvoicePaymentSettings> invoicePaymentSettings() {
        return invoicePaymentSettings;
    }

    @NonNull
    @Override
    public CapiResourceInterface<HandsetAgreements> handsetAgreement() {
        return handsetAgreement;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Subscription> subscription() {
        return subscription;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Subscriber> subscriber() {
        return subscriber;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidBundleStatus> postpaidBundleStatus() {
        return postpaidBundleStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidBundleStatusDetails> postpaidBundleStatusDetails() {
        return postpaidBundleStatusDetails;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidDataBundleStatus> postpaidDataBundleStatus() {
        return postpaidDataBundleStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidDataBundleAvailableFupResets> postpaidDataBundleAvailableFupResets() {
        return postpaidDataBundleAvailableFupResets;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscriptionProducts> postpaidSubscriptionProducts() {
        return postpaidSubscriptionProducts;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscriptionAvailableProducts> postpaidSubscriptionAvailableProducts() {
        return postpaidSubscriptionAvailableProducts;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscription> postpaidSubscription() {
        return postpaidSubscription;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscriptions> postpaidSubscriptions() {
        return postpaidSubscriptions;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PrepaidBundleStatus> prepaidBundleStatus() {
        return prepaidBundleStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PrepaidSubscription> prepaidSubscription() {
        return prepaidSubscription;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PrepaidSubscriptionAvailableProducts> prepaidAvailableProducts() {
        return prepaidAvailableProducts;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PrepaidSubscriptionAvailableRecurringProducts> prepaidAvailableRecurringProducts() {
        return prepaidAvailableRecurringProducts;
    }

    @NonNull
    @Override
    public CapiResourceInterface<LoyaltyStatus> loyaltyStatus() {
        return loyaltyStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscriptionServices> postpaidSubscriptionServices() {
        return postpaidSubscriptionServices;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PostpaidSubscriptionAvailableServices> postpaidSubscriptionAvailableServices() {
        return postpaidSubscriptionAvailableServices;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Connection> connection() {
        return connection;
    }

    @NonNull
    @Override
    public CapiResourceInterface<RoamingBundles> roamingBundles() {
        return roamingBundles;
    }

    @NonNull
    @Override
    public CapiResourceInterface<AvailableRoamingBundles> availableRoamingBundles() {
        return availableRoamingBundles;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Community> community() {
        return community;
    }

    @NonNull
    @Override
    public CapiResourceInterface<PushNotificationRegistrationStatus> pushNotificationRegistrationStatus() {
        return pushNotificationRegistrationStatus;
    }

    @NonNull
    @Override
    public CapiResourceInterface<Contract> contract() {
        return contract;
    }

    @NonNull
    @Override
    public CapiResourceInterface<RegisteredDevice> registeredDevice() {
        return registeredDevice;
    }

    /**
     * Returns the same handle instance as the matching typed accessor. The result is
     * wildcard-typed, so the caller has to know or cast the concrete resource type. The lookup
     * yields null for a label missing from the map.
     */
    @Nullable
    @Override
    public CapiResourceInterface<? extends BaseResource> byLabel(@NonNull CapiResourceLabel label) {
        return map.get(label);
    }

    /**
     * Narrow seam between ResourceActions and CapiClient: a fetch as an Observable, a timed
     * invalidation, and an availability check.
     */
    private interface CapiWrapper {
        Observable<CapiResponse> get(CapiResourceLabel label);

        void invalidate(CapiResourceLabel label, long time);

        @Deprecated
        boolean available(CapiResourceLabel label);
    }

    private static class CapiWrapperImpl implements CapiWrapper {
        private final CapiClient capi;

        CapiWrapperImpl(CapiClient capi) {
            this.capi = capi;
        }

        @Override
        public Observable<CapiResponse> get(CapiResourceLabel label) {
            // Observable.create defers the request until subscription, so each subscriber would
            // trigger its own updateResource call. ResourceActions subscribes exactly once per
            // fetch. A successful callback emits one response and then completes, making this a
            // single-value stream. The isNew flag is ignored, so cached and freshly fetched
            // responses are treated alike.
            return Observable.create(subscriber -> {
                capi.updateResource(label, new CapiClient.RequestListener() {
                    @Override
                    public void onRequestCompleted(@NonNull CapiResponse response, boolean isNew) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        // The failure becomes the stream's error and nothing is emitted.
                        // ResourceActions then clears its pending request so the next get() can
                        // retry.
                        subscriber.onError(e);
                    }
                });
            });
        }

        @Override
        public void invalidate(CapiResourceLabel label, long time) {
            // Passes the time through unchanged. ResourceActions.invalidate() sends 0 here when no
            // time is given.
            capi.invalidateResource(label, time);
        }

        @Override
        public boolean available(CapiResourceLabel label) {
            // A label with no call in the client's model counts as unavailable rather than causing
            // a null dereference.
            CapiCallImpl call = capi.getModel().getCallForLabel(label);
            return call != null && call.isAvailable();
        }
    }

    /**
     * Holds the per-resource state: the last converted value, a replaying subject for long-lived
     * observers, and a subject shared by callers waiting on the request in flight.
     */
    private static class ResourceActions<T extends BaseResource> implements CapiResourceInterface<T> {
        /**
         * BehaviorSubject replays the most recent value to each new observable() subscriber. Only
         * successful results are pushed into it, so fetch errors never reach or terminate these
         * subscribers.
         */
        private final BehaviorSubject<T> subject = BehaviorSubject.create();
        private final Observable<T> observable = subject.asObservable();
        private final CapiWrapper capi;
        private final CapiResourceLabel label;
        private final Func1<CapiResponse, T> convert;
        /**
         * Written only in the success callback, on the main thread. It is never cleared, so after
         * a failed refresh it still holds the previous value.
         */
        private T last;
        /**
         * Non-null exactly while a fetch started by get() has not yet finished. Both terminal
         * callbacks reset it, so the next stale get() starts a new request.
         */
        private PublishSubject<T> queue = null;

        ResourceActions(CapiWrapper capi, CapiResourceLabel label, Func1<CapiResponse, T> convert) {
            this.capi = capi;
            this.label = label;
            this.convert = convert;
        }

        @NonNull
        @Override
        public Observable<T> observable() {
            return observable;
        }

        @NonNull
        @Override
        public Observable<T> get() {
            // A present, unexpired value is returned synchronously without any network call.
            // Observable.just completes right after emitting it.
            if (last != null && !last.isExpired()) {
                return Observable.just(last);
            }
            // Concurrent callers share the request that is already in flight.
            if (queue == null) {
                queue = PublishSubject.create();
                // The fetch is subscribed here, inside get(), so the request runs even if the
                // caller never subscribes to the returned observable. The conversion runs before
                // observeOn, so only the callbacks below are moved to the main thread.
                capi.get(label)
                        .map(convert)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // last is set before either subject emits, so a subscriber that calls
                            // last() from its onNext already sees the new value. The subject is
                            // notified before the queue, so long-lived observers get the value
                            // first.
                            last = result;
                            subject.onNext(result);
                            queue.onNext(result);
                        }, error -> {
                            // The error goes only to callers waiting on this request. subject and
                            // last are left untouched, so observable() subscribers keep the
                            // previous value. Clearing queue lets the next get() retry instead of
                            // returning a subject that has already failed.
                            queue.onError(error);
                            queue = null;
                        }, () -> {
                            // Completion reaches the waiting callers only after onNext has
                            // delivered the result. Resetting queue means a later get() either
                            // serves the cached value or starts a fresh fetch.
                            queue.onCompleted();
                            queue = null;
                        });
            }
            // Callers that arrive while a request is running get this same subject.
            return queue;
        }

        @Override
        public void invalidate() {
            // A time of 0 is handed on to both the cached value and the client.
            invalidate(0);
        }

        @Override
        public void invalidate(long time) {
            // Before the first successful fetch there is no cached value to mark, so only the
            // client is told. The cached object is marked but not removed, so last() keeps
            // returning it after invalidation.
            if (last != null) {
                last.invalidate(time);
            }
            // The client is told as well, so its own stored copy of this label is invalidated too,
            // not just the value held here.
            capi.invalidate(label, time);
        }

        @Nullable
        @Override
        public T last() {
            return last;
        }

        @Override
        public boolean available() {
            // Delegates to the deprecated wrapper check, which asks the client's model whether a
            // call exists for this label and reports it as available.
            return capi.available(label);
        }

        @Nullable
        @Override
        public CapiResourceLabel label() {
            // Returns the label given at construction. Through createResourceActions that is
            // always one of the constants passed in the constructor, even though the method is
            // annotated nullable.
            return label;
        }

    }
}
