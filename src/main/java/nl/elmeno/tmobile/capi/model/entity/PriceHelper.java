package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats euro amounts given in cents with the Dutch currency format.
 */
public class PriceHelper {
	public static final String PLUS = "+ ";
	public static final String MINUS = "- ";
	public static final String EMPTY = "";
	public static final String FREE_TEXT = "Gratis";

	/**
	 * A shared NumberFormat is not thread-safe, so concurrent formatting needs care.
	 */
	public static final NumberFormat EURO_FORMATTER = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));

	public static String getNonZeroPricePresentation(HasPrice oneTimePrice, boolean fixedVat, String freeText) {
		if (oneTimePrice == null) {
			return EMPTY;
		}

		// A price of 0 or below shows the free text, defaulting to FREE_TEXT when none is given.
		return oneTimePrice.getPrice(fixedVat) > 0 ? oneTimePrice.getPricePresentation(fixedVat)
				: freeText == null ? FREE_TEXT : freeText;
	}

	@NonNull
	public static String getNonZeroPricePresentation(int price, String freeText) {
		// Only exactly 0 counts as free here; negative prices are formatted.
		return 0 == price ? freeText == null ? FREE_TEXT : freeText : formatPrice(price);
	}

	public static String formatPrice(int priceCents) {
		return formatPriceWithSign(priceCents, 0, false);
	}

	/**
	 * Formats the difference between priceCents and basePrice as euro amount with a sign.
	 *
	 * @param priceCents
	 * @param basePrice
	 * @param alwaysShowPlusSign Whether a plus sign is shown when priceCents >= basePrice
	 * @return formatted price
	 */
	@NonNull
	public static String formatPriceWithSign(int priceCents, int basePrice, boolean alwaysShowPlusSign) {
		final String sign;
		final String price;

		// Equal prices count as the plus case: 500 against 500 gives "+ " and the zero amount when
		// alwaysShowPlusSign is set.
		if (priceCents >= basePrice) {
			if (alwaysShowPlusSign) {
				sign = PLUS;
			} else {
				sign = "";
			}
			// Only the difference is formatted: 1250 against base 1000 gives 2.50 euro.
			price = formatCents(priceCents - basePrice);
		} else {
			sign = MINUS;
			price = formatCents(basePrice - priceCents);
		}

		return sign + price;
	}

	/**
	 * Formats the difference between priceCents and basePrice as euro amount with a sign.
	 *
	 * @param priceCents
	 * @param basePrice
	 * @param signStrategy Determines what is shown when priceCents == basePrice. Use #SignStrategy
	 * @return formatted price
	 */
	@NonNull
	@SuppressWarnings("NullableProblems")
	public static String formatPriceWithSign(int priceCents, int basePrice, @SignStrategy int signStrategy) {
		final String sign;
		final String price;

		// The amount is always the absolute difference; the sign comes from the comparison below.
		price = formatCents(Math.abs(priceCents - basePrice));

		if (priceCents > basePrice) {
			// IGNORE_PLUS drops the plus sign for positive differences as well as for zero.
			sign = signStrategy == IGNORE_PLUS ? EMPTY : PLUS;
		} else if (basePrice > priceCents) {
			sign = MINUS;
		} else {
			switch (signStrategy) {
				case IGNORE_PLUS:
				case IGNORE_PLUS_FOR_ZERO:
					sign = EMPTY;
					break;
				case MINUS_FOR_ZERO:
					sign = MINUS;
					break;
				case PLUS_FOR_ZERO:
					sign = PLUS;
					break;
				default:
					sign = EMPTY;
					break;
			}
		}

		return sign + price;
	}

	public static final int PLUS_FOR_ZERO = 0;
	public static final int MINUS_FOR_ZERO = 1;
	public static final int IGNORE_PLUS_FOR_ZERO = 2;
	public static final int IGNORE_PLUS = 3;

	/**
	 * @see #formatPriceWithSign(int, int, int)
	 */
	@IntDef({PLUS_FOR_ZERO, MINUS_FOR_ZERO, IGNORE_PLUS_FOR_ZERO, IGNORE_PLUS})
	@Retention(RetentionPolicy.SOURCE)
	public @interface SignStrategy {
	}

	private static String formatCents(int cents) {
		// Cents become euros as a double: 1999 formats as 19.99 euro.
		return EURO_FORMATTER.format((double) cents * 0.01);
	}

	public static String formatCentsWithoutEuroSign(int cents) {
		// Uses the default locale, unlike EURO_FORMATTER, with exactly two decimals.
		final NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);
		return formatter.format((double) cents * 0.01);
	}

}
