package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.Nullable;

/**
 * Base for priced entities; the helpers delegate to PriceHelper so zero-price handling lives in
 * one place.
 */
public abstract class BasePricedEntity implements HasPrice {

	/**
	 * Get the price presentation if the price is above 0
	 *
	 * @param excludeVAT Should use the excluding vat price or including vat
	 * @return Price presentation or null
	 */
	@Nullable
	public String getNonZeroPricePresentation(final boolean excludeVAT) {
		// Passes null as the replacement, so a zero price yields null.
		return PriceHelper.getNonZeroPricePresentation(this, excludeVAT, null);
	}

	/**
	 * Get the price presentation if the price is above 0
	 *
	 * @param excludeVAT  Should use the excluding vat price or including vat
	 * @param zeroPriceReplacement Text for price is zero
	 * @return Price presentation or null
	 */
	@Nullable
	public String getNonZeroPricePresentation(final boolean excludeVAT, final String zeroPriceReplacement) {
		// Same as above, but a zero price yields zeroPriceReplacement instead of null.
		return PriceHelper.getNonZeroPricePresentation(this, excludeVAT, zeroPriceReplacement);
	}
}
