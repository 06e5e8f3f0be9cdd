package nl.elmeno.tmobile.capi.net;

import android.support.annotation.NonNull;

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

/**
 * Entry points for write-style CAPI actions. Each method returns an action interface typed by its
 * request payload and its result.
 */
public interface CapiActions
{
	/**
	 * Access to {@link NetworkEvent} actions
	 *
	 * @return resource interface typed as {@link NetworkEventId}
	 */
	@NonNull
	CapiActionInterface<NetworkEvent, NetworkEventId> networkEvent();

	/**
	 * Access to {@link NetworkScan} post action
	 *
	 * @return resource interface typed as {@link NetworkScanId}
	 */
	@NonNull
	CapiActionInterface<NetworkScan, NetworkScanId> networkScan();

	/**
	 * Access to {@link NetworkScanUpdate} put action
	 *
	 * @return resource interface typed as {@link NetworkScanId}
	 */
	@NonNull
	CapiActionInterface<NetworkScanUpdate, NetworkScanId> updateNetworkScan();

	/**
	 * Access to {@link RegisterDevice} resource
	 *
	 * @return resource interface typed as {@link DeviceId}
	 */
	@NonNull
	CapiActionInterface<RegisterDevice, DeviceId> registerDevice();

	/**
	 * Access to {@link PushNotificationRegistration} resource
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<PushNotificationRegistration, Boolean> pushNotificationRegistration();

	/**
	 * Access to {@link PaymentCreate} post action
	 *
	 * @return resource interface typed as {@link PaymentCreated}
	 */
	@NonNull
	CapiActionInterface<PaymentCreate, PaymentCreated> paymentCreate();

	/**
	 * Access to {@link PostpaidDataBundleFupReset} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<PostpaidDataBundleFupReset, Boolean> postpaidDataBundleFupReset();

	/**
	 * Access to {@link RedeemRoamingVoucher} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<RedeemRoamingVoucher, Boolean> redeemRoamingVoucher();

	/**
	 * Access to {@link RoamingBundles} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<RoamingBundles, Boolean> roamingBundles();

	/**
	 * Access to {@link PaymentStatus} get action
	 *
	 * @return resource interface typed as {@link PaymentStatus}
	 */
	@NonNull
	CapiActionInterface<String, PaymentStatus> paymentStatus();

	/**
	 * Access to {@link Community} post action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<Community, Boolean> community();

	/**
	 * Access to {@link PrepaidBundleStatus} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<PrepaidBundleStatus, Boolean> prepaidBundleStatus();

	/**
	 * Access to {@link CookieSettings} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<CookieSettings, Boolean> cookieSettings();

	/**
	 * Access to {@link PostpaidSubscriptionProducts} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<PostpaidSubscriptionProducts, Boolean> postpaidSubscriptionProducts();

	/**
	 * Access to {@link PostpaidSubscriptionServices} put action
	 *
	 * @return resource interface typed as boolean
	 */
	@NonNull
	CapiActionInterface<PostpaidSubscriptionServices, Boolean> postpaidSubscriptionServices();
}
