/*
 * Reads one purchasable prepaid product from a JSON object into fields that are set once, using a
 * default wherever a key is missing. It exposes these fields for pricing, tracking and sorting.
 * The price is stored in cents and returned unchanged whatever the inverseTotalsBreakdown flag
 * says; getPurchasePrice and getPricePresentation both go through getPrice. Products are ordered
 * by their sort-order string, and hasMaxValue tells callers whether getMaxValue is meaningful.
 */
package nl.elmeno.tmobile.capi.model.prepaid;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.model.converter.Currency;
import nl.elmeno.tmobile.capi.model.entity.HasPrice;
import nl.elmeno.tmobile.capi.model.entity.PriceHelper;
import nl.elmeno.tmobile.capi.model.entity.TrackableProduct;
import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PrepaidAvailableProduct implements HasPrice, TrackableProduct, Comparable<PrepaidAvailableProduct> {
    private static final String KEY_IS_UNLIMITED = "IsUnlimited";
    private static final String KEY_NAME = "Name";
    private static final String KEY_OFFER_NAME = "OfferName";
    private static final String KEY_BUNDLE_CODE = "BundleCode";
    private static final String KEY_DESCRIPTION = "Description";
    private static final String KEY_IS_ACTIVE = "IsActive";
    private static final String KEY_SORT_ORDER = "SortOrder";
    private static final String KEY_AMOUNT_INC_VAT = "AmountIncVat";
    private static final String KEY_IS_DEPLETED_BUNDLE = "IsDepletedBundle";
    private static final String KEY_IS_UNLIMITED_DATA_BUNDLE = "IsUnlimitedDataBundle";
    private static final String KEY_IS_UNLIMITED_SMS_BUNDLE = "IsUnlimitedSmsBundle";
    private static final String KEY_IS_AVAILABLE_TO_BUY_FROM_CASH_BALANCE = "IsAvailableToBuyFromCashBalance";
    private static final String KEY_IS_AVAILABLE_TO_BUY = "IsAvailableToBuy";
    private static final String KEY_IS_EU_BUNDLE = "IsEuBundle";
    private static final String KEY_IS_PAY_FOR_USE = "IsPayForUse";
    public static final String KEY_MAX = "Maximum";
    public static final String KEY_MAX_PRESENTATION = "MaximumPresentation";
    public static final String KEY_UNIT = "Unit";

    private final boolean isUnlimited;
    @NonNull
    private final String name;
    @NonNull
    private final String offerName;
    @NonNull
    private final String bundleCode;
    @NonNull
    private final String description;
    private final boolean isPayForUse;
    private final boolean isActive;
    private final int amountIncVat;
    private final boolean isAvailableToBuy;
    private final boolean isAvailableToBuyFromCashBalance;
    @NonNull
    private UnitType unitType;
    /**
     * Holds seconds when the unit is SEC and the raw Maximum value otherwise.
     */
    private final int maxValue;

    private final boolean isDepletedBundle;
    private final boolean isEuBundle;
    private final boolean isUnlimitedSmsBundle;
    private final boolean isUnlimitedDataBundle;
    @NonNull
    private final String sortOrder;

    /**
     * If a key is missing, strings become "" and booleans become false, except isActive and
     * isAvailableToBuy.
     */
    public PrepaidAvailableProduct(JSONObject jsonObject) {
        isUnlimited = jsonObject.optBoolean(KEY_IS_UNLIMITED);
        name = JSONUtil.optString(jsonObject, KEY_NAME, "");
        offerName = JSONUtil.optString(jsonObject, KEY_OFFER_NAME, "");
        bundleCode = JSONUtil.optString(jsonObject, KEY_BUNDLE_CODE, "");
        description = JSONUtil.optString(jsonObject, KEY_DESCRIPTION, "");
        isPayForUse = jsonObject.optBoolean(KEY_IS_PAY_FOR_USE);
        // These two flags default to true when their keys are absent, so a product counts as
        // active and buyable unless the data says otherwise.
        isActive = jsonObject.optBoolean(KEY_IS_ACTIVE, true);
        isAvailableToBuy = jsonObject.optBoolean(KEY_IS_AVAILABLE_TO_BUY, true);
        isAvailableToBuyFromCashBalance = jsonObject.optBoolean(KEY_IS_AVAILABLE_TO_BUY_FROM_CASH_BALANCE);
        // compareTo uses plain String comparison, so this default places products without a sort
        // order after any whose sort order starts with a character below 'z', such as a digit or
        // an uppercase letter.
        sortOrder = JSONUtil.optString(jsonObject, KEY_SORT_ORDER, "zz99");
        // A missing amount defaults to 100 before Currency.EURO.toCent turns it into the int kept
        // as the price.
        amountIncVat = Currency.EURO.toCent(jsonObject.optDouble(KEY_AMOUNT_INC_VAT, 100));
        isDepletedBundle = jsonObject.optBoolean(KEY_IS_DEPLETED_BUNDLE);
        isEuBundle = jsonObject.optBoolean(KEY_IS_EU_BUNDLE);
        isUnlimitedSmsBundle = jsonObject.optBoolean(KEY_IS_UNLIMITED_SMS_BUNDLE);
        isUnlimitedDataBundle = jsonObject.optBoolean(KEY_IS_UNLIMITED_DATA_BUNDLE);
        // A missing Unit key gives "", which maps to UNSET and makes hasMaxValue false.
        unitType = UnitType.fromString(JSONUtil.optString(jsonObject, KEY_UNIT, ""));
        // SEC is matched by the name "Minute", so the maximum is scaled to seconds. For example,
        // Maximum 30 with Unit "Minute" gives 1800. A missing Maximum gives 0.
        maxValue = jsonObject.optInt(KEY_MAX) * (unitType == UnitType.SEC ? 60 : 1);
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Same value as getPrice, since it simply delegates to it.
     */
    public int getPurchasePrice(boolean inverseTotalsBreakdown) {
        return getPrice(inverseTotalsBreakdown);
    }

    @NonNull
    public String getOfferName() {
        return offerName;
    }

    @NonNull
    public String getCode() {
        return bundleCode;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public boolean isPayForUse() {
        return isPayForUse;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAvailableToBuy() {
        return isAvailableToBuy;
    }

    public boolean isAvailableToBuyFromCashBalance() {
        return isAvailableToBuyFromCashBalance;
    }

    @NonNull
    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isDepletedBundle() {
        return isDepletedBundle;
    }

    public boolean isEuBundle() {
        return isEuBundle;
    }

    public boolean isUnlimitedSmsBundle() {
        return isUnlimitedSmsBundle;
    }

    public boolean isUnlimitedDataBundle() {
        return isUnlimitedDataBundle;
    }

    /**
     * The flag is ignored; this returns the cents computed in the constructor.
     */
    @Override
    public int getPrice(boolean inverseTotalsBreakdown) {
        return amountIncVat;
    }

    /**
     * Returns false when the unit is UNSET or when any of the three unlimited flags is set. For
     * example, a product with Unit "SMS" and IsUnlimitedSmsBundle true returns false.
     */
    public boolean hasMaxValue() {
        return unitType != UnitType.UNSET && !isUnlimited() && !isUnlimitedDataBundle() && !isUnlimitedSmsBundle();
    }

    public int getMaxValue() {
        return maxValue;
    }

    @NonNull
    public UnitType getUnitType() {
        return unitType;
    }

    /**
     * PriceHelper formats the cents value returned by getPrice.
     */
    @Override
    public String getPricePresentation(boolean inverseTotalsBreakdown) {
        return PriceHelper.formatPrice(getPrice(inverseTotalsBreakdown));
    }

    /**
     * The comparison is lexicographic and case-sensitive, so a sort order of "10" comes before
     * "9", and "B" comes before "a".
     */
    @Override
    public int compareTo(@NonNull PrepaidAvailableProduct rhs) {
        return sortOrder.compareTo(rhs.getSortOrder());
    }
}
