/*
 * Answers yes/no questions about a postpaid subscription's data bundles, NDP offers and FUP
 * resets. Each method is static and reads only the objects passed to it; isAfterLastBuyDate alone
 * compares two dates against a ten-minute wait. The canCall methods check that a resource link is
 * present and available before the matching has method inspects the fetched result.
 */
package nl.elmeno.tmobile.capi.model.converter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.PostpaidDataBucket;
import nl.elmeno.tmobile.capi.model.entity.PostpaidDataBundle;
import nl.elmeno.tmobile.capi.model.entity.Service;
import nl.elmeno.tmobile.capi.model.entity.ServiceGroup;
import nl.elmeno.tmobile.capi.model.resource.AvailableRoamingBundles;
import nl.elmeno.tmobile.capi.model.resource.PostpaidDataBundleAvailableFupResets;
import nl.elmeno.tmobile.capi.model.resource.PostpaidDataBundleStatus;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscription;
import nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionAvailableServices;
import nl.elmeno.tmobile.capi.model.resource.Subscription;

public class DataResetRule {

	public static final float THRESHOLD_PERCENTAGE_TNS = 0f;
	private static final float THRESHOLD_PERCENTAGE_DEFAULT = 0F;
	private static final float THRESHOLD_PERCENTAGE_NEXTGEN = 0.20f;

	private static final int NDP_WAIT_TIME = 10 * 60 * 1000;

	private static final String SERVICE_GROUP_NDP = "Ndp";

	private static final String BUCKET_TYPE_COMPENSATION = "COMPENSATION_DATA";
	private static final String BUCKET_TYPE_NDP = "PASS_DATA";
	private static final String BUNDLE_TYPE_DOUTZEN = "FUP_DOMESTIC_BLOCK";
	private static final String BUNDLE_TYPE_NEXTGEN_SUFFIX = "_NEXTGEN";

	private static final String[] BUNDLE_TYPES_PAY_AS_YOU_GO = new String[] { "RUNON_DOMESTIC", "BUN_PFU_DOMESTIC",
			"EURO_DOMESTIC" };

	public static boolean hasDataBundle(@NonNull final Subscription subscription) {
		return (subscription.getPostpaidDataBundleStatusResource() != null
				&& subscription.getPostpaidDataBundleStatusResource().isAvailable());
	}

	/**
	 * True when no earlier buy is known or at least ten minutes have passed. A buy at 12:00 gives
	 * false at 12:09:59 and true at 12:10:00, and a lastBuyDate after currentMoment gives false.
	 */
	public static boolean isAfterLastBuyDate(@NonNull final Date currentMoment, @Nullable final Date lastBuyDate) {
		if (lastBuyDate == null) {
			return true;
		}

		long difference = currentMoment.getTime() - lastBuyDate.getTime();
		return difference >= NDP_WAIT_TIME;
	}

	/**
	 * Returns true if the highest remaining percentage of all buckets is at or below the
	 * threshold. The threshold is 0% for standard packages and 20% for nextgen, Doutzen and
	 * compensation data. When an NDP bucket with remaining data exists the threshold is 0%.
	 */
	public static boolean isDataBundleAlmostEmpty(@NonNull final PostpaidDataBundleStatus dataBundleStatus) {
		// Holds the maximum percentage over all buckets seen, starting at 0.
		float lowestPercentageRemaining = 0f;
		float threshold = 0f;
		boolean hasNdp = false;

		for (PostpaidDataBundle bundle : dataBundleStatus.getBundles()) {

			// A nextgen or FUP_DOMESTIC_BLOCK bundle raises the threshold for the whole status,
			// not just its own buckets, and nothing lowers it again. toUpperCase makes the suffix
			// test case-insensitive.
			if (bundle.getType().toUpperCase().endsWith(BUNDLE_TYPE_NEXTGEN_SUFFIX)
					|| bundle.getType().equalsIgnoreCase(BUNDLE_TYPE_DOUTZEN)) {
				threshold = THRESHOLD_PERCENTAGE_NEXTGEN;
			}

			for (PostpaidDataBucket bucket : bundle.getBuckets()) {
				// A PASS_DATA bucket with data left ends only this bundle's inner loop, so later
				// bundles are still scanned, but the flag forces the threshold to 0 afterwards.
				if (BUCKET_TYPE_NDP.equalsIgnoreCase(bucket.getType()) && bucket.getRemainingValue() > 0) {
					hasNdp = true;
					break;
				}

				if (BUCKET_TYPE_COMPENSATION.equalsIgnoreCase(bucket.getType())) {
					threshold = THRESHOLD_PERCENTAGE_NEXTGEN;
				}

				float percentageRemaining = bucket.getPercentageRemainingValue();

				// Buckets at 0.5 and 0.1 under a nextgen bundle give 0.5, which is above 0.2, so
				// the bundle is not almost empty. With no bundles or buckets the maximum stays 0
				// and the result is true.
				if (percentageRemaining > lowestPercentageRemaining) {
					lowestPercentageRemaining = percentageRemaining;
				}
			}
		}

		float calculatedThreshold = hasNdp ? 0f : threshold;

		return (lowestPercentageRemaining <= calculatedThreshold);

	}

