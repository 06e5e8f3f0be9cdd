package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Container for sellable product or addon data.
 */
public class Product extends PricedEntity implements TrackableProduct {

  /**
   * NONE field indicates that there is no promotion, so no discount applies.
   * @see Product#getPercentageDiscount()
   */
  public static final int NONE = -1;

  /**
   * UNSET field indicates that the discount was not calculated yet.
   * @see Product#getPercentageDiscount()
   */
  public static final int UNSET = -2;

  /**
   * INCALCULABLE field indicates that a zero or negative product price was received.
   *
   * @see Product#getPercentageDiscount()
   */
  public static final int INCALCULABLE = -3;

  private static final String KEY_CODE = "Code";
  private static final String KEY_NAME = "Name";
  private static final String KEY_START_DATE = "StartDate";
  private static final String KEY_END_DATE = "EndDate";
  private static final String KEY_DISPLAY_UNITS = "DisplayUnits";
  private static final String KEY_EARLIEST_END_DATE = "EarliestEndDate";
  public static final String KEY_ONE_TIME_COST_INCL_VAT = "OneTimeCostInclVat";
  public static final String KEY_ONE_TIME_COST_EXCL_VAT = "OneTimeCostExclVat";
  public static final String KEY_ONE_TIME_COST_PRESENTATION = "OneTimeCostPresentation";
  public static final String KEY_ONE_TIME_COST_EXCL_VAT_PRESENTATION =
      "OneTimeCostExclVatPresentation";
  public static final String KEY_LEVEL_WITHIN_TYPE = "LevelWithinType";
  private static final String KEY_PROMOTION = "Promotion";
  private static final String KEY_CAN_DELETE = "CanDelete";
  private static final String KEY_STRAPLINE = "Strapline";

  /**
   * Starts at UNSET so the discount is computed lazily on the first getPercentageDiscount() call
   * and cached afterwards; NONE and INCALCULABLE are both negative, so they can never be mistaken
   * for a real percentage in that check.
   */
  private int percentageDiscount = UNSET;
  /**
   * Only set when the base price is zero or negative; otherwise it stays null, so
   * getDiscountString() returns null for products with a normal price or no promotion.
   */
  private String percentageString;

  @NonNull
  private final OneTimePrice oneTimePrice;

  @NonNull
  private final String code;

  @NonNull
  private final String name;

  @Nullable
  private final Date startDate;

  @Nullable
  private final Date endDate;

  @Nullable
  private final ProductPromotion promotion;

  @Nullable
  private final Date earliestEndDate;

  private final int displayUnits;
  private final boolean canDelete;
  @NonNull
  private final String strapline;
  private final int levelWithinType;

  /**
   * Creates a product from explicit values.
   *
   * @param code                   A code.
   * @param name                   A name.
   * @param startDate              A start date.
   * @param endDate                A end date.
   * @param priceInclVat           A price including vat.
   * @param pricePresentation      A price to present.
   * @param priceExclVat           A price excluding vat.
   * @param priceExclVatPresentaion A price excluding vat to present.
   * @param promotion              A promotion.
   * @param canDelete              A canDelete flag.
   */
  public Product(@NonNull String code, @NonNull String name, @Nullable Date startDate,
                 @Nullable Date endDate, int priceInclVat, @NonNull String pricePresentation,
                 int priceExclVat, @NonNull String priceExclVatPresentaion,
                 @Nullable ProductPromotion promotion, boolean canDelete) {
    super(priceInclVat, pricePresentation, priceExclVat, priceExclVatPresentaion);
    this.code = code;
    this.name = name;
    this.startDate = startDate;
    this.endDate = endDate;
    this.promotion = promotion;
    // Explicitly built products have no one-time cost, so they get a zero-valued instance with
    // empty presentations instead of null.
    oneTimePrice = OneTimePrice.emptyInstance();
    strapline = "";
    // Without separate data, the earliest end date is taken to be the plain end date.
    earliestEndDate = endDate;
    displayUnits = 0;
    levelWithinType = 0;
    this.canDelete = canDelete;
  }

