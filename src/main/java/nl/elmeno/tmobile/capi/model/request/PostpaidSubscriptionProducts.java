/*
 * Wraps a list of product codes and sends them as one JSON array under "product_codes".
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Orders products for the postpaid subscription by their codes.
 */
public class PostpaidSubscriptionProducts implements BaseRequest {

    private final List<String> productCodes;

    public PostpaidSubscriptionProducts(List<String> productCodes) {
        this.productCodes = productCodes;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // The array keeps the list's order and duplicates, so ["A","A"] sends A twice. An
            // empty list gives an empty array.
            return new JSONObject().put("product_codes", new JSONArray(productCodes));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
