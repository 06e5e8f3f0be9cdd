/*
 * Parses a data bundle and its buckets, keeping the buckets ordered by their SortOrder string.
 * While parsing, it records whether any bucket is daily, SSD, slow or left out of totals. The
 * limit, remaining and used totals sum only the buckets that pass skipBucketType and the
 * do-not-sum flag. The limit and remaining totals return the unlimited size as soon as the bundle
 * or one counted bucket is unlimited. The remaining percentage is built from those two totals and
 * cached on first request. Bundles order with day bundles first, slow-internet bundles last, and
 * otherwise by SortOrder.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;
import nl.elmeno.tmobile.capi.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidDataBundle implements Comparable<PostpaidDataBundle> {

	/**
	 * Integer.MIN_VALUE marks that the cached percentage has not been computed yet.
	 */
	private static final int UNSET = Integer.MIN_VALUE;
	/**
	 * Matched as a substring of the uppercased bundle type by roamingUSIsLikeHome.
	 */
	private static final String FORCE_US_LIKE_HOME = "FUP_DAY_FULLDRLH_EU_USA";
	private static final String KEY_TYPE = "Type";
	private static final String KEY_NAME = "Name";
	private static final String KEY_START_DATE = "StartDate";
	private static final String KEY_VALID_UNTIL_DATE = "ValidUntilDate";
	private static final String KEY_BUCKETS = "Buckets";
	private static final String KEY_SORT_ORDER = "SortOrder";
	private static final String KEY_IS_DAY_BUNDLE = "IsDayBundle";

	@NonNull
	private final String type;
	@NonNull
	private final String name;
	@Nullable
	private final Date startDate;
	@Nullable
	private final Date validUntilDate;
	private final String sortOrder;
	/**
	 * Returned by the unit totals to signal unlimited data and checked by
	 * calculatePercentageRemaining, so a real sum equal to it would also read as unlimited.
	 */
	public final static int UNLIMITED_DATA_BUCKET_SIZE = 900000000;
	private final boolean isDayBundle;
	@NonNull
	private final List<PostpaidDataBucket> buckets;
	private boolean hasDailyResetSubscription = false;
	private boolean hasSsdBucket = false;
	private boolean hasSlowInternet = false;
	private boolean hasDoNotSumInOverview = false;
	private int percentageRemaining = UNSET;
	/**
	 * Starts true and is cleared by the first bucket not marked do-not-sum, so a bundle with no
	 * buckets reports true.
	 */
	private boolean hasOnlyDoNotSumInOverview = true;

	public PostpaidDataBundle(@NonNull JSONObject json, DateReader dateReader) {
		type = JSONUtil.optString(json, KEY_TYPE);
		name = JSONUtil.optString(json, KEY_NAME);
		startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_START_DATE));
		validUntilDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_VALID_UNTIL_DATE));
		sortOrder = json.optString(KEY_SORT_ORDER, "z99");
		isDayBundle = json.optBoolean(KEY_IS_DAY_BUNDLE, false);

		// A null or missing Buckets key, or an empty array, leaves the immutable empty list.
		final JSONArray bucketsArray = json.isNull(KEY_BUCKETS) ? null : json.optJSONArray(KEY_BUCKETS);
		if (bucketsArray != null && bucketsArray.length() > 0) {
			buckets = new ArrayList<PostpaidDataBucket>();

			for (int length = bucketsArray.length(), i = 0; i < length; i++) {
				final JSONObject o = bucketsArray.optJSONObject(i);
				// Array entries that are not objects are skipped.
				if (o != null) {
					final PostpaidDataBucket bucket = new PostpaidDataBucket(o, name);

					if (bucket.isDailyBundle()) {
						hasDailyResetSubscription = true;
					}

					if (bucket.isSsdPass()) {
						hasSsdBucket = true;
					}

					// Slow internet means an SSD pass or a speed step-down bucket.
					if (bucket.isSsdPass() || bucket.isUnlimitedSpeedStepDown()) {
						hasSlowInternet = true;
					}

					if (bucket.isDoNotSumInOverview()) {
						hasDoNotSumInOverview = true;
					} else {
						hasOnlyDoNotSumInOverview = false;
					}

					// Insertion sort: the index counts existing buckets whose sort order is less
					// than or equal to the new one, so equal keys keep arrival order. Example:
					// with "a1" and "b2" present, a new "b2" goes in at index 2.
					int insertionIndex = 0;
					for (final PostpaidDataBucket existingBucketInsertionIndexComparator : buckets) {
						if (existingBucketInsertionIndexComparator.getSortOrder().compareTo(bucket.getSortOrder()) <= 0) {
							insertionIndex++;
						} else {
							break;
						}
					}

					buckets.add(insertionIndex, bucket);
				}
			}
		} else {
			buckets = Collections.emptyList();
		}
	}

	@NonNull
	public String getName() {
		return name;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	@NonNull
	public String getType() {
		return type;
	}

	@Nullable
	public Date getStartDate() {
		return startDate;
	}

	@Nullable
	public Date getValidUntilDate() {
		return validUntilDate;
	}

	@NonNull
	public List<PostpaidDataBucket> getBuckets() {
		return buckets;
	}

	public boolean isDayBundle() {
		return isDayBundle;
	}

	public int getMaxUnits() {
		// Checked first, so an unlimited domestic bundle skips the bucket sum.
		if (isUnlimitedDomestic()) {
			return UNLIMITED_DATA_BUCKET_SIZE;
		}
		int size = 0;
		if (getBuckets().size() > 0) {
			int bucketValueMb;
			for (PostpaidDataBucket bucket : getBuckets()) {
				if (!skipBucketType(bucket.getType()) && !bucket.isDoNotSumInOverview()) {
					// One counted full-speed unlimited bucket makes the whole total unlimited.
					if (bucket.isUnlimitedFullSpeed()) {
						return UNLIMITED_DATA_BUCKET_SIZE;
					}
					// A missing limit adds 0: limits 1000 and -1 sum to 1000.
					bucketValueMb = bucket.getLimitValue() != PostpaidDataBucket.DEFAULT_VALUE ? bucket
							.getLimitValue() : 0;
					size += bucketValueMb;
				}
			}
		}

		return size;
	}

	public boolean isUnlimitedDomestic() {
		// A slow-internet bucket stops an UNLIMITED_DOMESTIC type from counting as unlimited.
		return getType().toUpperCase().startsWith("UNLIMITED_DOMESTIC") && !hasSlowInternet;
	}

	public boolean isCoraBundle() {
		return getType().toUpperCase().startsWith("CORA_");
	}

	/**
	 * Bucket types that are left out of the totals.
	 */
	public static boolean skipBucketType(String type) {
		if (type != null) {
			type = type.toUpperCase();
		}

		// A null type is always skipped. Otherwise the uppercased type is matched against the
		// listed names and the _SSD suffix, so "bun_domestic_pfu" and "x_ssd" are both skipped.
		return type == null
				|| Util.equalsItemFromList(type, new String[]{"FUP_DOMESTIC_SSD_DATA",
				"RUNON_DOMESTIC_PFU", "BUN_DOMESTIC_PFU",
				"EURO_DOMESTIC_DATA"}) || type.endsWith("_SSD");
	}

	public int getAvailableUnits() {
		if (isUnlimitedDomestic()) {
			return UNLIMITED_DATA_BUCKET_SIZE;
		}

		int size = 0;
		if (getBuckets().size() > 0) {
			int bucketValueMb;
			for (PostpaidDataBucket bucketsBundle : getBuckets()) {
				if (!skipBucketType(bucketsBundle.getType()) && !bucketsBundle.isDoNotSumInOverview()) {
					if (bucketsBundle.isUnlimitedFullSpeed()) {
						return UNLIMITED_DATA_BUCKET_SIZE;
					}
					// Same filtering and unlimited short-cut as getMaxUnits, but it sums remaining
					// values.
					bucketValueMb = bucketsBundle.getRemainingValue() != PostpaidDataBucket.DEFAULT_VALUE ? bucketsBundle
							.getRemainingValue() : 0;
					size += bucketValueMb;
				}
			}
		}

		return size;
	}

	public int getUsedUnits() {
		int size = 0;

		if (getBuckets().size() > 0) {
			for (PostpaidDataBucket bucketsBundle : getBuckets()) {
				if (!skipBucketType(bucketsBundle.getType()) && !bucketsBundle.isDoNotSumInOverview()) {
					// Unlike the other totals there is no unlimited short-cut, and any negative
					// used value, including the -1 default, adds 0.
					final int usedValue = bucketsBundle.getUsedValue() > 0 ? bucketsBundle
							.getUsedValue() : 0;
					size += usedValue;
				}
			}
		}

		return size;
	}

	public boolean roamingUSIsLikeHome() {
		return type.toUpperCase().contains(PostpaidDataBundle.FORCE_US_LIKE_HOME);
	}

	public boolean isHasDailyResetSubscription() {
		return hasDailyResetSubscription;
	}

	public boolean isHasSsdBucket() {
		return hasSsdBucket;
	}

	public boolean isHasSlowInternet() {
		return hasSlowInternet;
	}

	public boolean isHasDoNotSumInOverview() {
		return hasDoNotSumInOverview;
	}

	public boolean isHasOnlyDoNotSumInOverview() {
		return hasOnlyDoNotSumInOverview;
	}

	public int getPercentageRemaining() {
		// Computed on the first call and reused afterwards without recalculation.
		if (percentageRemaining == UNSET) {
			percentageRemaining = calculatePercentageRemaining();
		}
		return percentageRemaining;
	}

	@SuppressWarnings("MagicNumber")
	private int calculatePercentageRemaining() {
		int availableUnits = getAvailableUnits();
		int maxUnits = getMaxUnits();
		// Unlimited from either total or from the bundle type reports 100.
		if (availableUnits == PostpaidDataBundle.UNLIMITED_DATA_BUCKET_SIZE
				|| maxUnits == PostpaidDataBundle.UNLIMITED_DATA_BUCKET_SIZE || isUnlimitedDomestic()) {
			return 100;
		}

		// Prevent division by zero
		if (maxUnits == 0) {
			return 0;
		}

		// Example: 250 available of 1000 gives round(25.0) = 25; more available than the maximum
		// is capped at 100.
		return Math.min(Math.round(availableUnits * 100.0f / maxUnits), 100);
	}

	@Override
	public int compareTo(@NonNull PostpaidDataBundle other) {
		// Day bundles first
		if (isDayBundle() && !other.isDayBundle()) {
			return -1;
		}

		if (!isDayBundle() && other.isDayBundle()) {
			return 1;
		}

		// Slow internet after the rest
		if (isHasSlowInternet() && !other.isHasSlowInternet()) {
			return 1;
		}

		if (!isHasSlowInternet() && other.isHasSlowInternet()) {
			return -1;
		}

		// Otherwise sort by sort order
		return getSortOrder().compareTo(other.getSortOrder());
	}
}