  /**
   * Create product from JSON object.
   *
   * @param data       JSON object that holds product data.
   * @param dateReader Converting Microsoft dates.
   */
  public Product(@NonNull final JSONObject data, DateReader dateReader) {
    super(data);
    code = JSONUtil.optString(data, KEY_CODE);
    name = JSONUtil.optString(data, KEY_NAME);
    // getString is used here rather than optString, presumably so a missing date reaches the
    // reader as null instead of an empty string; the reader's result may be null.
    startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(data, KEY_START_DATE));
    endDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(data, KEY_END_DATE));
    earliestEndDate =
        dateReader.convertMicrosoftJSONDate(JSONUtil.getString(data, KEY_EARLIEST_END_DATE));
    displayUnits = data.optInt(KEY_DISPLAY_UNITS, 0);
    // isNull is true both for a missing key and for an explicit JSON null, so either one leaves
    // the product without a promotion.
    promotion = (data.isNull(KEY_PROMOTION) ? null
                                            : new ProductPromotion(data.optJSONObject(KEY_PROMOTION),
                                                dateReader));
    // A missing CanDelete flag defaults to true, unlike the explicit constructor, which requires
    // the caller to pass one.
    canDelete = data.optBoolean(KEY_CAN_DELETE, true);
    strapline = JSONUtil.optString(data, KEY_STRAPLINE);
    levelWithinType = data.optInt(KEY_LEVEL_WITHIN_TYPE, 0);
    // Missing one-time costs default to 0 through optInt, but a missing presentation may be null,
    // which is why the OneTimePrice presentations are nullable.
    oneTimePrice = new OneTimePrice(
        data.optInt(KEY_ONE_TIME_COST_INCL_VAT), data.optInt(KEY_ONE_TIME_COST_EXCL_VAT),
        JSONUtil.getString(data, KEY_ONE_TIME_COST_PRESENTATION),
        JSONUtil.getString(data, KEY_ONE_TIME_COST_EXCL_VAT_PRESENTATION));
  }

  /**
   * Compares the incl-VAT base price with the incl-VAT promotion price. For example, a price of
   * 1000 and a promotion price of 750 give round(250 * 100 / 1000) = 25.
   */
  private void calculateDiscount() {
    if (promotion != null) {
      // A zero base price would divide by zero, so this case stores the absolute price difference
      // as a formatted string instead of a percentage.
      if (priceInclVat <= 0) {
        percentageDiscount = INCALCULABLE;
        percentageString = PriceHelper.formatPrice(Math.round(priceInclVat - promotion.getPrice(false)));
      } else {
        // The 100f makes this float division, so a result such as 33.3 is rounded rather than
        // truncated. A promotion dearer than the base price gives a negative percentage.
        percentageDiscount = Math.round(
            (priceInclVat - promotion.getPrice(false)) * 100f / priceInclVat);
      }
    } else {
      percentageDiscount = NONE;
    }
  }

  /**
   * Gets the promotional price or the normal price for this product, the same as
   * {@link #getCurrentPrice(boolean)}.
   *
   * @param exclVat True if vat should be excluded, false otherwise.
   * @return The purchase price.
   */
  @Override
  public int getPurchasePrice(boolean exclVat) {
    return getCurrentPrice(exclVat);
  }

  /**
   * Gets the product code, an abritraty short unique string that identifies this product.
   *   @return The code.
   */
  @NonNull
  @Override
  public String getCode() {
    return code;
  }

  /**
   * Gets the product name.
   *
   * @return The name.
   */
  @NonNull
  @Override
  public String getName() {
    return name;
  }

  /**
   * Gets the start date for this product. This can be used to determine whether this product
   * may be purchased or not.
   *
   * @return The start date.
   */
  @Nullable
  public Date getStartDate() {
    return startDate;
  }

  /**
   * Gets the end date for this product. This can be used to determine whether this product
   * may be purchased or not.
   *
   * @return The end date.
   */
  @Nullable
  public Date getEndDate() {
    return endDate;
  }

  @Nullable
  public Date getEarliestEndDate() {
    return earliestEndDate;
  }

  /**
   * Gets the onetime cost presentation.
   *
   * @return The price.
   */
  public String getOneTimeCostPresentation(boolean exclVAT) {
    return oneTimePrice.getPricePresentation(exclVAT);
  }

  /**
   * Gets the onetime cost.
   *
   * @return The price.
   */
  public int getOneTimePrice(boolean exclVAT) {
    return oneTimePrice.getPrice(exclVAT);
  }

  /**
   * Gets the promotion for this product, if one currently applies.
   *
   * @return The promotion or null if none applies.
   */
  @Nullable
  public ProductPromotion getPromotion() {
    return promotion;
  }

  @NonNull
  public String getStrapline() {
    return strapline;
  }

  /**
   * Gets the current price price for this product, using the promotion instead of the normal price,
   * if it applies. If no promotion applies, the normal price is used.
   *
   * @param exclVat True if vat should be excluded, false otherwise.
   * @return The price to pay.
   */
  public int getCurrentPrice(boolean exclVat) {
    return promotion == null ? getPrice(exclVat) : promotion.getPrice(exclVat);
  }

  /**
   * Gets the current price presentation for this product, using the promotion instead of the normal
   * price, if it applies. If no promotion applies, the normal price is used.
   *
   * @param exclVat True if vat should be excluded, false otherwise.
   * @return The price to pay to present.
   */
  @NonNull
  public String getCurrentPricePresentation(boolean exclVat) {
    return promotion == null ? getPricePresentation(exclVat) : promotion.getPricePresentation(exclVat);
  }

  /**
   * getPercentageDiscount calculates percentage discount between product price and promotion price.
   * If there was no promotion percentageDiscount = {@value Product#NONE}. If the product price is
   * zero or negative, it returns {@value Product#INCALCULABLE}.
   *
   * @return Value of discount percentage rounded to a whole number.
   */
  public int getPercentageDiscount() {
    // Lazy calculation relies on promotion and priceInclVat being effectively final; if either
    // could change after the first call, the cached value would go stale.
    if (percentageDiscount == UNSET) {
      calculateDiscount();
    }
    return percentageDiscount;
  }

  public String getPercentageDiscountString() {
    // An incalculable discount has no meaningful percentage, so the empty string is returned
    // instead of "-3%".
    if (getPercentageDiscount() == INCALCULABLE) {
      return "";
    } else {
      return getPercentageDiscount() + "%";
    }
  }

  public String getDiscountString() {
    getPercentageDiscount();
    return percentageString;
  }

  public int getDiscount(boolean exclVAT) {
    // Unlike the percentage, this is the absolute difference and respects the VAT choice; it is 0
    // when there is no promotion.
    return promotion == null ? 0 : (getPrice(exclVAT) - promotion.getPrice(exclVAT));
  }

  public Date getDiscountEndDate() {
    return promotion == null ? null : promotion.getEndDate();
  }

  public boolean isCanDelete() {
    return canDelete;
  }

  public int getLevelWithinType() {
    return levelWithinType;
  }

  /**
   * Reuses the price/presentation pair of BasePricedEntity so one-time costs can be read in the
   * same incl/excl VAT way as regular prices.
   */
  public static class OneTimePrice extends BasePricedEntity {
    private final int oneTimeCostInclVat;
    private final int oneTimeCostExclVat;
    @Nullable
    private String oneTimeCostPresentation;
    @Nullable
    private String oneTimeCostExclVatPresentation;

    OneTimePrice(int oneTimeCostInclVat, int oneTimeCostExclVat, String oneTimeCostPresentation,
                 String oneTimeCostExclVatPresentation) {

      this.oneTimeCostInclVat = oneTimeCostInclVat;
      this.oneTimeCostExclVat = oneTimeCostExclVat;
      this.oneTimeCostPresentation = oneTimeCostPresentation;
      this.oneTimeCostExclVatPresentation = oneTimeCostExclVatPresentation;
    }

    @Override
    public int getPrice(boolean exclVat) {
      return exclVat ? oneTimeCostExclVat : oneTimeCostInclVat;
    }

    @Override
    public String getPricePresentation(boolean exclVat) {
      return exclVat ? oneTimeCostExclVatPresentation : oneTimeCostPresentation;
    }

    public static OneTimePrice emptyInstance() {
      return new OneTimePrice(0, 0, "", "");
    }
  }
}
