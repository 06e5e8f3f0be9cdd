/*
 * Parses one purchasable roaming data bundle from a JSON object and serves it through getters and
 * the pricing methods of HasPrice and TrackableProduct. The constructor is the only place data
 * enters, since the fields have no setters. Strings go through JSONUtil.optString, numbers default
 * to -1 and flags to false, and the valid-until date is decoded by the supplied DateReader. The
 * price methods choose the excl-VAT or incl-VAT variant by a boolean, and getDiscount derives the
 * saving from the original and current prices.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableRoamingDataBundle extends BasePricedEntity implements TrackableProduct {

	private static final String KEY_BundleCode = "BundleCode";
	private static final String KEY_BuyingCode = "BuyingCode";
	private static final String KEY_Description = "Description";
	private static final String KEY_Size = "Size";
	private static final String KEY_SizePresentation = "SizePresentation";
	private static final String KEY_SpeedStepDown = "SpeedStepDown";
	private static final String KEY_OriginalPriceExclVat = "OriginalPriceExclVat";
	private static final String KEY_OriginalPriceExclVatPresentation = "OriginalPriceExclVatPresentation";
	private static final String KEY_OriginalPriceInclVat = "OriginalPriceInclVat";
	private static final String KEY_OriginalPriceInclVatPresentation = "OriginalPriceInclVatPresentation";
	private static final String KEY_PriceExclVat = "PriceExclVat";
	private static final String KEY_PriceExclVatPresentation = "PriceExclVatPresentation";
	private static final String KEY_PriceInclVat = "PriceInclVat";
	private static final String KEY_PriceInclVatPresentation = "PriceInclVatPresentation";
	private static final String KEY_HasDiscount = "HasDiscount";
	private static final String KEY_IsRecurring = "IsRecurring";
	private static final String KEY_IsPayForUse = "IsPayForUse";
	private static final String KEY_ValidityInHours = "ValidityInHours";
	private static final String KEY_ValidUntil = "ValidUntil";
	private static final String KEY_SortOrder = "SortOrder";
	private static final String KEY_BuyingCodeAliases = "BuyingCodeAliases";
	private static final String KEY_Zones = "Zones";
	private static final String KEY_Name = "Name";
	private static final String KEY_IsSsdPass = "IsSsdPass";
	private static final String KEY_Alias = "Alias";


	@NonNull
	private String bundleCode;
	@NonNull
	private String buyingCode;
	@NonNull
	private String description;
	private int size;
	@NonNull
	private String sizePresentation;
	@NonNull
	private String speedStepDown;
	private int originalPriceExclVat;
	@NonNull
	private String originalPriceExclVatPresentation;
	private int originalPriceInclVat;
	@NonNull
	private String originalPriceInclVatPresentation;
	private int priceExclVat;
	@NonNull
	private String priceExclVatPresentation;
	private int priceInclVat;
	@NonNull
	private String priceInclVatPresentation;
	private boolean hasDiscount;
	private boolean isRecurring;
	private boolean isPayForUse;
	private int validityInHours;
	@Nullable
	private Date validUntil;
	@NonNull
	private String sortOrder;
	/**
	 * Both lists start empty so the constructor can append to them. The constructor replaces a
	 * list with null when the payload has no usable array, so both getters can return null.
	 */
	private List<String> buyingCodeAliases = new ArrayList<>();
	private List<String> zones = new ArrayList<>();
	@NonNull
	private String name;
	private boolean isSsdPass;

	/**
	 * The field initialisers above run before this body, which is why the alias and zone lists are
	 * already non-null when appended to. obj is dereferenced directly, so it must not be null.
	 */
	public AvailableRoamingDataBundle(final JSONObject obj, @NonNull final DateReader dateReader) {
		bundleCode = JSONUtil.optString(obj, KEY_BundleCode);
		buyingCode = JSONUtil.optString(obj, KEY_BuyingCode);
		name = JSONUtil.optString(obj, KEY_Name);
		String alias = obj.optString(KEY_Name, "");
		description = JSONUtil.optString(obj, KEY_Description);
		// -1 marks a missing or non-numeric value here and in every later optInt, so 0 stays a
		// real size or price.
		size = obj.optInt(KEY_Size, -1);
		sizePresentation = JSONUtil.optString(obj, KEY_SizePresentation);
		speedStepDown = JSONUtil.optString(obj, KEY_SpeedStepDown);
		originalPriceExclVat = obj.optInt(KEY_OriginalPriceExclVat, -1);
		originalPriceExclVatPresentation = JSONUtil.optString(obj, KEY_OriginalPriceExclVatPresentation);
		originalPriceInclVat = obj.optInt(KEY_OriginalPriceInclVat, -1);
		originalPriceInclVatPresentation = JSONUtil.optString(obj, KEY_OriginalPriceInclVatPresentation);
		priceExclVat = obj.optInt(KEY_PriceExclVat, -1);
		priceExclVatPresentation = JSONUtil.optString(obj, KEY_PriceExclVatPresentation);
		priceInclVat = obj.optInt(KEY_PriceInclVat, -1);
		priceInclVatPresentation = JSONUtil.optString(obj, KEY_PriceInclVatPresentation);
		hasDiscount = obj.optBoolean(KEY_HasDiscount, false);
		isRecurring = obj.optBoolean(KEY_IsRecurring, false);
		isPayForUse = obj.optBoolean(KEY_IsPayForUse, false);
		validityInHours = obj.optInt(KEY_ValidityInHours, -1);
		// ValidUntil is read as a raw string and converted by dateReader. The field is @Nullable,
		// so callers must handle a bundle without an end date.
		validUntil = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(obj, KEY_ValidUntil));
		sortOrder = JSONUtil.optString(obj, KEY_SortOrder);


		isSsdPass = obj.optBoolean(KEY_IsSsdPass, false);

		// This must run after sortOrder is read, because an SSD pass gets sort order "0"
		// regardless of what the payload said.
		if(isSsdPass){
			sortOrder ="0";
		}

		JSONArray buyingCodeAliases = null;
		// isNull is true for both an absent key and an explicit JSON null, and optJSONArray gives
		// null when the value is not an array. All three cases leave the list null below.
		if (!obj.isNull(KEY_BuyingCodeAliases)) {
			buyingCodeAliases = obj.optJSONArray(KEY_BuyingCodeAliases);
		}

		if (buyingCodeAliases == null) {
			this.buyingCodeAliases = null;
		} else {
			// Each element is stored as its string form in payload order; empty strings are kept
			// here, unlike in zones.
			for (int index = 0; index < buyingCodeAliases.length(); index++) {
				this.buyingCodeAliases.add(buyingCodeAliases.optString(index));
			}
		}
		JSONArray zones = null;
		if (!obj.isNull(KEY_Zones)) {
			zones = obj.optJSONArray(KEY_Zones);
		}

		if (zones == null) {
			this.zones = null;
		} else {
			for (int index = 0; index < zones.length(); index++) {
				final String value = zones.optString(index, "");
				// Empty zone entries are skipped, e.g. ["EU", "", "World"] becomes [EU, World].
				if (value.isEmpty()){
					continue;
				}
				this.zones.add(value);
			}
		}

	}

	@NonNull
	public String getBundleCode() {
		return bundleCode;
	}

	@NonNull
	public String getBuyingCode() {
		return buyingCode;
	}

	@Override
	@NonNull
	public String getName() {
		return name;
	}

	/**
	 * The bundle code, not the buying code, identifies this product for TrackableProduct.
	 */
	@NonNull
	@Override
	public String getCode() {
		return getBundleCode();
	}

	@NonNull
	public String getDescription() {
		return description;
	}

	public int getSize() {
		return size;
	}

	@NonNull
	public String getSizePresentation() {
		return sizePresentation;
	}

	@NonNull
	public String getSpeedStepDown() {
		return speedStepDown;
	}

	protected int getOriginalPriceExclVat() {
		return originalPriceExclVat;
	}

	@NonNull
	protected String getOriginalPriceExclVatPresentation() {
		return originalPriceExclVatPresentation;
	}

	protected int getOriginalPriceInclVat() {
		return originalPriceInclVat;
	}

	@NonNull
	protected String getOriginalPriceInclVatPresentation() {
		return originalPriceInclVatPresentation;
	}

	protected int getPriceExclVat() {
		return priceExclVat;
	}

	@NonNull
	protected String getPriceExclVatPresentation() {
		return priceExclVatPresentation;
	}

	protected int getPriceInclVat() {
		return priceInclVat;
	}

	@NonNull
	protected String getPriceInclVatPresentation() {
		return priceInclVatPresentation;
	}

	public boolean isHasDiscount() {
		return hasDiscount;
	}

	public boolean isRecurring() {
		return isRecurring;
	}

	public boolean isPayForUse() {
		return isPayForUse;
	}

	public int getValidityInHours() {
		return validityInHours;
	}

	@Nullable
	public Date getValidUntil() {
		return validUntil;
	}

	public boolean isSsdPass() {
		return isSsdPass;
	}

	@NonNull
	public String getSortOrder() {
		return sortOrder;
	}

	public List<String> getBuyingCodeAliases() {
		return buyingCodeAliases;
	}

	public List<String> getZones() {
		return zones;
	}

	/**
	 * Chooses the excl-VAT or incl-VAT amount; either may be -1 when the payload lacked it.
	 */
	@Override
	public int getPrice(final boolean excludeVAT) {
		return excludeVAT ? getPriceExclVat() : getPriceInclVat();
	}

	/**
	 * The purchase price is the same as the current, possibly discounted, price.
	 */
	@Override
	public int getPurchasePrice(final boolean excludeVAT) {
		return getPrice(excludeVAT);
	}

	public int getOriginalPrice(final boolean excludeVAT) {
		return excludeVAT ? getOriginalPriceExclVat() : getOriginalPriceInclVat();
	}

	public String getOriginalPricePresentation(final boolean excludeVAT) {
		return excludeVAT ? getOriginalPriceExclVatPresentation() : getOriginalPriceInclVatPresentation();
	}

	@Override
	public String getPricePresentation(final boolean excludeVAT) {
		return excludeVAT ? getPriceExclVatPresentation() : getPriceInclVatPresentation();
	}

	/**
	 * Returns original minus current price only when HasDiscount was set, otherwise 0. For
	 * example, original 500 and price 350 give 150, but the result is 0 if HasDiscount was false.
	 */
	public int getDiscount(final boolean excludeVAT) {
		return isHasDiscount() ? getOriginalPrice(excludeVAT) - getPrice(excludeVAT) : 0;
	}
}
