/*
 * Holds dates, a sorted list of postpaid data bundles and figures rolled up from those bundles. A
 * single pass over the Bundles array sets account-wide flags, each true when any bundle has the
 * feature. The same pass sums available and maximum units and inserts each bundle in its compareTo
 * order. The constructor then looks up two linked resources through getResource and reads three
 * booleans, which isUsesFupReset and the other getters combine. No value changes after
 * construction; only getUsage is recomputed on each call.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.PostpaidDataBundle;
import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PostpaidDataBundleStatus Resource.
 */
public class PostpaidDataBundleStatus extends BaseResource {

  private static final String KEY_BALANCE_DATE = "BalanceDate";
  private static final String KEY_NEXT_RESET = "NextReset";
  private static final String KEY_BUNDLES = "Bundles";

  private static final String KEY_IS_IN_THE_NETHERLANDS = "IsInTheNetherlands";
  private static final String KEY_HAS_NEW_TYPE_MB_AANVULLERS = "HasNewTypeMBAanvullers";
  private static final String KEY_IS_IN_BLOCK_REDIRECT = "IsInBlockRedirect";

  private static final String RESOURCE_FUP_RESET = "FupReset";
  private static final String RESOURCE_AVAILABLE_FUP_RESETS = "AvailableFupResets";

  @Nullable
  private final Date balanceDate;
  @Nullable
  private final Date nextReset;
  @NonNull
  private final List<PostpaidDataBundle> bundles;

  @Nullable
  private final Resource fupResetResource;
  @Nullable
  private final Resource availableFupResetsResource;

  private final boolean isRoaming;
  private final boolean isNewTypeAanvullers;

  private boolean isInBlockRedirect = false;

  public PostpaidDataBundleStatus(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    this.balanceDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonResponse, KEY_BALANCE_DATE));
    this.nextReset = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonResponse, KEY_NEXT_RESET));

    JSONArray jsonArray = jsonResponse.isNull(KEY_BUNDLES) ? null : jsonResponse.optJSONArray(KEY_BUNDLES);
    if (jsonArray != null) {
      this.bundles = new ArrayList<>();
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        if (jsonObject != null) {
          PostpaidDataBundle bundle = new PostpaidDataBundle(jsonObject, response.getDateReader());

          // set global bundle bools/counts
          if (bundle.roamingUSIsLikeHome()) {
            this.isRoamUSLikeHome = true;
          }
          if (bundle.isHasDailyResetSubscription()) {
            this.hasDailyResetSubscription = true;
          }
          if (bundle.isHasSsdBucket()) {
            this.hasSsdBucket = true;
          }
          if (bundle.isHasSlowInternet()) {
            this.hasSlowInternet = true;
          }
          if (bundle.isDayBundle()) {
            this.hasDayBundle = true;
          }
          // Running totals across all bundles; they feed getCalculatedRemainingValue,
          // getCalculatedLimitValue and getPercentageRemaining.
          this.calculatedRemainingValue += bundle.getAvailableUnits();
          this.calculatedLimitValue += bundle.getMaxUnits();

          // sort
          int index = 0;
          Iterator<PostpaidDataBundle> iterator = this.bundles.iterator();
          // Skips past every bundle the new one compares equal to or greater than, so bundles that
          // compare equal keep their input order. With existing bundles [A, B] and a new bundle
          // that ties B, the new one goes after B.
          while (iterator.hasNext() && bundle.compareTo(iterator.next()) >= 0) {
            index++;
          }

          this.bundles.add(index, bundle);
        }
      }
    } else {
      this.bundles = Collections.emptyList();
    }


    // Looked up by name through the inherited getResource; both fields are declared nullable.
    this.fupResetResource = getResource(RESOURCE_FUP_RESET);
    this.availableFupResetsResource = getResource(RESOURCE_AVAILABLE_FUP_RESETS);

    // A missing IsInTheNetherlands defaults to true, so the status counts as not roaming unless
    // the response says otherwise.
    this.isRoaming = !jsonResponse.optBoolean(KEY_IS_IN_THE_NETHERLANDS, true);
    this.isNewTypeAanvullers = jsonResponse.optBoolean(KEY_HAS_NEW_TYPE_MB_AANVULLERS, false);
    this.isInBlockRedirect = jsonResponse.optBoolean(KEY_IS_IN_BLOCK_REDIRECT, false);
  }

  @Nullable
  public Date getBalanceDate() {
    return this.balanceDate;
  }

  @Nullable
  public Date getNextReset() {
    return this.nextReset;
  }

  @NonNull
  public List<PostpaidDataBundle> getBundles() {
    return this.bundles;
  }

  @Nullable
  public Resource getFupResetResource() {
    return this.fupResetResource;
  }

  @Nullable
  public Resource getAvailableFupResetsResource() {
    return this.availableFupResetsResource;
  }

  public boolean isRoaming() {
    return this.isRoaming;
  }

  public boolean isUsesNormalAanvuller() {
    return isNewTypeAanvullers;
  }

  public boolean isUsesFupReset() {
    // All three must hold: both resources present and available, and isNewTypeAanvullers false.
    return getFupResetResource() != null && getFupResetResource().isAvailable()
            && getAvailableFupResetsResource() != null && getAvailableFupResetsResource().isAvailable()
            && !this.isNewTypeAanvullers;
  }

  /**
   * These initializers run after super() returns and before the constructor body, even though they
   * are written below it, so the totals and flags set by the bundle loop are not reset to their
   * defaults.
   */
  private boolean isRoamUSLikeHome = false;

  private boolean hasDailyResetSubscription = false;

  private int calculatedRemainingValue = 0;
  private int calculatedLimitValue = 0;

  private boolean hasSsdBucket = false;

  private boolean hasSlowInternet = false;

  private boolean hasDayBundle = false;

  public boolean isRoamUSLikeHome() {
    return isRoamUSLikeHome;
  }

  public boolean isHasDailyResetSubscription() {
    return hasDailyResetSubscription;
  }

  public boolean isHasSsdBucket() {
    return hasSsdBucket;
  }

  public boolean isHasSlowInternet() {
    return hasSlowInternet;
  }

  public boolean isInBlockRedirect() {
    return this.isInBlockRedirect;
  }

  public boolean isHasDayBundle() {
    return hasDayBundle;
  }

  public int getUsage() {
    int usage = 0;

    // Summed from the bundles on each call rather than stored.
    for (int i = 0; i < bundles.size(); i++) {
      usage += bundles.get(i).getUsedUnits();
    }

    return usage;
  }

  public int getCalculatedRemainingValue() {
    return calculatedRemainingValue;
  }

  public int getCalculatedLimitValue() {
    return calculatedLimitValue;
  }

  public int getPercentageRemaining() {
    // A zero limit, including the case of no bundles, reports 100 instead of dividing by zero.
    if (calculatedLimitValue == 0) {
      return 100;
    }

    // For example, 250 remaining of 1000 gives 25.0, returned as 25.
    return Math.round(100f * calculatedRemainingValue / calculatedLimitValue);
  }


  public long getNextResetAsLong() {
    // Epoch milliseconds, or 0 when no NextReset date was parsed.
    return nextReset == null ? 0L : nextReset.getTime();
  }
}
