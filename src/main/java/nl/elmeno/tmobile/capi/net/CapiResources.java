/*
 * Read-side catalogue of the client: CapiInterface.resources() returns an implementation of this
 * interface, and each method hands back a CapiResourceInterface bound to one response model type.
 * Callers read through that handle with last() for the most recent entity, get() or observable()
 * for warm streams, and invalidate() to drop the current result, while writes go through
 * CapiActions. Every accessor is declared @NonNull except the deprecated byLabel lookup, which may
 * return null.
 */
package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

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

/**
 * This interface exposes all supported resources.
 * For each resource there is going to be a method to reach it.
 */
public interface CapiResources
{
	/**
	 * Returns the resource-package Community, a different type from the entity Community that
	 * CapiActions.community() posts, so check the import when changing either side.
	 */
	@NonNull CapiResourceInterface<Community> community();

	@NonNull CapiResourceInterface<RegisteredDevice> registeredDevice();

	@NonNull CapiResourceInterface<PushNotificationRegistrationStatus> pushNotificationRegistrationStatus();

	//Old resources that are no longer usable
	@Deprecated
	@Nullable CapiResourceInterface<? extends BaseResource> byLabel(@NonNull CapiResourceLabel label);

	@NonNull CapiResourceInterface<Customer> customer();

	@NonNull CapiResourceInterface<Account> account();

	/**
	 * Contract is the only model here taken from the entity package; the other accessors use
	 * resource-package or prepaid-package types.
	 */
	@NonNull CapiResourceInterface<Contract> contract();

	@NonNull CapiResourceInterface<Connection> connection();

	@NonNull CapiResourceInterface<Subscriber> subscriber();

	@NonNull CapiResourceInterface<Subscription> subscription();

	@NonNull CapiResourceInterface<PrepaidSubscription> prepaidSubscription();

	@NonNull CapiResourceInterface<PostpaidSubscription> postpaidSubscription();
	@NonNull CapiResourceInterface<PostpaidSubscriptions> postpaidSubscriptions();

	/**
	 * PrepaidBundleStatus is the same model class that CapiActions.prepaidBundleStatus() sends in
	 * a put, so a change to that class affects both the read and the write path.
	 */
	@NonNull CapiResourceInterface<PrepaidBundleStatus> prepaidBundleStatus();

	@NonNull CapiResourceInterface<PostpaidBundleStatus> postpaidBundleStatus();
	@NonNull CapiResourceInterface<PostpaidBundleStatusDetails> postpaidBundleStatusDetails();

	@NonNull CapiResourceInterface<PostpaidDataBundleStatus> postpaidDataBundleStatus();

	@NonNull CapiResourceInterface<PostpaidDataBundleAvailableFupResets> postpaidDataBundleAvailableFupResets();

	@NonNull CapiResourceInterface<Invoices> invoices();

	@NonNull CapiResourceInterface<InvoicePaymentSettings> invoicePaymentSettings();

	@NonNull CapiResourceInterface<InvoicePaymentStatus> invoicePaymentStatus();

	@NonNull CapiResourceInterface<LoyaltyStatus> loyaltyStatus();

	@NonNull CapiResourceInterface<PostpaidSubscriptionAvailableProducts> postpaidSubscriptionAvailableProducts();
	/**
	 * Typed with the resource-package PostpaidSubscriptionProducts, a separate class from the
	 * request type of the same name used by CapiActions.postpaidSubscriptionProducts().
	 */
	@NonNull CapiResourceInterface<PostpaidSubscriptionProducts> postpaidSubscriptionProducts();

	@NonNull CapiResourceInterface<PostpaidSubscriptionAvailableServices> postpaidSubscriptionAvailableServices();
	/**
	 * Same split as the products pair: this resource type and the request type put by
	 * CapiActions.postpaidSubscriptionServices() are distinct classes.
	 */
	@NonNull CapiResourceInterface<PostpaidSubscriptionServices> postpaidSubscriptionServices();

	@NonNull CapiResourceInterface<PrepaidSubscriptionAvailableProducts> prepaidAvailableProducts();

	@NonNull CapiResourceInterface<PrepaidSubscriptionAvailableRecurringProducts> prepaidAvailableRecurringProducts();

	/**
	 * The resource-package RoamingBundles read here is not the request RoamingBundles that
	 * CapiActions.roamingBundles() puts.
	 */
	@NonNull CapiResourceInterface<RoamingBundles> roamingBundles();

	@NonNull CapiResourceInterface<AvailableRoamingBundles> availableRoamingBundles();

	/**
	 * Adding a resource means adding a method here typed with its model, and every implementation
	 * of this interface must then provide it.
	 */
	@NonNull CapiResourceInterface<HandsetAgreements> handsetAgreement();
}
