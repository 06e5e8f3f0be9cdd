/*
 * Parses one recurring prepaid product, defaulting missing text to empty strings and a missing
 * price to 10000 cents. The price getters return the promotion's price when a promotion is present
 * and the stored price otherwise. The original-price getters always return the stored price. Both
 * kinds of presentation are formatted from cents through PriceHelper rather than taken from the
 * JSON.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PrepaidAvailableRecurringProduct implements HasPrice {
	private final static String KEY_CODE = "Code";
	private final static String KEY_NAME = "Name";
	private final static String KEY_PRICE_INCL_VAT = "PriceInclVat";
	private final static String KEY_PRICE_PRESENTATION = "PricePresentation";
	private final static String KEY_ONE_TIME_PRICE_INCL_VAT = "OneTimeCostInclVat";
	private final static String KEY_STRAPLINE = "Strapline";
	private final static String KEY_PROMOTION = "Promotion";
	private final static String KEY_STARTDATE = "StartDate";
	private final static String KEY_CONTINUEBUY = "ContinueBuy";

	@NonNull
	private final String code;
	@NonNull
	private final String name;
	private final int priceIncVat;
	@SuppressWarnings("UnusedDeclaration")
	@NonNull
	private final String pricePresentation;
	@NonNull
	private final Product.OneTimePrice oneTimePrice;
	@NonNull
	private final String strapline;
	@Nullable
	private final ProductPromotion promotion;
	@Nullable
	private final Date startDate;
	private final boolean continueBuy;

	public PrepaidAvailableRecurringProduct(JSONObject json, DateReader dateReader) {
		code = JSONUtil.optString(json, KEY_CODE, "");
		name = JSONUtil.optString(json, KEY_NAME, "");
		// An absent or non-numeric PriceInclVat gives 10000 cents.
		priceIncVat = json.optInt(KEY_PRICE_INCL_VAT, 10000);
		pricePresentation = JSONUtil.optString(json, KEY_PRICE_PRESENTATION, "");
		// An absent one-time cost gives 0, which makes hasOneTimePrice return false.
		final int oneTimePriceCents = json.optInt(KEY_ONE_TIME_PRICE_INCL_VAT);
		// This local shadows the field: the field keeps the JSON PricePresentation, while this
		// holds the formatted one-time price.
		final String pricePresentation = PriceHelper.formatPrice(oneTimePriceCents);
		// The same cents and the same formatted text are passed as both price arguments and both
		// presentation arguments.
		oneTimePrice = new Product.OneTimePrice(oneTimePriceCents, oneTimePriceCents, pricePresentation, pricePresentation);
		strapline = JSONUtil.optString(json, KEY_STRAPLINE, "");
		// isNull is true for an absent key as well as for JSON null, so either leaves promotion
		// null.
		promotion = json.isNull(KEY_PROMOTION) ? null : new ProductPromotion(json.optJSONObject(KEY_PROMOTION), dateReader);
		startDate = json.isNull(KEY_STARTDATE) ? null : dateReader.convertMicrosoftJSONDate(json.optString(KEY_STARTDATE));
		continueBuy = json.optBoolean(KEY_CONTINUEBUY);
	}

	@Override
	public int getPrice(boolean fixVat) {
		// A present promotion replaces the stored price entirely.
		return promotion == null ? priceIncVat : promotion.getPrice(fixVat);
	}

	@Override
	public String getPricePresentation(boolean fixVat) {
		// Formats the resolved price, so 1250 cents goes through formatPrice as a Dutch-locale
		// euro amount of 12,50; the stored PricePresentation is not used.
		return PriceHelper.formatPrice(getPrice(fixVat));
	}

	public int getOriginalPrice(boolean fixVat) {
		// Ignores fixVat and any promotion.
		return priceIncVat;
	}

	public String getOriginalPricePresentation(boolean fixVat) {
		return PriceHelper.formatPrice(getOriginalPrice(fixVat));
	}

	@NonNull
	public String getCode() {
		return code;
	}

	@NonNull
	public String getName() {
		return name;
	}

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	public boolean hasOneTimePrice() {
		// Tests the one-time price with fixVat false only.
		return oneTimePrice.getPrice(false) > 0;
	}

	public int getOneTimePrice(boolean fixVat) {
		return oneTimePrice.getPrice(fixVat);
	}

	@NonNull
	public String getOneTimePricePresentation(boolean fixVat) {
		return oneTimePrice.getPricePresentation(fixVat);
	}

	@NonNull
	public String getStrapline() {
		return strapline;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public ProductPromotion getPromotion() {
		return promotion;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public Date getStartDate() {
		return startDate;
	}

	public boolean isContinueBuy() {
		return continueBuy;
	}
}
