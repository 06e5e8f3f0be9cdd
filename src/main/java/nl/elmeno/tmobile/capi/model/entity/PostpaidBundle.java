/*
 * Parses one postpaid bundle from JSON, using -1 (DEFAULT) to mark absent numeric amounts and
 * Integer.MAX_VALUE for an absent sort order. Field order in the constructor matters: the
 * unlimited-calling zone decides the unit default, and the unit and maxUnit decide whether
 * maxUnits is derived from digits in the bundle name. Callers then read totals through getMaxUnits
 * and hasUnits, and ask isUnlimitedCallingAvailable, which ranks zones by a fixed priority where a
 * higher zone includes all lower ones.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PostpaidBundle {

    /**
     * Marks a numeric key missing from the JSON; hasUnits and getMaxUnits test against it, so a
     * real value of -1 looks the same as absence.
     */
    public static final int DEFAULT = -1;

    private static final String KEY_NAME = "Name";
    private static final String KEY_IS_UNLIMITED_CALLING = "IsUnlimitedCalling";
    private static final String KEY_UNIT = "Unit";
    private static final String KEY_FREE_UNITS = "FreeUnits";
    private static final String KEY_FREE_UNITS_INC_VAT = "FreeUnitsIncludingVat";
    private static final String KEY_FREE_UNITS_PRESENTATION = "FreeUnitsPresentation";
    private static final String KEY_FREE_UNITS_INC_VAT_PRESENTATION = "FreeUnitsIncludingVatPresentation";
    private static final String KEY_MAX_UNIT = "MaxUnit";
    private static final String KEY_MAX_UNITS = "MaxUnits";
    private static final String KEY_MAX_UNITS_PRESENTATION = "MaxUnitsPresentation";
    private static final String KEY_USAGE_AMOUNT = "UsageAmount";
    private static final String KEY_USAGE_AMOUNT_PRESENTATION = "UsageAmountPresentation";
    private static final String KEY_TYPE = "Type";
    private static final String KEY_SORT_ORDER = "SortOrder";
    private static final String KEY_BUNDLE_NAME = "BundleName";

    @NonNull
    private final String name;

    private final UnlimitedCallingZone unlimitedCallingZone;

    @NonNull
    private final UnitType unit;

    private final int freeUnits;

    private final int freeUnitsIncVat;

    @NonNull
    private final String freeUnitsPresentation;

    @NonNull
    private final String freeUnitsIncVatPresentation;

    private final int maxUnit;

    private final int maxUnits;

    @NonNull
    private final String maxUnitsPresentation;

    private final int usageAmount;

    @NonNull
    private final String usageAmountPresentation;

    private final int sortOrder;

    @NonNull
    private final Type type;

    private final String bundleName;

    public PostpaidBundle(@NonNull final JSONObject json) {
        name = JSONUtil.optString(json, KEY_NAME);
        unlimitedCallingZone = UnlimitedCallingZone.fromString(JSONUtil.optString(json, KEY_IS_UNLIMITED_CALLING));
        // Must run after unlimitedCallingZone: with a calling zone but no Unit key the unit
        // defaults to "SEC", otherwise an empty string goes to UnitType.fromString.
        unit = UnitType.fromString(JSONUtil.optString(json, KEY_UNIT, unlimitedCallingZone == UnlimitedCallingZone.NONE? "" : "SEC"));
        freeUnits = json.optInt(KEY_FREE_UNITS, DEFAULT);
        freeUnitsIncVat = json.optInt(KEY_FREE_UNITS_INC_VAT, DEFAULT);
        freeUnitsPresentation = JSONUtil.optString(json, KEY_FREE_UNITS_PRESENTATION);
        freeUnitsIncVatPresentation = JSONUtil.optString(json, KEY_FREE_UNITS_INC_VAT_PRESENTATION);
        maxUnit = json.optInt(KEY_MAX_UNIT, DEFAULT);
        // When MaxUnits is absent, maxUnit is -1 and the unit is SEC, the value is derived from
        // the name; e.g. a name "Bundle 200" gives 60 * 200 = 12000. Every other absent case
        // stores -1.
        maxUnits = json.optInt(KEY_MAX_UNITS, (maxUnit == -1 && unit == UnitType.SEC) ? doutzenMaxUnitsHack(name) : -1);
        maxUnitsPresentation = JSONUtil.optString(json, KEY_MAX_UNITS_PRESENTATION);
        usageAmount = json.optInt(KEY_USAGE_AMOUNT, DEFAULT);
        usageAmountPresentation = JSONUtil.optString(json, KEY_USAGE_AMOUNT_PRESENTATION);
        // An absent SortOrder gets the largest int, placing the bundle after every explicitly
        // ordered one in an ascending sort.
        sortOrder = json.optInt(KEY_SORT_ORDER, Integer.MAX_VALUE);
        type = Type.fromString(JSONUtil.optString(json, KEY_TYPE));
        bundleName = JSONUtil.optString(json, KEY_BUNDLE_NAME);
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public UnitType getUnit() {
        return unit;
    }

    public int getFreeUnits() {
        return freeUnits;
    }

    public int getFreeUnitsIncVat() {
        return freeUnitsIncVat;
    }

    @NonNull
    public String getFreeUnitsPresentation() {
        return freeUnitsPresentation;
    }

    @NonNull
    public String getFreeUnitsIncVatPresentation() {
        return freeUnitsIncVatPresentation;
    }

    public int getMaxUnits() {
        // Prefers maxUnits and falls back to maxUnit only when maxUnits is -1, so with both absent
        // the result is -1.
        return maxUnits != -1 ? maxUnits : maxUnit;
    }

    @NonNull
    public String getMaxUnitsPresentation() {
        return maxUnitsPresentation;
    }

    public int getUsageAmount() {
        return usageAmount;
    }

    @NonNull
    public String getUsageAmountPresentation() {
        return usageAmountPresentation;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public UnlimitedCallingZone getUnlimitedCallingZone() {
        return unlimitedCallingZone;
    }

    public String getBundleName() {
        return bundleName;
    }

    public boolean hasUnlimitedCalling(){
        return unlimitedCallingZone != UnlimitedCallingZone.NONE;
    }

    public boolean isMoney() {
        return unit == UnitType.EUROCENT;
    }

    public boolean hasUnits(){
        // True if either maximum is positive or a free or usage amount was present in the JSON,
        // even as zero; a bundle with none of these gives false.
        return maxUnits > 0 || maxUnit > 0 || freeUnits != DEFAULT || usageAmount != DEFAULT;
    }

    public boolean isUnlimitedCallingAvailable(String destinationNumber) {
        return unlimitedCallingZone.includesZone(destinationNumber);
    }

    private int doutzenMaxUnitsHack(String name) {
        // Uses only the first run of digits and returns at once; a name with no digits gives
        // DEFAULT.
        Pattern pattern = Pattern.compile("(\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(name);
        while (matcher.find()) {
            return 60 * Integer.parseInt(matcher.group(0));  // maak seconden van de minuten
        }
        return DEFAULT;
    }

    public enum Type {
        PROMO, CURRENT_RATEPLAN, OLD_RATEPLAN, ADDON, UNKNOWN;

        /**
         * Case-insensitive; null or unrecognised text gives UNKNOWN.
         */
        @NonNull
        public static Type fromString(final String stringType) {
            if ("Promo".equalsIgnoreCase(stringType)) {
                return Type.PROMO;
            } else if ("CurrentRateplan".equalsIgnoreCase(stringType)) {
                return Type.CURRENT_RATEPLAN;
            } else if ("OldRateplan".equalsIgnoreCase(stringType)) {
                return Type.OLD_RATEPLAN;
            } else if ("Addon".equalsIgnoreCase(stringType)) {
                return Type.ADDON;
            } else {
                return Type.UNKNOWN;
            }
        }
    }

    /**
     * Priorities rise from NL (1) to NONE (5); a zone includes another when its priority is at
     * least as high, e.g. EU (2) includes NL (1) but not USA (3). NONE overrides that check to
     * return false despite having the highest priority.
     */
    public enum UnlimitedCallingZone {
        NL(1),
        EU(2),
        USA(3),
        EUNONL(4),
        NONE(5) {
            @Override
            public boolean includesZone(final UnlimitedCallingZone zoneToCheck) {
                return false;
            }
        };

        private int priority;

        UnlimitedCallingZone(final int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

        @NonNull
        public static UnlimitedCallingZone fromString(@Nullable final String stringUnlimitedCallingZone) {
            if (stringUnlimitedCallingZone == null) {
                return NONE;
            }
            switch (stringUnlimitedCallingZone) {
                case "NL":
                    return NL;
                case "EU":
                    return EU;
                case "TM-USA":
                case "TMOUSA":
                    return USA;
                case "EUNONL":
                    return EUNONL;
                default:
                    return NONE;
            }
        }

        /**
         * The argument goes through fromString, so any value that is not one of the zone codes
         * becomes NONE and the result is just whether this zone is not NONE; a zone code is
         * compared by priority. On NONE itself both branches return false.
         */
        public boolean includesZone(final String destinationNumber) {
            final UnlimitedCallingZone zoneToCheck = UnlimitedCallingZone.fromString(destinationNumber);
            return zoneToCheck == NONE ? this != NONE : includesZone(zoneToCheck);
        }

        public boolean includesZone(final UnlimitedCallingZone zoneToCheck) {
            return priority >= zoneToCheck.getPriority();
        }
    }

}
