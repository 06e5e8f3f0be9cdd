/*
 * Reads the loyalty program name and its point balance from a response, and tells whether that
 * program is the T-Mobile Extra one.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * LoyaltyStatus Resource.
 */
public class LoyaltyStatus extends BaseResource {

  private static final String KEY_LOYALTY_PROGRAM = "LoyaltyProgram";
  private static final String KEY_POINT_BALANCE = "PointBalance";

  @Nullable
  private final String loyaltyProgram;
  private final int pointBalance;

  public LoyaltyStatus(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    // Read with JSONUtil.getString into a nullable field, so callers of the getter must handle
    // null.
    this.loyaltyProgram = JSONUtil.getString(jsonResponse, KEY_LOYALTY_PROGRAM);
    this.pointBalance = jsonResponse.optInt(KEY_POINT_BALANCE, 0);
  }

  @Nullable
  public String getLoyaltyProgram() {
    return this.loyaltyProgram;
  }

  public int getPointBalance() {
    return pointBalance;
  }

  public boolean hasTMobileExtra() {
    // An exact, case-sensitive match; a null program yields false.
    return "T-Mobile Extra".equals(this.loyaltyProgram);
  }
}
