/*
 * Parses the ProductGroups array of a recurring-products response into a list of
 * PrepaidProductGroup, built once in the constructor and returned by the getter. Each group is
 * built from its JSON object together with the response's date reader.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.PrepaidProductGroup;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;

/**
 * Represents a response for the available recurring products.
 */
public class PrepaidSubscriptionAvailableRecurringProducts extends BaseResource {
    private static final String KEY_PRODUCT_GROUPS = "ProductGroups";

    @NonNull
    private final List<PrepaidProductGroup> productGroups;

    /**
     * Constructor.
     *
     * @param capiResponse The capi response.
     */
    public PrepaidSubscriptionAvailableRecurringProducts(@NonNull final CapiResponse capiResponse) {
        super(capiResponse);

        final JSONArray productGroupJsonArray = capiResponse.getResponse().optJSONArray(KEY_PRODUCT_GROUPS);
        if(productGroupJsonArray != null) {
            // Groups keep array order. A missing ProductGroups key gives the immutable empty list
            // below instead, so getProductGroups never returns null.
            this.productGroups = new ArrayList<>(productGroupJsonArray.length());
            for(int index = 0; index < productGroupJsonArray.length(); ++index) {
                final PrepaidProductGroup prepaidProductGroup = new PrepaidProductGroup(
                    productGroupJsonArray.optJSONObject(index), capiResponse.getDateReader());
                productGroups.add(prepaidProductGroup);
            }
        }
        else {
            this.productGroups = Collections.emptyList();
        }
    }

    /**
     * @return The list of product groups.
     */
    @NonNull
    public List<PrepaidProductGroup> getProductGroups() {
        return productGroups;
    }
}
