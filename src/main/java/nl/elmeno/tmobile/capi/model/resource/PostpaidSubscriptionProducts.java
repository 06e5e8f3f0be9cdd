/*
 * Parses the Products array of a CapiResponse into Product objects and, in the same pass, sums
 * their current prices including and excluding VAT. Those totals back the HasPrice methods, so the
 * whole product set reports a single price. The remaining methods read codes and names from the
 * parsed list in payload order.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.HasPrice;
import nl.elmeno.tmobile.capi.model.entity.PriceHelper;
import nl.elmeno.tmobile.capi.model.entity.Product;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidSubscriptionProducts extends BaseResource implements HasPrice {

    public static final String INFINITE_DATA_PRODUCT = "DAT35_U";

    private static final String KEY_PRODUCTS = "Products";

    @NonNull
    private final List<Product> products;

    /**
     * Running totals that only the constructor loop fills; they stay 0 when the array is missing
     * or empty.
     */
    private int totalPriceInclVat;
    private int totalPriceExclVat;

    public PostpaidSubscriptionProducts(@NonNull CapiResponse response) {
        super(response);

        totalPriceInclVat = 0;
        totalPriceExclVat = 0;

        JSONObject jsonObject = response.getResponse();
        // A missing key, a JSON null or a non-array value all lead to an immutable empty list.
        JSONArray payload = jsonObject.isNull(KEY_PRODUCTS) ? null : jsonObject.optJSONArray(KEY_PRODUCTS);

        if (payload != null) {
            products = new ArrayList<>();
            int i = 0, len = payload.length();
            while (i < len) {
                JSONObject payloadEntry = payload.optJSONObject(i);
                if (payloadEntry != null) {
                    Product product = new Product(payloadEntry, response.getDateReader());
                    // The false flag feeds the incl-VAT total and true feeds the excl-VAT total,
                    // matching getPrice. For example, products at 1000 and 500 incl VAT give a
                    // total of 1500.
                    totalPriceInclVat += product.getCurrentPrice(false);
                    totalPriceExclVat += product.getCurrentPrice(true);
                    products.add(product);
                }
                i++;
            }
        } else {
            products = Collections.emptyList();
        }
    }

    /**
     * @return list of {@link nl.elmeno.tmobile.capi.model.entity.Product} instances
     */
    @NonNull
    public List<Product> getProducts() {
        return products;
    }

    @NonNull
    public List<String> getProductCodes() {
        List<String> productCodes = new ArrayList<>(products.size());
        for (Product product : products) {
            productCodes.add(product.getCode());
        }
        return productCodes;
    }

    @NonNull
    public List<String> getProductNames() {
        List<String> productNames = new ArrayList<>(products.size());
        for (Product product : products) {
            productNames.add(product.getName());
        }
        return productNames;
    }

    public boolean hasProductWithCode(@NonNull String productCode) {
        for (Product product : products) {
            // The match ignores case. A product with a null code never matches, because
            // equalsIgnoreCase(null) returns false.
            if (productCode.equalsIgnoreCase(product.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the totals fixed at construction, which is 0 for an empty product list.
     */
    @Override
    public int getPrice(boolean exclVat) {
        return exclVat ? totalPriceExclVat : totalPriceInclVat;
    }

    @Override
    public String getPricePresentation(boolean exclVat) {
        // Formats the stored total, so it reflects the products as parsed.
        return PriceHelper.formatPrice(getPrice(exclVat));
    }
}
