/*
 * Parses one roaming bundle from a JSON object into final fields and answers questions about its
 * volumes, unit, dates, flags and zones. Limit, used and remaining are each optional nested
 * amounts, and the volume getters fill in a missing one from the other two when that is possible.
 * Zone checks work on the parsed list of zone strings, and the static helpers build a comma-joined
 * zone label for display.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.model.resource.RoamingBundles;
import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoamingBundle {

    private static final String KEY_BuyingCode = "BuyingCode";
    private static final String KEY_Name = "Name";
    private static final String KEY_Description = "Description";
    private static final String KEY_StartDate = "StartDate";
    private static final String KEY_ExpirationDate = "ExpirationDate";
    private static final String KEY_IsUnlimited = "IsUnlimited";
    private static final String KEY_Limit = "Limit";
    private static final String KEY_Used = "Used";
    private static final String KEY_Remaining = "Remaining";
    private static final String KEY_SortOrder = "SortOrder";
    /**
     * The JSON key string differs from the constant's name; the constructor reads the string on
     * the right.
     */
    private static final String KEY_IsDataRoamingLikeHome = "IsRoamingDataRoamLikeHome";
    private static final String KEY_IsDoNotSumInOverview = "DoNotSumInOverview";
    private static final String KEY_IsSsdPass = "IsSsdPass";
    private static final String KEY_IN_SPEED_STEP_DOWN = "InSpeedStepDown";
    private static final String KEY_Zones = "Zones";

    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String US = "Verenigde Staten";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String EU = "EU";
    public static final String TM_USA = "TM-USA";
    /**
     * NL is the value onlyValidZoneIsNl compares a single zone against.
     */
    public static final String NL = "NL";
    public static final String NEDERLAND = "Nederland";

    /**
     * Source-only marker annotation with no members, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Zone {}

    @NonNull
    private final String buyingCode;
    @NonNull
    private final String name;
    @Nullable
    private final String description;
    @Nullable
    private final Date startDate;
    @Nullable
    private final Date expirationDate;
    private final boolean isUnlimited;
    /**
     * Each of limit, used and remaining is null when its key does not hold a JSON object; the
     * volume getters then try to derive it from the other two.
     */
    @Nullable
    private final DataAmount limit;
    @Nullable
    private final DataAmount used;
    @Nullable
    private final DataAmount remaining;
    @NonNull
    private final String sortOrder;
    private final boolean isDataRoamingLikeHome;
    private final boolean isSsdPass;
    private final boolean isInSpeedStepDown;
    private final boolean isDoNotSumInOverview;
    /**
     * Never null: the immutable empty list when the JSON has no Zones array, otherwise the
     * non-empty entries in JSON order.
     */
    @NonNull
    private final List<String> zones;

    /**
     * optBoolean, optJSONObject and optJSONArray are called on json directly, so json must not be
     * null; dates are converted by the given DateReader from the raw strings.
     */
    public RoamingBundle(final JSONObject json, @NonNull final DateReader dateReader) {
        buyingCode = JSONUtil.optString(json, KEY_BuyingCode);
        name = JSONUtil.optString(json, KEY_Name);
        description = JSONUtil.getString(json, KEY_Description);
        startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_StartDate));
        expirationDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_ExpirationDate));
        isUnlimited = json.optBoolean(KEY_IsUnlimited, false);
        // optJSONObject gives null for a missing key or a non-object value, so an amount is built
        // only from a real nested object.
        limit = json.optJSONObject(KEY_Limit) == null ? null : new DataAmount(json.optJSONObject(KEY_Limit));
        used = json.optJSONObject(KEY_Used) == null ? null : new DataAmount(json.optJSONObject(KEY_Used));
        remaining = json.optJSONObject(KEY_Remaining) == null ? null : new DataAmount(json.optJSONObject(KEY_Remaining));
        sortOrder = JSONUtil.optString(json, KEY_SortOrder);
        isDataRoamingLikeHome = json.optBoolean(KEY_IsDataRoamingLikeHome, false);
        isSsdPass = json.optBoolean(KEY_IsSsdPass, false);
        isInSpeedStepDown = json.optBoolean(KEY_IN_SPEED_STEP_DOWN, false);
        isDoNotSumInOverview = json.optBoolean(KEY_IsDoNotSumInOverview, false);
        final JSONArray zonesArr = json.optJSONArray(KEY_Zones);
        if(zonesArr != null) {
            zones = new ArrayList<>(zonesArr.length());
            for (int i = 0; i < zonesArr.length(); ++i) {
                // Missing elements fall back to the empty string, and empty entries are dropped so
                // zone matching never sees a blank zone.
                final String zone = zonesArr.optString(i, "");
                if(!zone.isEmpty()) {
                    zones.add(zone);
                }
            }
        } else {
            zones = Collections.emptyList();
        }
    }

    @NonNull
    public String getSortOrder() {
        return sortOrder;
    }

    @NonNull
    public List<String> getZones() {
        return zones;
    }

    @NonNull
    public String getBuyingCode() {
        return buyingCode;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getDescription() {
        // Unlike the field, never null: a missing description comes back as the empty string.
        return description == null ? "" : description;
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    /**
     * Judges money only by the used amount, so a bundle whose limit or remaining is in euro cents
     * but has no used amount returns false.
     */
    public boolean isMoney() {
        return used != null && used.getUnit() == UnitType.EUROCENT;
    }

    /**
     * Takes the unit from the first present amount in the order used, limit, remaining, and UNSET
     * when none is present.
     */
    public UnitType getUnit() {
        if (used != null) {
            return used.getUnit();
        }
        if (limit != null) {
            return limit.getUnit();
        }
        if (remaining != null) {
            return remaining.getUnit();
        }
        return UnitType.UNSET;
    }

    @NonNull
    public String getTitle() {
        return name;
    }

    /**
     * && binds tighter than ||, so a limit counts as known when stored directly or derivable as
     * remaining plus used.
     */
    public boolean hasLimit() {
        return limit != null || remaining != null && used != null;
    }

    /**
     * Remaining is known when stored directly or derivable as limit minus used.
     */
    public boolean hasRemaining() {
        return remaining != null || limit != null && used != null;
    }

    /**
     * Used is known when stored directly or derivable as limit minus remaining.
     */
    public boolean hasUsed() {
        return used != null || limit != null && remaining != null;
    }

    /**
     * Returns the stored remaining value, else limit minus used, so limit 1000 and used 300 give
     * 700; with neither route it returns Integer.MAX_VALUE as an unbounded remainder.
     */
    public int getRemainingVolume() {
        if (!hasRemaining()) {
            return Integer.MAX_VALUE;
        }

        if (remaining != null) {
            return remaining.getValue();
        } else {
            return limit.getValue() - used.getValue();
        }
    }

    /**
     * Returns the stored used value, else limit minus remaining (1000 - 700 = 300), and 0 when
     * neither route exists.
     */
    public int getUsedVolume() {
        if (!hasUsed()) {
            return 0;
        }
        if (used != null) {
            return used.getValue();
        } else {
            return limit.getValue() - remaining.getValue();
        }
    }

    /**
     * Returns the stored limit, else remaining plus used (700 + 300 = 1000), and Integer.MAX_VALUE
     * when neither route exists.
     */
    public int getLimitVolume() {
        if (!hasLimit()) {
            return Integer.MAX_VALUE;
        }

        if (limit != null) {
            return limit.getValue();
        } else {
            return remaining.getValue() + used.getValue();
        }
    }

    /**
     * Presentation strings come straight from each stored amount and are empty when it is absent;
     * unlike the volumes they are never derived.
     */
    public String getRemainingPresentation() {
        return remaining == null ? "" : remaining.getPresentation();
    }

    public String getLimitPresentation() {
        return limit == null ? "" : limit.getPresentation();
    }

    public String getUsedPresentation() {
        return used == null ? "" : used.getPresentation();
    }

    /**
     * Same value as getExpirationDate.
     */
    @Nullable
    public Date getEndDate() {
        return expirationDate;
    }

    public boolean isDataRoamingLikeHome() {
        return isDataRoamingLikeHome;
    }

    public boolean isDoNotSumInOverview() {
        return isDoNotSumInOverview;
    }

    public boolean isSsdPass() {
        return isSsdPass;
    }

    public boolean isInSpeedStepDown() {
        return isInSpeedStepDown;
    }

    /**
     * True when either the SSD pass flag or the speed-step-down flag is set.
     */
    public boolean isSsd() {
        return isSsdPass || isInSpeedStepDown;
    }

    /**
     * Uses List.contains, so the location's zone must equal one stored entry exactly.
     */
    public boolean isValidForLocation(final RoamingBundles.RoamingLocation location) {
        return zones.contains(location.getZone());
    }

    /**
     * False for an empty zone list and for a list holding only NL; for example zones NL and EU
     * give true because a second zone exists.
     */
    public boolean isValidOutsideNl() {
        return zones.size() > 0 && !onlyValidZoneIsNl();
    }

    private boolean onlyValidZoneIsNl() {
        return zones.size() == 1 && NL.equals(zones.get(0));
    }

    /**
     * Returns empty when isNl is set, or when presentation already contains the prefix or the word
     * zone or Zone, so the label is not repeated; a null presentation skips that text check and
     * falls through to getZoneString.
     */
    @NonNull
    public static String getZonePresentation(final String presentation, final String prefix, @NonNull final List<String> zones, final boolean isNl) {
        if (isNl) {
            return "";
        }
        if (presentation != null && (presentation.contains(prefix)
                || presentation.contains("zone")
                || presentation.contains("Zone"))) {
            return "";
        }
        return getZoneString(prefix, zones);
    }

    /**
     * Puts the prefix and one space before the zones joined by commas without spaces: prefix Zone
     * with zones 1 and 2 gives "Zone 1,2". An empty list gives the empty string with no prefix.
     */
    @NonNull
    public static String getZoneString(final String prefix, @NonNull final List<String> zones) {
        if (zones.isEmpty()) {
            return "";
        }
        String s = "";
        for (final String zone : zones) {
            s = s + (s.isEmpty() ? "" : ",") + zone;
        }
        return prefix + " " + s;
    }

    /**
     * One nested amount object holding a unit, an integer value and a display string.
     */
    private static class DataAmount {
        private static final String KEY_Type = "Type";
        private static final String KEY_Value = "Value";
        private static final String KEY_Presentation = "Presentation";

        @NonNull
        private UnitType unit;
        private int value;
        @NonNull
        private String presentation;

        DataAmount(JSONObject json) {
            unit = UnitType.fromString(JSONUtil.optString(json, KEY_Type));
            // Falls back to -1 when the key is missing or not numeric, and that -1 enters the
            // volume arithmetic unchanged.
            value = json.optInt(KEY_Value, -1);
            presentation = JSONUtil.optString(json, KEY_Presentation);
        }

        @NonNull
        private UnitType getUnit() {
            return unit;
        }

        private int getValue() {
            return value;
        }

        @NonNull
        private String getPresentation() {
            return presentation;
        }
    }

    /**
     * Always returns the empty string.
     */
    @NonNull
    public String getPassName() {
        return "";
    }


}
