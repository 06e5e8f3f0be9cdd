package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.Product;
import nl.elmeno.tmobile.capi.model.entity.ProductGroup;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Product groups offered for a subscription, parsed from the ProductGroups array.
 */
public class PostpaidSubscriptionAvailableProducts extends BaseResource {

    private static final String KEY_PRODUCT_GROUPS = "ProductGroups";

    private static final String PRODUCT_INTERNET_NAME = "Internet";
    private static final String PRODUCT_MINUTES_NAME = "Minuten";
    private static final String PRODUCT_CONTRACT_NAME = "ContractSetting";
    private static final String PRODUCT_ROAMING_NAME = "Roaming FUP";
    private static final String PRODUCT_VISUAL_VOICEMAIL = "visual voicemail voor iphone";

    @NonNull
    private final List<ProductGroup> productGroups;

    /**
     * Filled lazily on the first call to getHandyAdditionalProductGroups() and reused afterwards.
     * It is not synchronized.
     */
    private List<ProductGroup> handyAdditionalProducts;

    public PostpaidSubscriptionAvailableProducts(@NonNull CapiResponse response) {
        super(response);

        JSONObject jsonObject = response.getResponse();
        // A missing or null array gives an empty immutable list. Entries that are not objects are
        // skipped.
        JSONArray payload = jsonObject.isNull(KEY_PRODUCT_GROUPS) ? null : jsonObject.optJSONArray(KEY_PRODUCT_GROUPS);
        if (payload != null) {
            productGroups = new ArrayList<>();
            int i = 0, len = payload.length();
            while (i < len) {
                JSONObject payloadEntry = payload.optJSONObject(i);
                if (payloadEntry != null) {
                    productGroups.add(new ProductGroup(payloadEntry, response.getDateReader()));
                }
                i++;
            }
        } else {
            productGroups = Collections.emptyList();
        }
    }


    /**
     * @return list of {@link ProductGroup} instances
     */
    @NonNull
    public List<ProductGroup> getProductGroups() {
        return productGroups;
    }

    @NonNull
    public List<ProductGroup> getHandyAdditionalProductGroups() {
        if (handyAdditionalProducts == null) {
            handyAdditionalProducts = new ArrayList<>(productGroups.size());

            for (ProductGroup productGroup : productGroups) {
                // Groups whose names match the internet, minutes, contract or roaming names are
                // left out, ignoring case.
                if (!PRODUCT_INTERNET_NAME.equalsIgnoreCase(productGroup.getName()) &&
                        !PRODUCT_MINUTES_NAME.equalsIgnoreCase(productGroup.getName()) &&
                        !PRODUCT_CONTRACT_NAME.equalsIgnoreCase(productGroup.getName()) &&
                        !PRODUCT_ROAMING_NAME.equalsIgnoreCase(productGroup.getName())) {
                    // The visual voicemail group is kept only if a product is being migrated from.
                    // All other remaining groups are always kept.
                    if (productGroup.getProductMigratingFrom() != null || !PRODUCT_VISUAL_VOICEMAIL.equalsIgnoreCase(productGroup.getName())) {
                        handyAdditionalProducts.add(productGroup);
                    }
                }
            }

            // When nothing matches, an immutable empty list replaces the allocated one, so callers
            // must not add to the result.
            if (handyAdditionalProducts.size() == 0) {
                handyAdditionalProducts = Collections.emptyList();
            }
        }
        return handyAdditionalProducts;
    }

    /**
     * @return product group that contains a product with one of the provided product codes,
     * null if no such product (group) exists
     */
    @Nullable
    public ProductGroup getProductGroupForProductCodes(@NonNull List<String> productCodes) {
        if (productGroups != null) {
            // Groups are searched in payload order and the first match is returned. The product
            // code comparison here is case-sensitive, and productMigratingFrom is not checked.
            for (ProductGroup productGroup : productGroups) {
                if (productGroup.getProducts() != null) {
                    for (Product product : productGroup.getProducts()) {
                        if (productCodes.contains(product.getCode())) {
                            return productGroup;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Check both the products in productGroup and productGroup.productMigratingFrom for a match
     *
     * @return product group that contains a product matching the provided lambda
     * null if no such product (group) exists
     */
    @Nullable
    private ProductGroup getProductGroupWithLambda(@NonNull Func1<Product, Boolean> lambda) {
        if (productGroups != null) {
            for (ProductGroup productGroup : productGroups) {
                // The migrating-from product is checked before the group's products. Groups are
                // scanned in order and the first hit wins.
                if (productGroup.getProductMigratingFrom() != null && lambda.call(productGroup.getProductMigratingFrom())) {
                    return productGroup;
                }
                if (productGroup.getProducts() != null) {
                    for (Product product : productGroup.getProducts()) {
                        if (lambda.call(product)) {
                            return productGroup;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return product group that contains a product with the provided product code,
     * null if no such product (group) exists
     */
    @Nullable
    public ProductGroup getProductGroupForProductCode(@NonNull final String productCode) {
        return getProductGroupWithLambda(new Func1<Product, Boolean>() {
            @Override
            public Boolean call(Product product) {
                return productCode.equalsIgnoreCase(product.getCode());
            }
        });
    }

    /**
     * @return product group that contains a product with the provided product code prefix
     * null if no such product (group) exists
     */
    @Nullable
    public ProductGroup getProductGroupForProductCodePrefix(@NonNull final String productCodePrefix) {
        return getProductGroupWithLambda(new Func1<Product, Boolean>() {
            @Override
            public Boolean call(Product product) {
                // The prefix match is case-sensitive and skips products that have no code.
                return product.getCode() != null && product.getCode().startsWith(productCodePrefix);
            }
        });
    }

    /**
     * @return product group that contains all regular data products, null if not available
     */
    @Nullable
    public ProductGroup getProductGroupForDataProducts() {
        return getProductGroupForDataProducts(false);
    }


    /**
     * @return first product group marked as data upgradeable, null if not available
     */
    @Nullable
    public ProductGroup getDataUpgradableProductGroup() {
        // Returns the first flagged group only, in payload order.
        for (ProductGroup group : productGroups) {
            if (group.isDataUpgradeableGroup()) {
                return group;
            }
        }
        return null;
    }

    /**
     * The current data product is the migration product of the data upgradeable group.
     * An upgrade is possible if any product has a level greater than 0 and greater than that of the current data product.
     *
     * @return true if subscription product can be upgraded, false otherwise
     */
    public boolean isSubscriptionDataUpgradeable() {
        ProductGroup group = getDataUpgradableProductGroup();
        if (group != null) {
            Product active = group.getProductMigratingFrom();
            if (active != null) {
                // Products in every group are checked, not only the upgradeable group. A level of
                // 0 or below never counts as an upgrade.
                for (ProductGroup group1 : productGroups) {
                    if (group1.getProducts() != null) {
                        for (Product product : group1.getProducts()) {
                            if (product.getLevelWithinType() > 0 && product.getLevelWithinType() > active.getLevelWithinType()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * @param includeGap true to return the gap product group instead of the regular product group
     * @return matching data product group, null if not available
     */
    @Nullable
    public ProductGroup getProductGroupForDataProducts(boolean includeGap) {
        // Groups are picked by the product code prefix "GAP" or "DAT".
        if (includeGap) {
            return getProductGroupForProductCodePrefix("GAP");
        }
        return getProductGroupForProductCodePrefix("DAT");
    }
}
