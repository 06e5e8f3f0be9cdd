package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Container for promotion data. A promotion is a special price for a product. Promotion may be
 * running for a certain period of time, or have no defined end date, in which case it runs
 * indefinitely.
 */
public class ProductPromotion extends PricedEntity implements Serializable {

  private static final long serialVersionUID = 4926944352600334471L;

  private static final String KEY_CODE = "Code";
  private static final String KEY_TEXT = "Text";
  private static final String KEY_START_DATE = "StartDate";
  private static final String KEY_END_DATE = "EndDate";

  @NonNull
  private final String code;

  @NonNull
  private final String text;

  @Nullable
  private final Date startDate;

  @Nullable
  private final Date endDate;

  /**
   * Attempts to parse the specified JSON object and crate a promotion.
   *
   * @param data       The data to parse.
   * @param dateReader Helper to convert dates.
   */
  public ProductPromotion(@NonNull final JSONObject data, @NonNull DateReader dateReader) {
    // The JSON constructor relies on optString for code and text, so they keep the @NonNull
    // guarantee that equals depends on.
    super(data);
    code = JSONUtil.optString(data, KEY_CODE);
    text = JSONUtil.optString(data, KEY_TEXT);
    startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(data, KEY_START_DATE));
    endDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(data, KEY_END_DATE));
  }

  /**
   * ProductPromotion entity creation method.
   * A null code or text is stored as an empty string.
   *
   * @param priceInclVat            A promotion price with vat.
   * @param pricePresentation       A promotion price for presentation with vat.
   * @param priceExclVat            A promotion price without vat.
   * @param priceExclVatPresentaion A promotion price for presentation without vat.
   * @param code                    A promotion code.
   * @param text                    A promotion text.
   * @param startDate               Start date. Can be null.
   * @param endDate                 End date. Can be null.
   */
  public ProductPromotion(int priceInclVat, String pricePresentation, int priceExclVat,
                          String priceExclVatPresentaion, String code, String text,
                          Date startDate, Date endDate) {
    super(priceInclVat, pricePresentation, priceExclVat, priceExclVatPresentaion);
    // Null code or text is normalised to an empty string, so equals and hashCode can dereference
    // these fields without a null check.
    this.code = code == null ? "" : code;
    this.text = text == null ? "" : text;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * Gets the promotion code, an arbitrary code that represents this promotion.
   *
   * @return The code, never null.
   */
  @NonNull
  public String getCode() {
    return code;
  }

  /**
   * Gets the promotion description.
   *
   * @return The text, never null.
   */
  @NonNull
  public String getText() {
    return text;
  }

  /**
   * Gets the start date for this promotion, or null if the promotion has been applying
   * perpetually.
   *
   * @return The local start date or null.
   */
  @Nullable
  public Date getStartDate() {
    return startDate;
  }

  /**
   * Gets the end date for this promotion, or null if the promotion will apply perpetually.
   *
   * @return The local end date or null.
   */
  @Nullable
  public Date getEndDate() {
    return endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ProductPromotion that = (ProductPromotion) o;

      // Equality ignores prices entirely, so two promotions with the same code, text and dates are
      // equal even if their prices differ. hashCode follows the same fields, keeping the two
      // consistent.
      if (!code.equals(that.code)) return false;
      if (!text.equals(that.text)) return false;
      if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
      return endDate != null ? endDate.equals(that.endDate) : that.endDate == null;

    }

  @Override
  public int hashCode() {
    int result = code.hashCode();
    result = 31 * result + text.hashCode();
    result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
    result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
    return result;
  }
}
