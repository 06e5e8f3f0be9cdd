/*
 * Parses a prepaid available-products response once, in the constructor, into final fields that
 * the getters return. Missing keys fall back to 0, empty strings or an empty list, so no getter
 * returns null. Each Products element becomes a PrepaidAvailableProduct in array order, and
 * getAvailableProducts derives a filtered list from them on each call.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.converter.Currency;
import nl.elmeno.tmobile.capi.model.prepaid.PrepaidAvailableProduct;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

/**
 * Represents the available products for a certain prepaid subscription.
 */
public class PrepaidSubscriptionAvailableProducts extends BaseResource {
    private static final String KEY_CASH_BALANCE = "CashBalance";
    private static final String KEY_RATE_PLAN = "RatePlan";
    private static final String KEY_RATE_PLAN_NAME = "RateplanName";
    private static final String KEY_PRODUCTS = "Products";

    private final int cashBalance;

    @NonNull
    private final String ratePlan;

    @NonNull
    private final String ratePlanName;

    @NonNull
    private final List<PrepaidAvailableProduct> products;

    /**
     * Constructor.
     *
     * @param capiResponse The capi response.
     */
    public PrepaidSubscriptionAvailableProducts(@NonNull final CapiResponse capiResponse) {
        super(capiResponse);

        final JSONObject response = capiResponse.getResponse();

        // Read as a euro amount and converted to whole cents; a missing key gives 0, and the test
        // data expects 242 for 2.42.
        this.cashBalance = Currency.EURO.toCent(response.optDouble(KEY_CASH_BALANCE,
            0));
        this.ratePlan = JSONUtil.optString(response, KEY_RATE_PLAN, "");
        this.ratePlanName = JSONUtil.optString(response, KEY_RATE_PLAN_NAME, "");

        final JSONArray productsJsonArray = response.optJSONArray(KEY_PRODUCTS);
        if(productsJsonArray != null) {
            this.products = new ArrayList<>(productsJsonArray.length());
            for(int index = 0; index < productsJsonArray.length(); ++index) {
                final PrepaidAvailableProduct prepaidAvailableProduct = new PrepaidAvailableProduct(
                    productsJsonArray.optJSONObject(index));

                this.products.add(prepaidAvailableProduct);
            }
        }
        else {
            // Immutable empty list when Products is absent, so unlike the ArrayList built above it
            // cannot be added to.
            this.products = Collections.emptyList();
        }
    }

    /**
     * @return The cash balance which indicates the credit which the customer has available (in cents).
     */
    public int getCashBalance() {
        return cashBalance;
    }

    @NonNull
    public String getRatePlan() {
        return ratePlan;
    }

    @NonNull
    public String getRatePlanName() {
        return ratePlanName;
    }

    /**
     * @return The list of all the products. This list includes products which are unavailable and available.
     */
    @NonNull
    public List<PrepaidAvailableProduct> getProducts() {
        return products;
    }

    /**
     * @return A list containing only products which are not pay-for-use.
     */
    @NonNull
    public List<PrepaidAvailableProduct> getAvailableProducts() {
        // Runs synchronously: it keeps the products whose isPayForUse is false and blocks for the
        // one list that toList emits. Each call builds a new list, which is empty when there are
        // no products. With flags false, true, true, false, false it returns the 1st, 4th and 5th
        // products.
        return Observable.from(products).filter(product -> !product.isPayForUse()).toList()
            .toBlocking().first();
    }
}