	public static boolean canCallAvailableNdp(@NonNull final PostpaidSubscription postpaidSubscription) {
		return (postpaidSubscription.getAvailableServicesResource() != null
				&& postpaidSubscription.getAvailableServicesResource().isAvailable());
	}

	public static boolean canCallAvailableNdp(@NonNull final Subscription subscription) {
		return (subscription.getAvailableRoamingBundlesResource() != null
				&& subscription.getAvailableRoamingBundlesResource().isAvailable());
	}

	/**
	 * Only a group of type Ndp, ignoring case, with at least one service counts; a null group list
	 * or a null services list means none.
	 */
	public static boolean hasAvailableNdp(@NonNull final PostpaidSubscriptionAvailableServices availableServices) {
		List<ServiceGroup> serviceGroups = availableServices.getServiceGroups();

		if (serviceGroups != null) {
			for (ServiceGroup group : serviceGroups) {
				if (SERVICE_GROUP_NDP.equalsIgnoreCase(group.getType())) {
					List<Service> services = group.getServices();

					if (services != null && services.size() > 0) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * A null argument means no offers; otherwise any roaming bundle counts.
	 */
	public static boolean hasAvailableNdp(@Nullable final AvailableRoamingBundles availableBundles) {
		if (availableBundles == null) {
			return false;
		}

		return availableBundles.getBundles().size() > 0;
	}

	/**
	 * Both the available-resets resource and the reset action must be linked and available.
	 */
	public static boolean canCallFupReset(@NonNull final PostpaidDataBundleStatus dataBundleStatus) {
		return (dataBundleStatus.getAvailableFupResetsResource() != null
				&& dataBundleStatus.getAvailableFupResetsResource().isAvailable()
				&& dataBundleStatus.getFupResetResource() != null
				&& (dataBundleStatus.getFupResetResource()).isAvailable());
	}

	public static boolean hasAvailableFupResets(@NonNull final PostpaidDataBundleAvailableFupResets availableFupResets) {
		return (availableFupResets.getFupResets() != null && availableFupResets.getFupResets().size() > 0);
	}

	/**
	 * Returns the last bucket of the last bundle that has any buckets, or null when no bucket
	 * exists.
	 */
	public static PostpaidDataBucket getActiveBucket(@NonNull final PostpaidDataBundleStatus dataBundleStatus) {
		PostpaidDataBucket activeBucket = null;

		// The last listed bucket is taken as the active one
		for (PostpaidDataBundle bundle : dataBundleStatus.getBundles()) {
			for (PostpaidDataBucket bucket : bundle.getBuckets()) {
				activeBucket = bucket;
			}
		}

		return activeBucket;
	}

	/**
	 * True as soon as any bundle type matches one of the three pay-as-you-go types, ignoring case.
	 */
	public static boolean isPayAsYouGo(@NonNull final PostpaidDataBundleStatus dataBundleStatus) {
		for (PostpaidDataBundle bundle : dataBundleStatus.getBundles()) {
			for (String bundleType : BUNDLE_TYPES_PAY_AS_YOU_GO) {
				if (bundleType.equalsIgnoreCase(bundle.getType())) {
					return true;
				}
			}
		}

		return false;
	}

}
