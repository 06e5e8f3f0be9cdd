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

/**
 * Container for a product group.
 */
public class ProductGroup {

  private static final String KEY_NAME = "Name";
  private static final String KEY_PRODUCTS = "Products";
  private static final String KEY_PRODUCT_MIGRATING_FROM = "ProductMigratingFrom";
  private static final String KEY_SALES_PITCH = "SalesPitch";
  private static final String KEY_STRAPLINE = "Strapline";
  private static final String KEY_GROUP_TYPE = "Grouptype";

  private static class GroupType {
    public static final String GO = "GO";
    public static final String MIN = "MIN";
    public static final String DATA = "DATA";
    public static final String OTHER = "OTHER";
    public static final String SMS = "SMS";
  }

  @NonNull
  private final String name;
  @NonNull
  private final List<Product> products;

  @Nullable
  private final Product productMigratingFrom;

  @NonNull
  private final String salesPitch;
  @NonNull
  private final String strapline;
  @Nullable
  private final String groupType;

  /**
   * Create group from JSON object.
   * @param data JSON object that holds group data.
   */
  public ProductGroup(@NonNull final JSONObject data, DateReader dateReader) {
    name = JSONUtil.optString(data, KEY_NAME);
    // Either a missing or a JSON-null migration source leaves the field null; any other value is
    // parsed as a full Product.
    productMigratingFrom = (data.isNull(KEY_PRODUCT_MIGRATING_FROM) ? null : new Product(
        data.optJSONObject(KEY_PRODUCT_MIGRATING_FROM), dateReader));
    salesPitch = JSONUtil.optString(data, KEY_SALES_PITCH);
    strapline = JSONUtil.optString(data, KEY_STRAPLINE);
    groupType = JSONUtil.optString(data, KEY_GROUP_TYPE);
    // Both a missing key and an explicit JSON null produce the immutable empty list below, so
    // products is never null.
    final JSONArray products = data.isNull(KEY_PRODUCTS) ? null : data.optJSONArray(KEY_PRODUCTS);
    if (products != null) {
      this.products = new ArrayList<>();
      final int count = products.length();
      for (int index = 0; index < count; ++index) {
        final JSONObject item = products.optJSONObject(index);
        // Non-object array entries are skipped silently, so the product count can be smaller than
        // the JSON array length.
        if (item != null)
          this.products.add(new Product(item, dateReader));
      }
    } else {
      // This list is immutable, while the parsed list is mutable; callers should not modify the
      // list returned by getProducts().
      this.products = Collections.emptyList();
    }
  }

  /**
   * Gets the name of this group.
   * @return The group name.
   */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Gets all products in this group.
   * @return The products, never null.
   */
  @NonNull
  public List<Product> getProducts() {
    return products;
  }

  /**
   * Gets the older product that this replaces.
   * @return The product or null.<P>
   */
  @Nullable
  public Product getProductMigratingFrom() {
    return productMigratingFrom;
  }

  /**
   * Gets the sales pitch.
   * @return The pitch, never null.
   */
  @NonNull
  public String getSalesPitch() {
    return salesPitch;
  }

  /**
   * Gets the strapline for this group.
   *
   * @return The strapline.
   */
  @NonNull
  public String getStrapline() {
    return strapline;
  }

  /**
   * Gets the lowest-priced product in this group.
  *
   * @param exclVat True if vat should be excluded, false otherwise.
   */
  public Product getLowestProductByPrice(boolean exclVat) {
    // Returns null for an empty group; the method lacks a @Nullable annotation despite this.
    if (products.isEmpty())
      return null;

    Product lowestFound = null;
    for (Product product : products) {
      // The strict less-than keeps the earliest product in list order when several share the
      // lowest current price.
      if (lowestFound == null ||
          product.getCurrentPrice(exclVat) < lowestFound.getCurrentPrice(exclVat))
        lowestFound = product;
    }
    return lowestFound;
  }

  /**
   * Gets the number of products in this group.
   *
   * @return The product count.
   */
  public int getProductCount() {
    return getProducts().size();
  }

  @Nullable
  public String getGroupType() {
    return groupType;
  }

  /**
   * Check if this group is calling or data group
   * @return true or false based on group type.
   */
  public boolean isDataOrCallingGroup() {
    // Calling equals on groupType assumes the Grouptype value is present; a null value would throw
    // here.
    return groupType.equals(GroupType.MIN) || groupType.equals(GroupType.DATA) // Voice and data
        || groupType.equals(GroupType.GO);

  }

  /**
   * Check if this group is upgradeable
   *
   * @return true of false based on group type
   */
  public boolean isDataUpgradeableGroup() {
    return groupType.equals(GroupType.DATA) || groupType.equals(GroupType.GO);
  }
}
