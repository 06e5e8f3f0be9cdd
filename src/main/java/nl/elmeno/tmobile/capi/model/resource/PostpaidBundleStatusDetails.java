/*
 * Holds a balance date, a list of breakdowns and the set of their descriptions, both filled in one
 * pass over the Breakdowns array. The call detail records live inside the breakdowns. One set of
 * queries gathers records across all breakdowns, optionally filtered by call type, and sorts them
 * by the records' natural order. Another returns the records of the single breakdown chosen by
 * description.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import nl.elmeno.tmobile.capi.model.entity.Breakdown;
import nl.elmeno.tmobile.capi.model.entity.CallDetailsRecord;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PostpaidBundleStatusDetails Resource.
 */
public class PostpaidBundleStatusDetails extends BaseResource {

  private static final String KEY_BALANCE_DATE = "BalanceDate";
  private static final String KEY_BREAKDOWNS = "Breakdowns";

  @Nullable
  private final Date balanceDate;
  @NonNull
  private final List<Breakdown> breakdowns;
  @NonNull
  private final Set<String> descriptions;

  public PostpaidBundleStatusDetails(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    this.balanceDate = response.getDateReader().convertMicrosoftJSONDate(JSONUtil.getString(jsonResponse, KEY_BALANCE_DATE));

    JSONArray jsonArray = jsonResponse.isNull(KEY_BREAKDOWNS) ? null : jsonResponse.optJSONArray(KEY_BREAKDOWNS);
    if (jsonArray != null) {
      this.breakdowns = new ArrayList<>();
      // An ArraySet sized to the array length; repeated descriptions collapse to one entry while
      // the breakdowns list keeps every item.
      this.descriptions = new ArraySet<>(jsonArray.length());
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        // Entries that are not objects are skipped for both collections, which keeps them in step.
        if (jsonObject != null) {
          Breakdown breakdown = new Breakdown(jsonObject, response.getDateReader());
          this.breakdowns.add(breakdown);
          this.descriptions.add(breakdown.getDescription());
        }
      }
    } else {
      // Without an array, both collections are the immutable empty ones.
      this.breakdowns = Collections.emptyList();
      this.descriptions = Collections.emptySet();
    }
  }

  @Nullable
  public Date getBalanceDate() {
    return this.balanceDate;
  }

  @NonNull
  public List<Breakdown> getBreakdowns() {
    return this.breakdowns;
  }

  @NonNull
  public List<CallDetailsRecord> getAllCallDetailsRecords() {
    // A fresh list is built and sorted on every call, so each call costs a full pass and the
    // caller may change the result.
    List<CallDetailsRecord> allCdrs = new ArrayList<>();

    for (Breakdown breakdown : this.breakdowns) {
      allCdrs.addAll(breakdown.getCallDetailsRecords());
    }

    Collections.sort(allCdrs);

    return allCdrs;
  }

  @NonNull
  public Set<String> getDescriptions() {
    return this.descriptions;
  }

  @NonNull
  public List<CallDetailsRecord> getAllCallDetailsRecordsForType(CallDetailsRecord.CallType callType) {
    List<CallDetailsRecord> allCdrs = new ArrayList<>();

    for (Breakdown breakdown : this.breakdowns) {
      allCdrs.addAll(breakdown.getCallDetailsRecordsForType(callType));
    }

    Collections.sort(allCdrs);

    return allCdrs;
  }

  public List<CallDetailsRecord> getAllCallDetailsRecordsForDescription(String description) {
    // Case-insensitive; the first matching breakdown wins, its records come back unsorted, and no
    // match gives an empty list.
    for (Breakdown breakdown : this.breakdowns) {
      if (breakdown.getDescription().equalsIgnoreCase(description)) {
        return breakdown.getCallDetailsRecords();
      }
    }

    return Collections.emptyList();
  }
}
