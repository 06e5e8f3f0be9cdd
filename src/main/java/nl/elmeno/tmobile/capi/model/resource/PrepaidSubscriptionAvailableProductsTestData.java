/*
 * Fixtures for the parsing of the available-products response: three JSON documents, the expected
 * result for each, and methods that run the real parser on each. The JSON strings are parsed into
 * JSONObject fields when the holder is constructed. actualN wraps the Nth object in a
 * CapiResponseImpl and builds a PrepaidSubscriptionAvailableProducts, while resultN returns the
 * matching expected PrepaidSubscriptionAvailableProductsResult. The two sides are different types,
 * so comparing a pair means reading the getters on each.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tmobile.capi.impl.DateReaderImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiResponseImpl;
import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

class PrepaidSubscriptionAvailableProductsTestData {

    /**
     * Full case: a cash balance, a rate plan, and five products that cover null, empty and filled
     * values for name, unit, maximum and amount. Products 2 and 3 differ only in Unit (empty
     * versus Minute), and products 1, 4 and 5 are the ones with IsPayForUse false.
     */
    private String jsonObjectString = "{\n" +
        "    \"CashBalance\": 2.42,\n" +
        "    \"IsResidential\": false,\n" +
        "    \"RatePlan\": \"PPNG5\",\n" +
        "    \"RateplanName\": \"PrePaid Voordeel 50%\",\n" +
        "    \"Products\": [\n" +
        "        {\n" +
        "            \"IsUnlimited\": false,\n" +
        "            \"Maximum\": null,\n" +
        "            \"MaximumPresentation\": null," +
        "            \"Unit\": null," +
        "            \"Name\": \"Internet S NL+EU\",\n" +
        "            \"OfferName\": \"PRE_NR_DATA\",\n" +
        "            \"BundleCode\": \"IN100\",\n" +
        "            \"Description\": \"Internet S NL+EU\",\n" +
        "            \"IsPayForUse\": false,\n" +
        "            \"IsActive\": false,\n" +
        "            \"IsAvailableToBuy\": true,\n" +
        "            \"IsAvailableToBuyFromCashBalance\": false,\n" +
        "            \"SortOrder\": \"1201\",\n" +
        "            \"AmountIncVat\": 4.95,\n" +
        "            \"IsDepletedBundle\": false,\n" +
        "            \"IsEuBundle\": false,\n" +
        "            \"IsUnlimitedSmsBundle\": false,\n" +
        "            \"IsUnlimitedDataBundle\": false\n" +
        "        },\n" +
        "        {\n" +
        "            \"IsUnlimited\": true,\n" +
        "            \"Maximum\": 30,\n" +
        "            \"MaximumPresentation\": \"\"," +
        "            \"Unit\": \"\"," +
        "            \"Name\": null,\n" +
        "            \"OfferName\": null,\n" +
        "            \"BundleCode\": null,\n" +
        "            \"Description\": null,\n" +
        "            \"IsPayForUse\": true,\n" +
        "            \"IsActive\": true,\n" +
        "            \"IsAvailableToBuy\": false,\n" +
        "            \"IsAvailableToBuyFromCashBalance\": true,\n" +
        "            \"SortOrder\": null,\n" +
        "            \"AmountIncVat\": null,\n" +
        "            \"IsDepletedBundle\": true,\n" +
        "            \"IsEuBundle\": true,\n" +
        "            \"IsUnlimitedSmsBundle\": true,\n" +
        "            \"IsUnlimitedDataBundle\": true\n" +
        "        },\n" +
        "        {\n" +
        "            \"IsUnlimited\": true,\n" +
        "            \"Maximum\": 30,\n" +
        "            \"MaximumPresentation\": \"\"," +
        "            \"Unit\": \"Minute\"," +
        "            \"Name\": null,\n" +
        "            \"OfferName\": null,\n" +
        "            \"BundleCode\": null,\n" +
        "            \"Description\": null,\n" +
        "            \"IsPayForUse\": true,\n" +
        "            \"IsActive\": true,\n" +
        "            \"IsAvailableToBuy\": false,\n" +
        "            \"IsAvailableToBuyFromCashBalance\": true,\n" +
        "            \"SortOrder\": null,\n" +
        "            \"AmountIncVat\": null,\n" +
        "            \"IsDepletedBundle\": true,\n" +
        "            \"IsEuBundle\": true,\n" +
        "            \"IsUnlimitedSmsBundle\": true,\n" +
        "            \"IsUnlimitedDataBundle\": true\n" +
        "        },\n" +
        "        {\n" +
        "            \"IsUnlimited\": false,\n" +
        "            \"Maximum\": 30,\n" +
        "            \"MaximumPresentation\": \"00:30 min\"," +
        "            \"Unit\": \"Minute\"," +
        "            \"Name\": null,\n" +
        "            \"OfferName\": null,\n" +
        "            \"BundleCode\": null,\n" +
        "            \"Description\": null,\n" +
        "            \"IsPayForUse\": false,\n" +
        "            \"IsActive\": true,\n" +
        "            \"IsAvailableToBuy\": false,\n" +
        "            \"IsAvailableToBuyFromCashBalance\": true,\n" +
        "            \"SortOrder\": null,\n" +
        "            \"AmountIncVat\": null,\n" +
        "            \"IsDepletedBundle\": true,\n" +
        "            \"IsEuBundle\": true,\n" +
        "            \"IsUnlimitedSmsBundle\": false,\n" +
        "            \"IsUnlimitedDataBundle\": false\n" +
        "        },\n" +
        "        {\n" +
        "            \"IsUnlimited\": false,\n" +
        "            \"Maximum\": 1024000,\n" +
        "            \"MaximumPresentation\": \"1000 MB\"," +
        "            \"Unit\": \"Megabyte\"," +
        "            \"Name\": \"\",\n" +
        "            \"OfferName\": \"\",\n" +
        "            \"BundleCode\": \"\",\n" +
        "            \"Description\": \"\",\n" +
        "            \"IsPayForUse\": false,\n" +
        "            \"IsActive\": false,\n" +
        "            \"IsAvailableToBuy\": true,\n" +
        "            \"IsAvailableToBuyFromCashBalance\": false,\n" +
        "            \"SortOrder\": \"\",\n" +
        "            \"AmountIncVat\": 0,\n" +
        "            \"IsDepletedBundle\": false,\n" +
        "            \"IsEuBundle\": false,\n" +
        "            \"IsUnlimitedSmsBundle\": false,\n" +
        "            \"IsUnlimitedDataBundle\": false\n" +
        "        }\n" +
        "    ]\n" +
        "}\n";

    /**
     * Null-valued case: CashBalance, RatePlan and RateplanName are JSON null and there is no
     * Products key, so the constructor takes its empty-list branch; result2 expects 0, empty
     * strings and empty lists.
     */
    private String jsonObjectString2 = "{\n" +
        "    \"CashBalance\": null,\n" +
        "    \"IsResidential\": true,\n" +
        "    \"RatePlan\": null,\n" +
        "    \"RateplanName\": null,\n" +
        "}\n";

    /**
     * Present-but-empty case: zero balance, empty strings and an empty Products array, so the list
     * is built with capacity 0 and stays empty.
     */
    private String jsonObjectString3 = "{\n" +
        "    \"CashBalance\": 0,\n" +
        "    \"IsResidential\": false,\n" +
        "    \"RatePlan\": \"\",\n" +
        "    \"RateplanName\": \"\",\n" +
        "    \"Products\": []\n" +
        "}\n";


    /**
     * Parsed in field order when the instance is created; Java forbids a forward reference, so the
     * string fields must be declared above these. A malformed string makes the constructor throw
     * JSONException.
     */
    private JSONObject            jsonObject = new JSONObject(jsonObjectString);
    private JSONObject            jsonObject2 = new JSONObject(jsonObjectString2);
    private JSONObject            jsonObject3 = new JSONObject(jsonObjectString3);

    /**
     * Declares JSONException because the field initializers above run as part of this constructor
     * and can throw it; it has no body of its own.
     */
    PrepaidSubscriptionAvailableProductsTestData() throws JSONException {
    }

    /**
     * Expected values for jsonObject. A JSON null maximum is expected as 0, a null price as 10000,
     * null strings as "" and a null SortOrder as "zz99", while the 4.95 price becomes 495 cents.
     */
    PrepaidSubscriptionAvailableProductsResult result1() {
        // First product: Maximum and Unit are null, so maximum 0, hasMax false and UnitType.UNSET
        // are expected.
        final PrepaidAvailableProductResult result = new PrepaidAvailableProductResult()
            .setUnlimited(false)
            .setMaximum(0)
            .setHasMax(false)
            .setUnitType(UnitType.UNSET)
            .setName("Internet S NL+EU")
            .setOfferName("PRE_NR_DATA")
            .setBundleCode("IN100")
            .setDescription("Internet S NL+EU")
            .setPayForUse(false)
            .setActive(false)
            .setAvailableToBuy(true)
            .setAvailableToBuyFromCashBalance(false)
            .setSortOrder("1201")
            .setAmountIncVat(495)
            .setDepletedBundle(false)
            .setEuBundle(false)
            .setUnlimitedSmsBundle(false)
            .setUnlimitedDataBundle(false);
        // Second product: Unit is an empty string, so UNSET is expected and the maximum stays 30
        // with no unit conversion; IsUnlimited true pairs with hasMax false.
        final PrepaidAvailableProductResult result1 = new PrepaidAvailableProductResult()
            .setUnlimited(true)
            .setMaximum(30)
            .setHasMax(false)
            .setUnitType(UnitType.UNSET)
            .setName("")
            .setOfferName("")
            .setBundleCode("")
            .setDescription("")
            .setPayForUse(true)
            .setActive(true)
            .setAvailableToBuy(false)
            .setAvailableToBuyFromCashBalance(true)
            .setSortOrder("zz99")
            .setAmountIncVat(10000)
            .setDepletedBundle(true)
            .setEuBundle(true)
            .setUnlimitedSmsBundle(true)
            .setUnlimitedDataBundle(true);
        // Third product: the same as the second except for Unit Minute, so the maximum is expected
        // in seconds, 30 × 60 = 1800 with UnitType.SEC.
        final PrepaidAvailableProductResult result2 = new PrepaidAvailableProductResult()
            .setUnlimited(true)
            .setMaximum(1800)
            .setHasMax(false)
            .setUnitType(UnitType.SEC)
            .setName("")
            .setOfferName("")
            .setBundleCode("")
            .setDescription("")
            .setPayForUse(true)
            .setActive(true)
            .setAvailableToBuy(false)
            .setAvailableToBuyFromCashBalance(true)
            .setSortOrder("zz99")
            .setAmountIncVat(10000)
            .setDepletedBundle(true)
            .setEuBundle(true)
            .setUnlimitedSmsBundle(true)
            .setUnlimitedDataBundle(true);
        // Fourth product: a limited minute bundle, so 1800 seconds with hasMax true; IsPayForUse
        // is false, so it is one of the available products.
        final PrepaidAvailableProductResult result3 = new PrepaidAvailableProductResult()
            .setUnlimited(false)
            .setMaximum(1800)
            .setHasMax(true)
            .setUnitType(UnitType.SEC)
            .setName("")
            .setOfferName("")
            .setBundleCode("")
            .setDescription("")
            .setPayForUse(false)
            .setActive(true)
            .setAvailableToBuy(false)
            .setAvailableToBuyFromCashBalance(true)
            .setSortOrder("zz99")
            .setAmountIncVat(10000)
            .setDepletedBundle(true)
            .setEuBundle(true)
            .setUnlimitedSmsBundle(false)
            .setUnlimitedDataBundle(false);
         // Fifth product: Unit Megabyte with Maximum 1024000 is expected as 1024000 with
         // UnitType.KB; empty strings stay empty and a price of 0 stays 0.
         final PrepaidAvailableProductResult result4 = new PrepaidAvailableProductResult()
            .setUnlimited(false)
            .setMaximum(1024000)
            .setHasMax(true)
            .setUnitType(UnitType.KB)
            .setName("")
            .setOfferName("")
            .setBundleCode("")
             .setDescription("")
             .setPayForUse(false)
             .setActive(false)
             .setAvailableToBuy(true)
             .setAvailableToBuyFromCashBalance(false)
             .setSortOrder("")
             .setAmountIncVat(0)
             .setDepletedBundle(false)
             .setEuBundle(false)
             .setUnlimitedSmsBundle(false)
             .setUnlimitedDataBundle(false);
        // Products keep JSON order. availableProducts lists only the three with payForUse false
        // (first, fourth and fifth), which mirrors the filter in getAvailableProducts.
        return new PrepaidSubscriptionAvailableProductsResult()
            .setCashBalance(242)
            .setResidential(false)
            .setRatePlan("PPNG5")
            .setRatePlanName("PrePaid Voordeel 50%")
            .setProducts(Arrays.asList(result, result1, result2, result3, result4))
            .setAvailableProducts(Arrays.asList(result, result3, result4));
    }

    /**
     * Expected for jsonObject2: the null balance and strings are expected as 0 and "", and the
     * missing Products key as empty lists; residential is true, as in the JSON.
     */
    PrepaidSubscriptionAvailableProductsResult result2() {
        return new PrepaidSubscriptionAvailableProductsResult()
            .setCashBalance(0)
            .setResidential(true)
            .setRatePlan("")
            .setRatePlanName("")
            .setProducts(Collections.emptyList())
            .setAvailableProducts(Collections.emptyList());
    }

    /**
     * Expected for jsonObject3. It is identical to result2 except that residential is false, since
     * both inputs give no products and empty rate plan values.
     */
    PrepaidSubscriptionAvailableProductsResult result3() {
        return new PrepaidSubscriptionAvailableProductsResult()
            .setCashBalance(0)
            .setResidential(false)
            .setRatePlan("")
            .setRatePlanName("")
            .setProducts(Collections.emptyList())
            .setAvailableProducts(Collections.emptyList());
    }

    /**
     * Runs the real constructor on the full fixture; each call parses again and returns a fresh
     * instance.
     */
    public PrepaidSubscriptionAvailableProducts actual1() {
        return new PrepaidSubscriptionAvailableProducts(getResponse(jsonObject));
    }

    /**
     * Exercises the branch where the Products key is missing.
     */
    public PrepaidSubscriptionAvailableProducts actual2() {
        return new PrepaidSubscriptionAvailableProducts(getResponse(jsonObject2));
    }

    /**
     * Exercises a Products array that is present but empty.
     */
    public PrepaidSubscriptionAvailableProducts actual3() {
        return new PrepaidSubscriptionAvailableProducts(getResponse(jsonObject3));
    }

    @NonNull
    private CapiResponseImpl getResponse(JSONObject jsonObject) {
        // Passes the current time and the current time plus 15 minutes (900000 ms), with a fresh
        // DateReaderImpl. Both dates are computed on each call.
        return new CapiResponseImpl(
            jsonObject,
            new DateTime().toDate(),
            new DateTime(DateTimeUtils.currentTimeMillis()
                + TimeUnit.MINUTES.toMillis(15)).toDate(),
            new DateReaderImpl());
    }

}
