/*
 * Holds unbilled airtime with and without VAT, the balance and next bill dates, and the postpaid
 * bundles in ascending sortOrder. The response's date reader parses both dates from Microsoft JSON
 * date strings. The bundle list is ordered by insertion while it is parsed, so getBundles needs no
 * further sort.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.PostpaidBundle;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;
import nl.elmeno.tmobile.capi.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PostpaidBundleStatus Resource.
 */
public class PostpaidBundleStatus extends BaseResource {

  private static final String KEY_UNBILLED_AIR_TIME_EXCL_VAT = "UnbilledAirTime";
  private static final String KEY_UNBILLED_AIR_TIME_INCL_VAT = "UnbilledAirTimeIncludingVat";
  private static final String KEY_BALANCE_DATE = "BalanceDate";
  private static final String KEY_NEXT_BILL_DATE = "NextBillDate";
  private static final String KEY_BUNDLES = "Bundles";

  private final int unbilledAirTime;
  private final int unbilledAirTimeInclVat;
  @Nullable
  private final Date balanceDate;
  @Nullable
  private final Date nextBillDate;
  @NonNull
  private final List<PostpaidBundle> bundles;

  public PostpaidBundleStatus(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    // Missing or non-numeric amounts become 0.
    this.unbilledAirTime = jsonResponse.optInt(KEY_UNBILLED_AIR_TIME_EXCL_VAT, 0);
    this.unbilledAirTimeInclVat = jsonResponse.optInt(KEY_UNBILLED_AIR_TIME_INCL_VAT, 0);
    this.balanceDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonResponse, KEY_BALANCE_DATE));
    this.nextBillDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonResponse, KEY_NEXT_BILL_DATE));

    JSONArray jsonArray = jsonResponse.isNull(KEY_BUNDLES) ? null : jsonResponse.optJSONArray(KEY_BUNDLES);
    if (jsonArray != null) {
      this.bundles = new ArrayList<>();
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        if (jsonObject != null) {
          PostpaidBundle bundle = new PostpaidBundle(jsonObject);

          // sort bundles by sortOrder
          int index = 0;
          Iterator<PostpaidBundle> iterator = this.bundles.iterator();
          // Counts the leading bundles with a strictly lower sortOrder. With orders [1, 3] and a
          // new 2, the count stops at 1 and the list becomes [1, 2, 3]. Because the test is
          // strict, a bundle with an equal sortOrder lands before the earlier ones, so ties end up
          // in reverse input order.
          while (iterator.hasNext() && iterator.next().getSortOrder() < bundle.getSortOrder()) {
            index++;
          }

          this.bundles.add(index, bundle);
        }
      }
    } else {
      // An absent, null or non-array Bundles value gives the immutable empty list.
      this.bundles = Collections.emptyList();
    }
  }

  public int getUnbilledAirTimeExclVat() {
    return this.unbilledAirTime;
  }

  public int getUnbilledAirTimeInclVat() {
    return this.unbilledAirTimeInclVat;
  }

  public int getUnbilledAirTime(boolean exAccrual) {
    // true picks the amount without VAT, false the amount including it.
    return exAccrual ? getUnbilledAirTimeExclVat() : getUnbilledAirTimeInclVat();
  }

  @Nullable
  public Date getBalanceDate() {
    return this.balanceDate;
  }

  @Nullable
  public Date getNextBillDate() {
    return this.nextBillDate;
  }

  public int getNextBillDateInDays() {
    int days = Util.calculateDaysFromNow(this.nextBillDate);

    // Clamped so the result is at least 1; a computed 0 or -3 both become 1.
    return days < 1 ? 1 : days;
  }

  @NonNull
  public List<PostpaidBundle> getBundles() {
    return this.bundles;
  }
}
