/*
 * Parses one data bucket from a bundle's JSON into fixed fields, using -1 for missing numbers and
 * false for missing flags. The derived checks combine the raw flags with the limit. Full-speed
 * unlimited needs both its flag and a limit that is missing or above a threshold. The remaining
 * ratio falls back to 0 when either value is missing or the limit is not positive.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PostpaidDataBucket {

	/**
	 * A limit above this threshold counts as unlimited in isUnlimitedFullSpeed and isUnlimited; a
	 * limit exactly equal to it does not.
	 */
	private final static int UNLIMITED = 900000000;

	/**
	 * Marks a numeric field that was absent or not numeric in the JSON; PostpaidDataBundle
	 * compares against it when summing, so it must not be used as a real amount.
	 */
	public static final int DEFAULT_VALUE = -1;

	private static final String KEY_TYPE = "Type";
	private static final String KEY_NAME = "Name";
	private static final String KEY_LIMIT_VALUE = "LimitValue";
	private static final String KEY_LIMIT_VALUE_PRESENTATION = "LimitValuePresentation";
	private static final String KEY_USED_VALUE = "UsedValue";
	private static final String KEY_USED_VALUE_PRESENTATION = "UsedValuePresentation";
	private static final String KEY_REMAINING_VALUE = "RemainingValue";
	private static final String KEY_REMAINING_VALUE_PRESENTATION = "RemainingValuePresentation";
	private static final String KEY_UNIT = "Unit";
	private static final String KEY_SORT_ORDER = "SortOrder";
	private static final String KEY_UNLIMITED_FULL_SPEED = "IsUnlimitedFullSpeed";
	private static final String KEY_UNLIMITED_SPEED_STEPDOWN = "IsUnlimitedSpeedStepDown";
	private static final String KEY_DO_NOT_SUM = "DoNotSumInOverview";
	private static final String KEY_DAILY_BUNDLE = "IsDailyBundle";
	private static final String KEY_DATA_ROAM_LIKE_HOME = "IsDataRoamLikeHome";
	private static final String KEY_IsSsdPass = "IsSsdPass";

	/**
	 * Package-visible; when the bucket has no Name, the constructor uses the name of the enclosing
	 * bundle instead.
	 */
	@NonNull
	final String name;
	@NonNull
	private final String type;
	private final int limitValue;
	@NonNull
	private final String limitValuePresentation;
	private final int usedValue;
	@NonNull
	private final String usedValuePresentation;
	private final int remainingValue;
	@NonNull
	private final String remainingValuePresentation;
	@NonNull
	private final UnitType unit;
	/**
	 * PostpaidDataBundle compares this as a plain string to order its buckets, so "a10" sorts
	 * before "a2".
	 */
	private final String sortOrder;
	private final boolean isUnlimitedFullSpeed;
	private final boolean isUnlimitedSpeedStepDown;
	private final boolean isDoNotSumInOverview;
	private final boolean isDailyBundle;
	private final boolean isDataRoamLikeHome;
	private final boolean isSsdPass;

	public PostpaidDataBucket(@NonNull JSONObject json, @NonNull String parentBundleName) {
		type = JSONUtil.optString(json, KEY_TYPE);
		name = JSONUtil.optString(json, KEY_NAME, parentBundleName);
		limitValue = json.optInt(KEY_LIMIT_VALUE, DEFAULT_VALUE);
		limitValuePresentation = JSONUtil.optString(json, KEY_LIMIT_VALUE_PRESENTATION);
		usedValue = json.optInt(KEY_USED_VALUE, DEFAULT_VALUE);
		usedValuePresentation = JSONUtil.optString(json, KEY_USED_VALUE_PRESENTATION);
		remainingValue = json.optInt(KEY_REMAINING_VALUE, DEFAULT_VALUE);
		remainingValuePresentation = JSONUtil.optString(json, KEY_REMAINING_VALUE_PRESENTATION);
		unit = UnitType.fromString(JSONUtil.getString(json, KEY_UNIT));
		// Buckets without a SortOrder get "z99", which puts them after keys that compare lower,
		// such as "a01".
		sortOrder = json.optString(KEY_SORT_ORDER, "z99");

		isUnlimitedFullSpeed = json.optBoolean(KEY_UNLIMITED_FULL_SPEED, false);
		isUnlimitedSpeedStepDown = json.optBoolean(KEY_UNLIMITED_SPEED_STEPDOWN, false);
		isDoNotSumInOverview = json.optBoolean(KEY_DO_NOT_SUM, false);
		isDailyBundle = json.optBoolean(KEY_DAILY_BUNDLE, false);
		isDataRoamLikeHome = json.optBoolean(KEY_DATA_ROAM_LIKE_HOME, false);

		isSsdPass = json.optBoolean(KEY_IsSsdPass, false);
	}

	@NonNull
	public String getType() {
		return type;
	}

	@NonNull
	public String getName() {
		return name;
	}

	public int getLimitValue() {
		return limitValue;
	}

	@NonNull
	public String getLimitValuePresentation() {
		return limitValuePresentation;
	}

	public int getUsedValue() {
		return usedValue;
	}

	@NonNull
	public String getUsedValuePresentation() {
		return usedValuePresentation;
	}

	public int getRemainingValue() {
		return remainingValue;
	}

	@NonNull
	public String getRemainingValuePresentation() {
		return remainingValuePresentation;
	}

	@NonNull
	public UnitType getUnit() {
		return unit;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	/**
	 * Do not use this method to check if the percentage exists, use getLimitValue as it can be 0.
	 *
	 * @return percentage as float or 0 when not available or limitValue <= 0
	 */
	@SuppressWarnings("MagicNumber")
	public float getPercentageRemainingValue() {
		// Returns a ratio, not a percentage: remaining 250 of limit 1000 gives 0.25. The result is
		// not clamped, so a remaining value above the limit gives more than 1.
		if (limitValue == DEFAULT_VALUE || remainingValue == DEFAULT_VALUE) {
			return 0f;
		} else {
			// A zero or negative limit returns 0 instead of being used as a divisor.
			if (limitValue > 0f) {
				return remainingValue / (float) limitValue;
			} else {
				return 0f;
			}
		}
	}

	public boolean isUnlimitedFullSpeed() {
		// The flag alone is not enough: flag true with limit 5000 gives false, while a missing
		// limit (-1) or a limit of 950000000 gives true.
		return isUnlimitedFullSpeed && (limitValue == DEFAULT_VALUE || limitValue > UNLIMITED);
	}

	public boolean isUnlimitedSpeedStepDown() {
		return isUnlimitedSpeedStepDown;
	}

	public boolean isUnlimited() {
		// Also true for a limit above the threshold when neither flag is set.
		return isUnlimitedFullSpeed() || isUnlimitedSpeedStepDown || limitValue > UNLIMITED;
	}

	public boolean isDoNotSumInOverview() {
		return isDoNotSumInOverview;
	}

	public boolean isDailyBundle() {
		return isDailyBundle;
	}

	public boolean isCoraBundle() {
		// Case-insensitive prefix test on the type.
		return getType().toUpperCase().startsWith("CORA_");
	}

	public boolean isDataRoamLikeHome() {
		return isDataRoamLikeHome;
	}

	public boolean isSsdPass() {
		return isSsdPass;
	}

}
