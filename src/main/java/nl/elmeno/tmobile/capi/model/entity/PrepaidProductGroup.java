/*
 * Parses a prepaid product group. Missing texts default to empty strings. The product being
 * migrated from becomes the optional current product, and every entry of the Products array
 * becomes a product, in array order.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrepaidProductGroup {

	private final static String KEY_NAME = "Name";
	private final static String KEY_STRAPLINE = "Strapline";
	private final static String KEY_SALES_PITCH = "SalesPitch";
	private final static String KEY_PRODUCT_MIGRATING_FROM = "ProductMigratingFrom";
	private final static String KEY_PRODUCTS = "Products";


	@NonNull
	private final String name;
	@NonNull
	private final String strapline;
	@NonNull
	private final String salesPitch;
	@Nullable
	private final PrepaidAvailableRecurringProduct current;
	@NonNull
	private final List<PrepaidAvailableRecurringProduct> products;

	public PrepaidProductGroup(JSONObject json, DateReader dateReader) {
		name = JSONUtil.optString(json, KEY_NAME, "");
		strapline = JSONUtil.optString(json, KEY_STRAPLINE, "");
		salesPitch = JSONUtil.optString(json, KEY_SALES_PITCH, "");
		// An absent or JSON-null ProductMigratingFrom leaves current null, which hasCurrent then
		// reports as false.
		current = json.isNull(KEY_PRODUCT_MIGRATING_FROM) ? null : new PrepaidAvailableRecurringProduct(json.optJSONObject(KEY_PRODUCT_MIGRATING_FROM), dateReader);

		// optJSONArray gives null when the key is absent or not an array, which leads to the
		// immutable empty list.
		final JSONArray productsJSONArray = json.optJSONArray(KEY_PRODUCTS);
		if (productsJSONArray != null) {
			products = new ArrayList<PrepaidAvailableRecurringProduct>(productsJSONArray.length());
			for (int i = 0; i < productsJSONArray.length(); i++) {
				// Each index adds exactly one product; unlike the buckets in PostpaidDataBundle,
				// entries are not filtered.
				products.add(new PrepaidAvailableRecurringProduct(productsJSONArray.optJSONObject(i), dateReader));
			}
		} else {
			products = Collections.emptyList();
		}
	}

	@NonNull
	public String getName() {
		return name;
	}

	@NonNull
	public String getStrapline() {
		return strapline;
	}

	@NonNull
	public String getSalesPitch() {
		return salesPitch;
	}

	@SuppressWarnings("unused")
	public boolean hasCurrent() {
		return current != null;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public PrepaidAvailableRecurringProduct getCurrent() {
		return current;
	}

	@NonNull
	public List<PrepaidAvailableRecurringProduct> getProducts() {
		return products;
	}
}
