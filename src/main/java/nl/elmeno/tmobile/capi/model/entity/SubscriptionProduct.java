package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Product name only, taken either from the JSON ProductName or from a subscription's rate-plan
 * name.
 */
public class SubscriptionProduct {

    private static final String KEY_PRODUCT_NAME = "ProductName";

    @NonNull
    private final String productName;

    /**
     * Build subscription product with subscription product name.
     *
     * @param productName The rate-plan name.
     */
    SubscriptionProduct(@NonNull final String productName) {
        this.productName = productName;
    }

    /**
     * Build subscription product from {@link JSONObject}.
     *
     * @param subscriptionProductObject The subscription product {@link JSONObject}.
     */
    SubscriptionProduct(@NonNull final JSONObject subscriptionProductObject) {
        // Product name defaults through JSONUtil.optString, matching the NonNull field.
        productName = JSONUtil.optString(subscriptionProductObject, KEY_PRODUCT_NAME);
    }

    @NonNull
    public String getProductName() {
        return productName;
    }

}
