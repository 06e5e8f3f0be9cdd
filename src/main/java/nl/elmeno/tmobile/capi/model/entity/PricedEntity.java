/*
 * Holds an amount including VAT and one excluding VAT, each with its own presentation string. The
 * values are read from JSON or passed in by a subclass, and the getters pick one pair by their
 * boolean argument.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PricedEntity extends BasePricedEntity {

	private static final String KEY_PRICE_EXCL_VAT = "PriceExclVat";
	private static final String KEY_PRICE_EXCL_VAT_PRESENTATION = "PriceExclVatPresentation";
	private static final String KEY_PRICE_INCL_VAT = "PriceInclVat";
	private static final String KEY_PRICE_PRESENTATION = "PricePresentation";

	/**
	 * Protected and not final, so subclasses can change the including-VAT amount after
	 * construction.
	 */
	protected int priceInclVat;
	@NonNull
	private final String pricePresentation;
	private final int priceExclVat;
	@NonNull
	private final String priceExclVatPresentation;

	public PricedEntity(@NonNull JSONObject json) {
		// Missing amounts default to 0.
		this.priceInclVat = json.optInt(KEY_PRICE_INCL_VAT, 0);
		this.priceExclVat = json.optInt(KEY_PRICE_EXCL_VAT, 0);
		this.pricePresentation = JSONUtil.optString(json, KEY_PRICE_PRESENTATION);
		this.priceExclVatPresentation = JSONUtil.optString(json, KEY_PRICE_EXCL_VAT_PRESENTATION);
	}

	/**
	 * Lets subclasses supply the values directly instead of parsing JSON.
	 */
	protected PricedEntity(int priceInclVat, @NonNull String pricePresentation, int priceExclVat, @NonNull String priceExclVatPresentation) {
		this.priceInclVat = priceInclVat;
		this.pricePresentation = pricePresentation;
		this.priceExclVat = priceExclVat;
		this.priceExclVatPresentation = priceExclVatPresentation;
	}

	@Override
	public int getPrice(boolean discountIncludingVat) {
		// true selects the amount excluding VAT and false the one including VAT;
		// getPricePresentation follows the same mapping.
		return discountIncludingVat ? priceExclVat : priceInclVat;
	}

	@NonNull
	@Override
	public String getPricePresentation(boolean discountIncludingVat) {
		return discountIncludingVat ? priceExclVatPresentation : pricePresentation;
	}

}
