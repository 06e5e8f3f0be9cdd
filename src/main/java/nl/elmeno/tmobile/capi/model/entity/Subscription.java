/*
 * Parses a subscription from JSON: rate plan name, start and end dates, duration, status, brand
 * code and name, and a list of products. Status text is mapped to a small enum, and
 * getProductsWithSubscriptionProduct returns a fresh list that puts the rate plan itself, as a
 * product, ahead of the parsed products.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Subscription {
    private static final String KEY_RATEPLAN_NAME = "RateplanName";
    private static final String KEY_START_DATE = "StartDate";
    private static final String KEY_DURATION = "Duration";
    private static final String KEY_END_DATE = "EndDate";
    private static final String KEY_BRAND_CODE = "BrandCode";
    private static final String KEY_BRAND_NAME = "BrandName";
    private static final String KEY_STATUS = "Status";
    private static final String KEY_PRODUCTS = "Products";

    @NonNull
    private final String rateplanName;
    @Nullable
    private final Date startDate;
    @Nullable
    private final Date endDate;
    private final int duration;
    @NonNull
    private final Status status;
    @NonNull
    private final String brandCode;
    @NonNull
    private final String brandName;
    /**
     * Never null: the immutable empty list when Products is missing, null or not an array,
     * otherwise one entry per object element in JSON order.
     */
    @NonNull
    private final List<SubscriptionProduct> products;

    public Subscription(@NonNull final JSONObject subscriptionObject, @NonNull final DateReader dateReader) {
        rateplanName = JSONUtil.optString(subscriptionObject, KEY_RATEPLAN_NAME);
        startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(subscriptionObject, KEY_START_DATE));
        endDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(subscriptionObject, KEY_END_DATE));
        duration = subscriptionObject.optInt(KEY_DURATION, 0);
        // fromString accepts a null string and maps it, like any unrecognised text, to UNKNOWN.
        status = Status.fromString(JSONUtil.getString(subscriptionObject, KEY_STATUS));
        brandCode = JSONUtil.optString(subscriptionObject, KEY_BRAND_CODE);
        brandName = JSONUtil.optString(subscriptionObject, KEY_BRAND_NAME);

        final JSONArray productsArray = subscriptionObject.isNull(KEY_PRODUCTS) ? null : subscriptionObject.optJSONArray(KEY_PRODUCTS);
        if(productsArray != null) {
            products = new ArrayList<>();

            final int length = productsArray.length();
            for(int i = 0; i < length; i++) {
                final JSONObject productObject = productsArray.optJSONObject(i);

                // Non-object elements are skipped, so the list can be shorter than the JSON array.
                if(productObject != null) {
                    products.add(new SubscriptionProduct(productObject));
                }
            }
        } else {
            products = Collections.emptyList();
        }
    }

    @NonNull
    public String getRateplanName() {
        return rateplanName;
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    public int getDuration() {
        return duration;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @NonNull
    public String getBrandCode() {
        return brandCode;
    }

    @NonNull
    public String getBrandName() {
        return brandName;
    }

    @NonNull
    public List<SubscriptionProduct> getProducts() {
        return products;
    }

    /**
     * Builds a new list on each call with a product named after the rate plan at index 0, so
     * products A and B with rate plan R give R, A, B. The stored products are copied first, so the
     * stored list itself is left unchanged.
     */
    @NonNull
    public List<SubscriptionProduct> getProductsWithSubscriptionProduct() {
        final SubscriptionProduct subscriptionProduct = new SubscriptionProduct(rateplanName);

        final List<SubscriptionProduct> subscriptionProducts = new ArrayList<>(products);
        subscriptionProducts.add(0, subscriptionProduct);

        return subscriptionProducts;
    }

    /**
     * Known subscription states, with UNKNOWN for anything else.
     */
    public enum Status {
        ACTIVE, ACCEPTED, UNKNOWN;

        /**
         * Matches Active and Accepted case-insensitively, so ACTIVE also gives ACTIVE; null or any
         * other text gives UNKNOWN because equalsIgnoreCase returns false for null.
         */
        @NonNull
        public static Status fromString(@Nullable final String status) {
            if("Active".equalsIgnoreCase(status)) {
                return ACTIVE;
            } else if("Accepted".equalsIgnoreCase(status)) {
                return ACCEPTED;
            }
            return UNKNOWN;
        }
    }

}
