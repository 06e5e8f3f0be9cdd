/*
 * Parses one postpaid subscription payload from a CapiResponse into final fields, all set once in
 * the constructor and read through getters. Besides the plain rate plan, date, brand, status and
 * renewal values, the constructor derives a base-subscription Product from the price keys and
 * folds any payload promotion into promoted prices. It also looks up five named links through the
 * inherited getResource, which lead to products, available products, services, available services
 * and the contract. No field changes after construction.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.model.entity.PriceHelper;
import nl.elmeno.tmobile.capi.model.entity.Product;
import nl.elmeno.tmobile.capi.model.entity.ProductPromotion;
import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PostpaidSubscription extends BaseResource {

    /**
     * Payload keys read by the constructor: the three date keys go through the response's date
     * reader, and the others go through JSONObject or JSONUtil accessors.
     */
    private static final String KEY_RATEPLAN_NAME = "RateplanName";
    private static final String KEY_RATEPLAN_TYPE = "RateplanType";
    private static final String KEY_START_DATE = "StartDate";
    private static final String KEY_END_DATE = "EndDate";
    private static final String KEY_DURATION = "Duration";
    private static final String KEY_RENEWAL_ELIGIBILITY_DATE = "RenewalEligibilityDate";
    private static final String KEY_BRAND_CODE = "BrandCode";
    private static final String KEY_BRAND_NAME = "BrandName";
    private static final String KEY_STATUS = "Status";
    private static final String KEY_PRICE_INCL_VAT = "PriceInclVat";
    private static final String KEY_PRICE_PRESENTATION = "PricePresentation";
    private static final String KEY_PRICE_EXCL_VAT = "PriceExclVat";
    private static final String KEY_PRICE_EXCL_VAT_PRESENTATION = "PriceExclVatPresentation";
    private static final String KEY_IS_POSSIBLE_RENEWAL_CANDIDATE = "IsPossibleRenewalCandidate";
    private static final String KEY_IS_ALREADY_RENEWED = "IsAlreadyRenewed";
    private static final String KEY_ROAMING_DAYS_COUNT = "RoamingDaysCount";
    private static final String KEY_PROMOTION = "Promotion";

    /**
     * Link names handed to getResource in the constructor, one for each Resource field below.
     */
    private static final String RESOURCE_PRODUCTS = "Products";
    private static final String RESOURCE_AVAILABLE_PRODUCTS = "AvailableProducts";
    private static final String RESOURCE_SERVICES = "Services";
    private static final String RESOURCE_AVAILABLE_SERVICES = "AvailableServices";
    private static final String RESOURCE_POSTPAID_CONTRACT = "PostpaidContract";

    /**
     * Product code given to the Product that the constructor derives from this subscription's own
     * price keys.
     */
    public static final String CODE_BASE_SUBSCRIPTION = "START_ABONNEMENT";

    /**
     * Payload properties
     */
    @NonNull
    private final String rateplanName;
    @NonNull
    private final String rateplanType;
    @Nullable
    private final Date startDate;
    @Nullable
    private final Date endDate;
    /**
     * Zero when the Duration key is missing or not a number, because optInt falls back to 0.
     */
    private final int duration;
    @Nullable
    private final Date renewalEligibilityDate;
    @NonNull
    private final String brandCode;
    @NonNull
    private final String brandName;
    @Nullable
    private final Status status;
    /**
     * Both renewal flags fall back to false when their keys are missing or do not hold booleans.
     */
    private final boolean isPossibleRenewalCandidate;
    private final boolean isAlreadyRenewed;

    /**
     * Derived product
     */
    @Nullable
    private final Product baseSubscriptionProduct;

    /**
     * Links
     */
    @Nullable
    private final Resource productsResource;
    @Nullable
    private final Resource availableProductsResource;
    @Nullable
    private final Resource servicesResource;
    @Nullable
    private final Resource availableServicesResource;
    @Nullable
    private final Resource contractResource;

    /**
     * Null when absent from the payload
     */
    @Nullable
    private final Integer roamingDaysCount;

    /**
     * Create instance from response
     *
     * @param response response holding the payload and the date reader for date properties
     */
    public PostpaidSubscription(@NonNull CapiResponse response) {
        super(response);

        JSONObject jsonObject = response.getResponse();
        rateplanName = JSONUtil.optString(jsonObject, KEY_RATEPLAN_NAME);
        rateplanType = JSONUtil.optString(jsonObject, KEY_RATEPLAN_TYPE);
        // The three dates are read as strings and converted by the date reader carried in the
        // response; the nullable fields store whatever the reader returns.
        startDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_START_DATE));
        endDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_END_DATE));
        duration = jsonObject.optInt(KEY_DURATION, 0);
        renewalEligibilityDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_RENEWAL_ELIGIBILITY_DATE));
        brandCode = JSONUtil.optString(jsonObject, KEY_BRAND_CODE);
        brandName = JSONUtil.optString(jsonObject, KEY_BRAND_NAME);
        // optString yields an empty string for a missing key, and fromString maps that to null, as
        // it does any text other than Active in any letter case.
        status = Status.fromString(jsonObject.optString(KEY_STATUS));
        isPossibleRenewalCandidate = jsonObject.optBoolean(KEY_IS_POSSIBLE_RENEWAL_CANDIDATE, false);
        isAlreadyRenewed = jsonObject.optBoolean(KEY_IS_ALREADY_RENEWED, false);

        // The base product is built only when both price keys are present and not JSON null, since
        // isNull is true in either case. A payload with just one of the two prices yields no
        // product, and hasSubscriptionProduct then returns false.
        if(!jsonObject.isNull(KEY_PRICE_INCL_VAT) && !jsonObject.isNull(KEY_PRICE_EXCL_VAT)) {
            // The promotion is parsed only when its key holds a non-null value. It supplies the
            // amounts added to the base prices below, plus the code, text and dates copied into
            // the derived promotion.
            ProductPromotion promotion = jsonObject.isNull(KEY_PROMOTION) ? null : new ProductPromotion(jsonObject.optJSONObject(KEY_PROMOTION), response.getDateReader());
            // optInt still returns 0 if a price value is present but not numeric.
            int priceInclVat = jsonObject.optInt(KEY_PRICE_INCL_VAT, 0);
            int priceExclVat = jsonObject.optInt(KEY_PRICE_EXCL_VAT, 0);
            // For example, a PriceInclVat of 2000 and a promotion incl-VAT price of 500 give 2500.
            // Without a promotion this sum equals the base price, and it is not used.
            int priceInclVatWithPromo = priceInclVat + (promotion == null ? 0 : promotion.getPrice(false));
            // getPrice(true) is the excl-VAT promotion price, so the flags here are swapped with
            // respect to the incl-VAT line above.
            int priceExclVatWithPromo = priceExclVat + (promotion == null ? 0 : promotion.getPrice(true));
            // The derived product carries the subscription start date, no end date, and the
            // payload's presentation strings, which are empty when missing. Its promotion is a new
            // ProductPromotion whose prices are the combined base-plus-promotion amounts,
            // formatted by PriceHelper. Its code, text and dates are copied from the payload
            // promotion.
            baseSubscriptionProduct = new Product(
                    CODE_BASE_SUBSCRIPTION,
                    rateplanName,
                    startDate,
                    null, // endDate is always null
                    priceInclVat,
                    jsonObject.optString(KEY_PRICE_PRESENTATION, ""),
                    priceExclVat,
                    jsonObject.optString(KEY_PRICE_EXCL_VAT_PRESENTATION, ""),
                    promotion == null ? null : new ProductPromotion(priceInclVatWithPromo, PriceHelper.formatPrice(priceInclVatWithPromo), priceExclVatWithPromo, PriceHelper.formatPrice(priceExclVatWithPromo), promotion.getCode(), promotion.getText(), promotion.getStartDate(), promotion.getEndDate()),
                    false
            );
        }
        else {
            // The field is final, so this branch must assign it; hasSubscriptionProduct reports
            // this case.
            baseSubscriptionProduct = null;
        }

        // Link lookups use the inherited getResource. Each field may be null, and
        // productsResourcesAvailable allows for that.
        productsResource = getResource(RESOURCE_PRODUCTS);
        availableProductsResource = getResource(RESOURCE_AVAILABLE_PRODUCTS);
        servicesResource = getResource(RESOURCE_SERVICES);
        availableServicesResource = getResource(RESOURCE_AVAILABLE_SERVICES);
        contractResource = getResource(RESOURCE_POSTPAID_CONTRACT);

        // A missing or JSON-null RoamingDaysCount gives null rather than 0, so absence can be told
        // apart from zero days. A present but non-numeric value still becomes 0 through optInt.
        roamingDaysCount = jsonObject.isNull(KEY_ROAMING_DAYS_COUNT) ? null : jsonObject.optInt(KEY_ROAMING_DAYS_COUNT);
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

    @Nullable
    public Date getRenewalEligibilityDate() {
        return renewalEligibilityDate;
    }

    @NonNull
    public String getBrandCode() {
        return brandCode;
    }

    @NonNull
    public String getBrandName() {
        return brandName;
    }

    @Nullable
    public Status getStatus() {
        return status;
    }

    @Nullable
    public Resource getProductsResource() {
        return productsResource;
    }

    @Nullable
    public Resource getAvailableProductsResource() {
        return availableProductsResource;
    }

    @Nullable
    public Resource getServicesResource() {
        return servicesResource;
    }

    @Nullable
    public Resource getAvailableServicesResource() {
        return availableServicesResource;
    }

    @Nullable
    public Resource getContractResource() {
        return contractResource;
    }

    public boolean productsResourcesAvailable() {
        // True only when both the products link and the available-products link exist and each
        // reports isAvailable. A null link short-circuits before isAvailable is called on it.
        return productsResource != null && productsResource.isAvailable() && availableProductsResource != null && availableProductsResource.isAvailable();
    }

    public boolean isPossibleRenewalCandidate() {
        return isPossibleRenewalCandidate;
    }

    public boolean isAlreadyRenewed() {
        return isAlreadyRenewed;
    }

    @Nullable
    public Product getSubscriptionProduct() {
        return baseSubscriptionProduct;
    }

    public boolean hasSubscriptionProduct() {
        // Mirrors the price-key check in the constructor: true exactly when both prices were
        // present.
        return baseSubscriptionProduct != null;
    }

    @Nullable
    public Integer getRoamingDaysCount() {
        return roamingDaysCount;
    }

    @NonNull
    public String getRateplanType() {
        return rateplanType;
    }

    public boolean isGo3() {
        // The comparison ignores case, so values such as go3 also match; an empty rate plan type
        // never matches.
        return RateplanType.GO3.equalsIgnoreCase(getRateplanType());
    }

    /**
     * String values of rate plan types. The class is private, so only this class can read them,
     * and isGo3 reads GO3.
     */
    private static class RateplanType {

        public static final String GO3 = "GO3";
        public static final String DOU = "DOU";
        public static final String HL = "HL";
        public static final String HL2 = "HL2";
        public static final String FLEX = "Flex";
        public static final String START = "START";
        public static final String GO = "GO";
        public static final String FOB = "FOB";
        public static final String SMART_START = "Smart_Start";
        public static final String SMART_SECONDS = "Smart_Seconds";
        public static final String SMART_PLUS = "Smart_Plus";
        public static final String BASIC_SERVICE = "Basic_Service";
        public static final String SIM_ONLY = "Sim_Only";
        public static final String ALLEEN_BELL_SMS = "ALLEEN_BELL_SMS";
        public static final String BEL_SMS = "BelSMS";
        public static final String BEL_SMS_WEB = "BelSMSWeb";
        public static final String PREPAID = "Prepaid";
        public static final String iSMART = "iSmart";
        public static final String VOORDEELSIM = "Voordeelsim";
        public static final String BASIC_SERVICE_SO = "Basic_Service_SO";
        public static final String iSMART_SO = "iSmart_SO";
        public static final String BEDRIJFSBUNDEL = "Bedrijfsbundel";
        public static final String DATA = "Data";
        public static final String SMART_START_SO = "Smart_Start_SO";
        public static final String SMART_SECONDS_SO = "Smart_Seconds_SO";
        public static final String SMART_PLUS_SO = "Smart_Plus_SO";
        public static final String iPHONE = "iPhone";

        public static final String RELAX = "Relax";
        public static final String RELAX_ONLINE = "Relax Online";
    }

    /**
     * Only one status is modelled, so getStatus returns null for a missing status or for any value
     * other than Active.
     */
    public enum Status {
        ACTIVE;

        @Nullable
        public static Status fromString(@Nullable String statusString) {
            // Calling equalsIgnoreCase on the literal accepts a null argument and returns false,
            // so a null string yields null.
            if ("Active".equalsIgnoreCase(statusString)) {
                return ACTIVE;
            }
            return null;
        }
    }
}
