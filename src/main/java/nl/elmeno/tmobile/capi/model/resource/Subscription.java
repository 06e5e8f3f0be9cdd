/*
 * Reads a subscription response into its customer number and MSISDN plus a set of linked Resource
 * entries, each looked up once by name in the constructor through the inherited getResource. Every
 * value lands in a final field, and the getters just hand those fields back, so a Subscription
 * never re-reads its response. The RESOURCE_ constants are the names passed to getResource, while
 * the KEY_ constants are read straight from the response JSON.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Subscription extends BaseResource {

	/**
	 * Plain string fields read directly from the response object with JSONUtil.getString.
	 */
	private static final String KEY_CUSTOMER_NUMBER					= "CustomerNumber";
	private static final String KEY_MSISDN							= "Msisdn";
	/**
	 * Names of linked resources; each is handed to getResource, and renaming one changes which
	 * entry its field receives.
	 */
	private static final String RESOURCE_LOYALTY_STATUS				= "LoyaltyStatus";
	private static final String RESOURCE_POSTPAID_BUNDLE_STATUS		= "PostpaidBundleStatus";
	private static final String RESOURCE_POSTPAID_BUNDLE_STATUS_DETAILS		= "PostpaidBundleStatusDetails";
	private static final String RESOURCE_POSTPAID_DATA_BUNDLE_STATUS= "PostpaidDataBundleStatus";
	private static final String RESOURCE_POSTPAID_SUBSCRIPTION		= "PostpaidSubscription";
	private static final String RESOURCE_POSTPAID_SUBSCRIPTIONS		= "PostpaidSubscriptions";
	private static final String RESOURCE_PREPAID_BUNDLE_STATUS		= "PrepaidBundleStatus";
	private static final String RESOURCE_PREPAID_SUBSCRIPTION		= "PrepaidSubscription";
	private static final String RESOURCE_SUBSCRIBER					= "Subscriber";
	private static final String RESOURCE_SUBSCRIPTION_DEVICE		= "SubscriptionDevice";
	private static final String RESOURCE_AVAILABLE_ROAMING_BUNDLES	= "AvailableRoamingBundles";
	private static final String RESOURCE_ROAMING_BUNDLES			= "RoamingBundles";
	private static final String RESOURCE_REDEEM_ROAMING_VOUCHER		= "RedeemRoamingVoucher";
	private static final String RESOURCE_NETWORK_SCAN				= "NetworkScan";
	private static final String RESOURCE_REGISTER_DEVICE			= "RegisterDevice";

	@Nullable
	private final String customerNumber;
	@Nullable
	private final String msisdn;
	/**
	 * One nullable field per resource name above, in the same order; all are assigned in the
	 * constructor.
	 */
	@Nullable
	private final Resource loyaltyStatusResource;
	@Nullable
	private final Resource postpaidBundleStatusResource;
	@Nullable
	private final Resource postpaidBundleStatusDetailsResource;
	@Nullable
	private final Resource postpaidDataBundleStatusResource;
	@Nullable
	private final Resource postpaidSubscriptionResource;
	@Nullable
	private final Resource postpaidSubscriptionsResource;
	@Nullable
	private final Resource prepaidBundleStatusResource;
	@Nullable
	private final Resource prepaidSubscriptionResource;
	@Nullable
	private final Resource subscriberResource;
	@Nullable
	private final Resource subscriptionDeviceResource;
	@Nullable
	private final Resource availableRoamingBundlesResource;
	@Nullable
	private final Resource roamingBundlesResource;
	@Nullable
	private final Resource redeemRoamingVoucherResource;
	@Nullable
	private final Resource networkScanResource;
	/**
	 * Last resource field; the constructor assigns it from RESOURCE_REGISTER_DEVICE.
	 */
	@Nullable
	private final Resource registerDeviceResource;


	/**
	 * The base constructor runs first, as Java requires; only after it are the inherited
	 * getResource lookups made.
	 */
	public Subscription( @NonNull CapiResponse response ) {
		super( response );
		JSONObject jsonSubscription = response.getResponse();

		// The two plain strings come from the JSON body, unlike the entries below, which go
		// through getResource.
		this.customerNumber = JSONUtil.getString( jsonSubscription, KEY_CUSTOMER_NUMBER );
		this.msisdn = JSONUtil.getString( jsonSubscription, KEY_MSISDN );
		// Each lookup pairs one constant with one field; adding a resource needs a constant, a
		// field, a line here and a getter.
		this.loyaltyStatusResource = getResource( RESOURCE_LOYALTY_STATUS );
		this.postpaidBundleStatusResource = getResource( RESOURCE_POSTPAID_BUNDLE_STATUS );
		this.postpaidBundleStatusDetailsResource = getResource( RESOURCE_POSTPAID_BUNDLE_STATUS_DETAILS );
		this.postpaidDataBundleStatusResource = getResource( RESOURCE_POSTPAID_DATA_BUNDLE_STATUS );
		this.postpaidSubscriptionResource = getResource( RESOURCE_POSTPAID_SUBSCRIPTION );
		this.postpaidSubscriptionsResource = getResource( RESOURCE_POSTPAID_SUBSCRIPTIONS );
		this.prepaidBundleStatusResource = getResource( RESOURCE_PREPAID_BUNDLE_STATUS );
		this.prepaidSubscriptionResource = getResource( RESOURCE_PREPAID_SUBSCRIPTION );
		this.subscriberResource = getResource( RESOURCE_SUBSCRIBER );
		this.subscriptionDeviceResource = getResource( RESOURCE_SUBSCRIPTION_DEVICE );
		this.availableRoamingBundlesResource = getResource( RESOURCE_AVAILABLE_ROAMING_BUNDLES );
		this.roamingBundlesResource = getResource( RESOURCE_ROAMING_BUNDLES );
		this.redeemRoamingVoucherResource = getResource( RESOURCE_REDEEM_ROAMING_VOUCHER );
		this.networkScanResource = getResource( RESOURCE_NETWORK_SCAN );
		this.registerDeviceResource = getResource( RESOURCE_REGISTER_DEVICE );
	}


	/**
	 * Getters return the values fixed at construction and do no parsing or lookup of their own.
	 */
	@Nullable
	public String getCustomerNumber() {
		return customerNumber;
	}

	@Nullable
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * Resource getters mirror the field list one to one and may return null, as annotated.
	 */
	@Nullable
	public Resource getLoyaltyStatusResource() {
		return loyaltyStatusResource;
	}

	@Nullable
	public Resource getPostpaidBundleStatusResource() {
		return postpaidBundleStatusResource;
	}

	@Nullable
	public Resource getPostpaidBundleStatusDetailsResource() {
		return postpaidBundleStatusDetailsResource;
	}

	@Nullable
	public Resource getPostpaidDataBundleStatusResource() {
		return postpaidDataBundleStatusResource;
	}

	@Nullable
	public Resource getPostpaidSubscriptionResource() {
		return postpaidSubscriptionResource;
	}

	@Nullable
	public Resource getPostpaidSubscriptionsResource() {
		return postpaidSubscriptionsResource;
	}

	@Nullable
	public Resource getPrepaidBundleStatusResource() {
		return prepaidBundleStatusResource;
	}

	@Nullable
	public Resource getPrepaidSubscriptionResource() {
		return prepaidSubscriptionResource;
	}

	@Nullable
	public Resource getSubscriberResource() {
		return subscriberResource;
	}

	@Nullable
	public Resource getSubscriptionDeviceResource() {
		return subscriptionDeviceResource;
	}

	/**
	 * The two roaming getters are distinct: AvailableRoamingBundles and RoamingBundles are looked
	 * up under separate names.
	 */
	@Nullable
	public Resource getAvailableRoamingBundlesResource() {
		return availableRoamingBundlesResource;
	}

	@Nullable
	public Resource getRoamingBundlesResource() {
		return roamingBundlesResource;
	}

	@Nullable
	public Resource getRedeemRoamingVoucherResource() {
		return redeemRoamingVoucherResource;
	}

	@Nullable
	public Resource getNetworkScanResource() {
		return networkScanResource;
	}

	@Nullable
	public Resource getRegisterDeviceResource() {
		// Like every getter here it returns the stored field, so repeated calls give the same
		// Resource instance.
		return registerDeviceResource;
	}

	//------------------------- Getters end -------------------------
}
