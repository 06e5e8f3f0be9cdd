/*
 * Reads the payment page address from a CAPI response's Location header once, when the object is
 * constructed.
 */
package nl.elmeno.tmobile.capi.model.request;

import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.util.HeaderParser;
import okhttp3.Headers;

/**
 * The answer to a created payment: the page where the customer pays, from the Location header.
 */
public class PaymentCreated {

    private static final String KEY_LOCATION = "Location";

    @Nullable
    private final String paymentUrl;

    public PaymentCreated(Headers headers) {
        // HeaderParser does the lookup. The field is marked nullable, so callers must handle a
        // null address.
        paymentUrl = HeaderParser.parseString(headers, KEY_LOCATION);
    }

    @Nullable
    public String getPaymentUrl() {
        return paymentUrl;
    }
}
