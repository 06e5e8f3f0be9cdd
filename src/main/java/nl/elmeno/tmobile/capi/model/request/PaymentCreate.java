/*
 * Holds the amount and the return address and writes them as "amount" and "return_url".
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a payment of an amount in cents, after which the customer is sent back to the return URL.
 */
public class PaymentCreate implements BaseRequest {

    private final int amountInCents;
    private final String returnUrl;

    public PaymentCreate(int amountInCents, String returnUrl) {
        this.amountInCents = amountInCents;
        this.returnUrl = returnUrl;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // The amount stays an integer count of cents, so 1250 goes out as 1250, not 12.50. A
            // null returnUrl leaves its key out.
            return new JSONObject().put("amount", amountInCents).put("return_url", returnUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
