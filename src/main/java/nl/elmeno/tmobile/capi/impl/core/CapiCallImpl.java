/*
 * Describes one endpoint of the CAPI service. It pairs a fixed identity (label, service name,
 * version, parent resource, default query parameters, linked resources and a flag bit mask) with
 * mutable runtime state: availability, base URL and a failure counter. All constructors are
 * private, so instances come from createCallForLabel, which hard-codes the identity for each known
 * label. The content type is derived from the name and the version. incrementFailure and
 * isTemporarilyBlocked share the counter and the timestamp of the last failure, so several
 * failures within a minute block the call until a full minute passes without a new one.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tmobile.capi.net.CapiCall;

import org.joda.time.DateTimeUtils;

public class CapiCallImpl implements CapiCall {
    /**
     * Possible availability of a call.
     */
    public enum Availability {
        /** The availability is unknown **/
        UNKNOWN,
        /** The endpoint wasn't yet requested **/
        NOT_REQUESTED,
        /** The endpoint is not available **/
        NOT_AVAILABLE,
        /** The endpoint is available **/
        AVAILABLE
    }

    /** The maximum number of attempts after which a call would be temporarily deactivated */
    private static final int MAX_NUMBER_OF_ATTEMPTS = 3;

    /** The time between failing attempts before the counter resets **/
    private static final long MAX_TIME_BETWEEN_ATTEMPTS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Identifies the endpoint and is the value createCallForLabel switched on.
     */
    @NonNull
    private final CapiResourceLabel label;
    @NonNull
    private final String name;
    /**
     * Only used to build the version suffix of the content type, for example 3 gives ".v3".
     */
    private final int version;
    @Nullable
    private final CapiResourceLabel parentResource;
    /**
     * Default query parameters; only INVOICES and INVOICE_PAYMENT_STATUS set any, each with
     * months=12.
     */
    @Nullable
    private final Map<String, String> parameters;
    /**
     * Maps the link names used by the service, such as "Customer", to the labels of child
     * resources.
     */
    @Nullable
    private final LinkedResources linkedResources;
    /**
     * Bit mask checked by hasFlags and isCacheAllowed; calls built without explicit flags get 1.
     */
    private final int flags;

    /**
     * Stays UNKNOWN until setAvailability or setAvailabilityWithString is called.
     */
    @NonNull
    private Availability availability = Availability.UNKNOWN;
    /**
     * Base URL for this endpoint; null until setUrl is called, and getUrl appends to it.
     */
    @Nullable
    private String url = null;
    /**
     * Failures counted inside the current one-minute window; reset to 0 by
     * updateCurrentFailureCount once the window has passed.
     */
    private int failureCount = 0;
    /**
     * Time of the last failure in epoch milliseconds. The initial 0 is always older than a minute,
     * so the first check resets the counter.
     */
    private long mostRecentFailure = 0;

    /**
     * Every other constructor ends here. The maps are stored by reference, so later changes to
     * them by a caller show up in this call.
     */
    private CapiCallImpl(@NonNull final CapiResourceLabel label, @NonNull final String name,
                         int version, @Nullable final CapiResourceLabel parentResource,
                         @Nullable final Map<String, String> parameters, @Nullable final LinkedResources linkedResources,
                         final int flags) {
        this.label = label;
        this.name = name;
        this.version = version;
        this.parentResource = parentResource;
        this.parameters = parameters;
        this.linkedResources = linkedResources;
        this.flags = flags;
    }

    /**
     * Creates a new CapiCallImpl.
     * @param label The CapiResourceLabel
     * @param name The name of the call as configured in the CAPI-service
     * @param version The version of the call; used in the content type
     * @param parentResource The parent resource label
     * @param parameters The parameters for this call; can be null
     * @param linkedResources The resources linked from this resource; can be null
     */
    private CapiCallImpl(@NonNull final CapiResourceLabel label, @NonNull final String name,
                         final int version, @Nullable final CapiResourceLabel parentResource,
                         @Nullable final Map<String, String> parameters, @Nullable final LinkedResources linkedResources) {
        // Supplies the default flag value 1; the two constructors that chain through here also end
        // up with flags 1.
        this(label, name, version, parentResource, parameters, linkedResources, 1);
    }

    /**
     * Creates a new CapiCallImpl.
     * @param label The CapiResourceLabel
     * @param name The name of the call as configured in the CAPI-service
     * @param version The version of the call; used in the content type
     * @param parentResource The parent resource label
     * @param linkedResources The resources linked from this resource; can be null
     */
    private CapiCallImpl(@NonNull final CapiResourceLabel label, @NonNull final String name,
                         final int version, @Nullable final CapiResourceLabel parentResource,
                         @Nullable final LinkedResources linkedResources) {
        this(label, name, version, parentResource, null, linkedResources);
    }

    /**
     * Creates a new CapiCallImpl.
     * @param label The CapiResourceLabel
     * @param name The name of the call as configured in the CAPI-service
     * @param version The version of the call; used in the content type
     * @param parentResource The parent resource label
     */
    private CapiCallImpl(@NonNull final CapiResourceLabel label, @NonNull final String name,
                         final int version, @Nullable final CapiResourceLabel parentResource) {
        this(label, name, version, parentResource, null, null);
    }

    /**
     * Creates a new CapiCallImpl.
     * @param label The CapiResourceLabel
     * @param name The name of the call as configured in the CAPI-service
     * @param version The version of the call; used in the content type
     * @param parentResource The parent resource label
     * @param flags Special flags, as a bit mask
     */
    private CapiCallImpl(@NonNull final CapiResourceLabel label, @NonNull final String name,
                         final int version, @Nullable final CapiResourceLabel parentResource,
                         final int flags) {
        // Explicit flags replace the default 1 instead of adding to it, so a flags value of 4 or
        // 16 has bit 1 clear.
        this(label, name, version, parentResource, null, null, flags);
    }

    @Override
    @NonNull
    public CapiResourceLabel getLabel() {
        return this.label;
    }

    @Override
    @NonNull
    public String getName() {
        return this.name;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    @Nullable
    public CapiResourceLabel getParentResource() {
        return this.parentResource;
    }

    public int getFlags() {
        return this.flags;
    }

    @Override
    public boolean hasFlags(int requestedFlags) {
        // True only when every requested bit is set. With flags 5 (binary 101), hasFlags(4) and
        // hasFlags(5) are true but hasFlags(2) is false; hasFlags(0) is always true.
        return (this.flags & requestedFlags) == requestedFlags;
    }

    @Override
    @Nullable
    public Map<String, String> getParameters() {
        // Returns the stored map itself, so changes made through it alter this call's parameters.
        return this.parameters;
    }

    @Nullable
    public String getParameter(String name) {
        // A null name, or a call without parameters, yields null instead of throwing.
        if (name != null && this.parameters != null) {
            return this.parameters.get(name);
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public LinkedResources getLinkedResources() {
        return this.linkedResources;
    }

    /**
     * Notifies the call of a failure; this will cause increment the failure-counter.
     */
    @Override
    public void incrementFailure() {
        // The reset runs before the increment, so a failure more than a minute after the previous
        // one restarts the count at 1 instead of adding to stale failures.
        updateCurrentFailureCount();
        this.failureCount++;
        this.mostRecentFailure = DateTimeUtils.currentTimeMillis();
    }

    /**
     * Returns if the call is temporarily blocked and should not be called anymore.
     * This should prevent this call being called too often after failing several times
     * in a short period.
     */
    @Override
    public boolean isTemporarilyBlocked() {
        updateCurrentFailureCount();
        // Blocked once there are more than three failures, that is on the fourth. With failures at
        // 0 s, 10 s, 20 s and 30 s the count is 4 and the call is blocked; at 91 s the last
        // failure (30 s) is older than 91 − 60 = 31 s, so the count resets and the block lifts.
        return this.failureCount > MAX_NUMBER_OF_ATTEMPTS;
    }

    private void updateCurrentFailureCount() {
        // Strictly less than, so a failure exactly 60 seconds old still counts.
        if (this.mostRecentFailure < (DateTimeUtils.currentTimeMillis() - MAX_TIME_BETWEEN_ATTEMPTS)) {
            this.failureCount = 0;
        }
    }

    @Nullable
    public List<CapiResourceLabel> getLinkedResources( final String label) {
        // The key is a link name as stored by createCallForLabel, such as "Subscriber", not an
        // enum name; a call with no linked resources returns null.
        if (this.linkedResources != null) {
            return this.linkedResources.getResourcesForLabel(label);
        } else {
            return null;
        }
    }

    public boolean isCacheAllowed() {
        // Caching is allowed unless bit 0x100 (256) is set. Among the factory's calls only
        // CONNECTION (257 = 0x101) has it; COOKIE_SETTINGS (514 = 0x202) does not.
        return (this.flags & 0x100) == 0;
    }

    @Override
    @NonNull
    public Availability getAvailability() {
        return this.availability;
    }

    public void setAvailability( @NonNull final Availability availability) {
        this.availability = availability;
    }

    @Override
    public boolean isAvailable() {
        // Only AVAILABLE counts; UNKNOWN and NOT_REQUESTED both return false.
        return this.availability == Availability.AVAILABLE;
    }

    /**
     * Matching ignores case, so "available" and "AVAILABLE" both work. A null or unrecognised
     * string always overwrites any earlier value with UNKNOWN, because equalsIgnoreCase(null)
     * returns false.
     */
    public void setAvailabilityWithString( @Nullable final String availability) {
        if ("Available".equalsIgnoreCase(availability)) {
            this.availability = Availability.AVAILABLE;
        } else if ("NotAvailable".equalsIgnoreCase(availability)) {
            this.availability = Availability.NOT_AVAILABLE;
        } else if ("NotRequested".equalsIgnoreCase(availability)) {
            this.availability = Availability.NOT_REQUESTED;
        } else {
            this.availability = Availability.UNKNOWN;
        }
    }

    @Override
    @Nullable
    public String getUrl( final String url) {
        // A null suffix returns the base URL unchanged; otherwise the two are joined with a single
        // slash, so base "a/b" with suffix "c" gives "a/b/c".
        if (url == null) {
            return this.url;
        } else {
            return this.url + "/" + url;
        }
    }

    public void setUrl( @Nullable final String url) {
        this.url = url;
    }

    @Override
    @NonNull
    public String getContentType() {
        // Uses the service name, not the label, lower-cased with Locale.US so the result does not
        // depend on the device locale: "Customer" at version 3 gives
        // "application/vnd.capi.valsaro.nl.customer.v3+json".
        return "application/vnd.capi.valsaro.nl." + getName().toLowerCase(Locale.US) +
                ".v" + getVersion() + "+json";
    }

    /**
     * Constructs a CapiCallImpl for the given label, including its parent resource
     * and linked resources.
     * @param resourceLabel The label to construct the resource for.
     * @return The requested CapiCallImpl or null when the label was not known.
     */
    @Nullable
    public static CapiCallImpl createCallForLabel(final CapiResourceLabel resourceLabel) {
        // Passing a null label makes the enum switch throw a NullPointerException, while labels
        // without a case reach default and return null.
        switch (resourceLabel) {
            // ACCOUNT is the root resource, with no parent, and its links lead to the customer,
            // subscription, connection and push-notification resources.
            case ACCOUNT: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("Customer", CapiResourceLabel.CUSTOMER);
                linkedResources.put("Subscription", CapiResourceLabel.SUBSCRIPTION);
                linkedResources.put("Connection", CapiResourceLabel.CONNECTION);
                linkedResources.put("PushNotificationRegistration", CapiResourceLabel.PUSH_NOTIFICATION_REGISTRATION);
                linkedResources.put("PushNotificationRegistrationStatus", CapiResourceLabel.PUSH_NOTIFICATION_REGISTRATION_STATUS);
                return new CapiCallImpl(resourceLabel, "Account", 1, null, linkedResources);
            }

            case CUSTOMER: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("Invoices", CapiResourceLabel.INVOICES);
                linkedResources.put("InvoicePaymentSettings", CapiResourceLabel.INVOICE_PAYMENT_SETTINGS);
                linkedResources.put("InvoicePaymentStatus", CapiResourceLabel.INVOICE_PAYMENT_STATUS);
                linkedResources.put("HandsetAgreement", CapiResourceLabel.HANDSET_AGREEMENT);
                // CUSTOMER is at version 3 and is a child of ACCOUNT.
                return new CapiCallImpl(resourceLabel, "Customer", 3, CapiResourceLabel.ACCOUNT, linkedResources);
            }

            case INVOICES: {
                HashMap<String, String> parameters = new HashMap<>();
                // Each call gets its own new map, so changing one call's parameters does not
                // affect other instances.
                parameters.put("months", "12");
                return new CapiCallImpl(resourceLabel, "Invoices", 1, CapiResourceLabel.CUSTOMER, parameters, null);
            }

            case INVOICE_PAYMENT_STATUS: {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("months", "12");
                return new CapiCallImpl(resourceLabel, "InvoicePaymentStatus", 3, CapiResourceLabel.CUSTOMER, parameters, null);
            }

            case INVOICE_PAYMENT_SETTINGS:
                return new CapiCallImpl(resourceLabel, "InvoicePaymentSettings", 1, CapiResourceLabel.CUSTOMER);

            case HANDSET_AGREEMENT:
                return new CapiCallImpl(resourceLabel, "HandsetAgreement", 1, CapiResourceLabel.CUSTOMER);

            // SUBSCRIPTION links to the most children of any resource; each link name here must
            // match a case in this switch for the child to be constructible.
            case SUBSCRIPTION: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("PrepaidBundleStatus", CapiResourceLabel.PREPAID_BUNDLE_STATUS);
                linkedResources.put("PrepaidSubscription", CapiResourceLabel.PREPAID_SUBSCRIPTION);
                linkedResources.put("Subscriber", CapiResourceLabel.SUBSCRIBER);
                linkedResources.put("PostpaidDataBundleStatus", CapiResourceLabel.POSTPAID_DATA_BUNDLE_STATUS);
                linkedResources.put("PostpaidBundleStatus", CapiResourceLabel.POSTPAID_BUNDLE_STATUS);
                linkedResources.put("PostpaidBundleStatusDetails", CapiResourceLabel.POSTPAID_BUNDLE_STATUS_DETAILS);
                linkedResources.put("LoyaltyStatus", CapiResourceLabel.LOYALTY_STATUS);
                linkedResources.put("Community", CapiResourceLabel.COMMUNITY);
                linkedResources.put("PostpaidSubscription", CapiResourceLabel.POSTPAID_SUBSCRIPTION);
                linkedResources.put("PostpaidSubscriptions", CapiResourceLabel.POSTPAID_SUBSCRIPTIONS);
                linkedResources.put("AvailableRoamingBundles", CapiResourceLabel.AVAILABLE_ROAMING_BUNDLES);
                linkedResources.put("RoamingBundles", CapiResourceLabel.ROAMING_BUNDLES);
                linkedResources.put("RedeemRoamingVoucher", CapiResourceLabel.REDEEM_ROAMING_VOUCHER);
                linkedResources.put("PaymentCreate", CapiResourceLabel.PAYMENT_CREATE);
                linkedResources.put("PaymentStatus", CapiResourceLabel.PAYMENT_STATUS);
                linkedResources.put("RegisterDevice", CapiResourceLabel.REGISTER_DEVICE);
                linkedResources.put("NetworkScan", CapiResourceLabel.NETWORK_SCAN);
                linkedResources.put("NetworkEvent", CapiResourceLabel.NETWORK_EVENT);
                return new CapiCallImpl(resourceLabel, "Subscription", 1, CapiResourceLabel.ACCOUNT, linkedResources);
            }

            case SUBSCRIBER:
                return new CapiCallImpl(resourceLabel, "Subscriber", 1, CapiResourceLabel.SUBSCRIPTION);

             case POSTPAID_BUNDLE_STATUS:
                 return new CapiCallImpl(resourceLabel, "PostpaidBundleStatus", 4, CapiResourceLabel.SUBSCRIPTION);

            case POSTPAID_BUNDLE_STATUS_DETAILS:
                return new CapiCallImpl(resourceLabel, "PostpaidBundleStatusDetails", 2, CapiResourceLabel.SUBSCRIPTION);

            case POSTPAID_DATA_BUNDLE_STATUS: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("AvailableFupResets", CapiResourceLabel.POSTPAID_DATA_BUNDLE_AVAILABLE_FUP_RESETS);
                linkedResources.put("FupReset", CapiResourceLabel.POSTPAID_DATA_BUNDLE_FUP_RESET);
                // Version 8 goes into this call's content type as ".v8".
                return new CapiCallImpl(resourceLabel, "PostpaidDataBundleStatus", 8, CapiResourceLabel.SUBSCRIPTION, linkedResources);
            }

            case POSTPAID_DATA_BUNDLE_AVAILABLE_FUP_RESETS:
                return new CapiCallImpl(resourceLabel, "PostpaidDataBundleAvailableFupResets", 1, CapiResourceLabel.POSTPAID_DATA_BUNDLE_STATUS);

            case POSTPAID_DATA_BUNDLE_FUP_RESET:
                // Flags 4 replace the default 1, so hasFlags(1) is false for this call.
                return new CapiCallImpl(resourceLabel, "PostpaidDataBundleFupReset", 1, CapiResourceLabel.POSTPAID_DATA_BUNDLE_STATUS, 4);

            case POSTPAID_SUBSCRIPTION: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("AvailableProducts", CapiResourceLabel.POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS);
                linkedResources.put("Products", CapiResourceLabel.POSTPAID_SUBSCRIPTION_PRODUCTS);
                linkedResources.put("AvailableServices", CapiResourceLabel.POSTPAID_SUBSCRIPTION_AVAILABLE_SERVICES);
                linkedResources.put("Services", CapiResourceLabel.POSTPAID_SUBSCRIPTION_SERVICES);
                linkedResources.put("PostpaidContract", CapiResourceLabel.POSTPAID_CONTRACT);
                return new CapiCallImpl(resourceLabel, "PostpaidSubscription", 3, CapiResourceLabel.SUBSCRIPTION, linkedResources);
            }

            case POSTPAID_SUBSCRIPTION_PRODUCTS:
                // Flags 3 (binary 11) include the default bit 1 plus bit 2.
                return new CapiCallImpl(resourceLabel, "PostpaidSubscriptionProducts", 3, CapiResourceLabel.POSTPAID_SUBSCRIPTION, 3);

            case POSTPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS:
                return new CapiCallImpl(resourceLabel, "PostpaidSubscriptionAvailableProducts", 1, CapiResourceLabel.POSTPAID_SUBSCRIPTION);

            case POSTPAID_SUBSCRIPTION_SERVICES:
                return new CapiCallImpl(resourceLabel, "PostpaidSubscriptionServices", 1, CapiResourceLabel.POSTPAID_SUBSCRIPTION, 5);

            case POSTPAID_SUBSCRIPTION_AVAILABLE_SERVICES:
                return new CapiCallImpl(resourceLabel, "PostpaidSubscriptionAvailableServices", 1, CapiResourceLabel.POSTPAID_SUBSCRIPTION);

            case POSTPAID_SUBSCRIPTIONS:
                return new CapiCallImpl(resourceLabel, "PostpaidSubscriptions", 1, CapiResourceLabel.SUBSCRIPTION);

            case PREPAID_BUNDLE_STATUS:
                return new CapiCallImpl(resourceLabel, "PrepaidBundleStatus", 4, CapiResourceLabel.SUBSCRIPTION, 3);

            case PREPAID_SUBSCRIPTION: {
                LinkedResources linkedResources = new LinkedResources();
                linkedResources.put("AvailableProducts", CapiResourceLabel.PREPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS);
                linkedResources.put("AvailableRecurringProducts", CapiResourceLabel.PREPAID_SUBSCRIPTION_AVAILABLE_RECURRING_PRODUCTS);
                return new CapiCallImpl(resourceLabel, "PrepaidSubscription", 1, CapiResourceLabel.SUBSCRIPTION, linkedResources);
            }

            case PREPAID_SUBSCRIPTION_AVAILABLE_PRODUCTS:
                // The service name "PrepaidAvailableProducts" is what ends up in the content type,
                // not the label's name.
                return new CapiCallImpl(resourceLabel, "PrepaidAvailableProducts", 1, CapiResourceLabel.PREPAID_SUBSCRIPTION);

            case PREPAID_SUBSCRIPTION_AVAILABLE_RECURRING_PRODUCTS:
                return new CapiCallImpl(resourceLabel, "PrepaidAvailableRecurringProducts", 1, CapiResourceLabel.PREPAID_SUBSCRIPTION);

            case LOYALTY_STATUS:
                return new CapiCallImpl(resourceLabel, "LoyaltyStatus", 1, CapiResourceLabel.SUBSCRIPTION);

            case COMMUNITY:
                return new CapiCallImpl(resourceLabel, "Community", 2, CapiResourceLabel.SUBSCRIPTION, 5);

            case COOKIE_SETTINGS:
                // COOKIE_SETTINGS has no parent, like ACCOUNT. Its flags 514 (0x202) have neither
                // bit 1 nor bit 0x100 set, so hasFlags(1) is false and caching is allowed.
                return new CapiCallImpl(resourceLabel, "CookieSettings", 1, null, 514);

            case CONNECTION:
                // 257 is 0x100 plus the default bit 1, which makes CONNECTION the only call here
                // for which isCacheAllowed returns false.
                return new CapiCallImpl(resourceLabel, "Connection", 1, CapiResourceLabel.ACCOUNT, 257);

            case AVAILABLE_ROAMING_BUNDLES:
                return new CapiCallImpl(resourceLabel, "AvailableRoamingBundles", 3, CapiResourceLabel.SUBSCRIPTION);

            case ROAMING_BUNDLES:
                return new CapiCallImpl(resourceLabel, "RoamingBundles", 3, CapiResourceLabel.SUBSCRIPTION, 5);

            case REDEEM_ROAMING_VOUCHER:
                return new CapiCallImpl(resourceLabel, "RedeemRoamingVoucher", 1, CapiResourceLabel.SUBSCRIPTION, 4);

            case PUSH_NOTIFICATION_REGISTRATION:
                // Flags 12 are bits 4 and 8, without bit 1.
                return new CapiCallImpl(resourceLabel, "PushNotificationRegistration", 1, CapiResourceLabel.ACCOUNT, 12);

            case PUSH_NOTIFICATION_REGISTRATION_STATUS:
                return new CapiCallImpl(resourceLabel, "PushNotificationRegistrationStatus", 1, CapiResourceLabel.ACCOUNT);

            case POSTPAID_CONTRACT:
                return new CapiCallImpl(resourceLabel, "PostpaidContract", 2, CapiResourceLabel.POSTPAID_SUBSCRIPTION);

            case PAYMENT_CREATE:
                return new CapiCallImpl(resourceLabel, "PaymentCreate", 1, CapiResourceLabel.SUBSCRIPTION, 4);

            case PAYMENT_STATUS:
                // Flags 16 set only bit 16, so hasFlags(1) is false here as well.
                return new CapiCallImpl(resourceLabel, "PaymentStatus", 1, CapiResourceLabel.SUBSCRIPTION, 16);

            case REGISTER_DEVICE:
                return new CapiCallImpl(resourceLabel, "RegisterDevice", 1, CapiResourceLabel.SUBSCRIPTION, 5);

            case NETWORK_EVENT:
                return new CapiCallImpl(resourceLabel, "NetworkEvent", 1, CapiResourceLabel.SUBSCRIPTION, 4);

            case NETWORK_SCAN:
                return new CapiCallImpl(resourceLabel, "NetworkScan", 1, CapiResourceLabel.SUBSCRIPTION, 4);

            // Labels without a case come back as null, so callers must check the result before
            // using it.
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // A missing parent prints as "none", while a URL that was never set prints as null inside
        // quotes.
        return "CapiCallImpl{" +
                "label=" + label.name() +
                ", name='" + name + '\'' +
                ", version=" + version +
                ", parentResource=" + (parentResource == null ? "none" : parentResource.name()) +
                ", parameters=" + parameters +
                ", linkedResources=" + linkedResources +
                ", flags=" + flags +
                ", availability=" + availability.name() +
                ", url='" + url + '\'' +
                '}';
    }
}
