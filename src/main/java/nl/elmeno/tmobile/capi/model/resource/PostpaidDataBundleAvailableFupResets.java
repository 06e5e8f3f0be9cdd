/*
 * Builds the list of FUP resets from the FupResets array of a response, one FupReset per object
 * entry, once in the constructor; the getter returns that list as is.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.FupReset;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PostpaidDataBundleAvailableFupResets Resource.
 */
public class PostpaidDataBundleAvailableFupResets extends BaseResource {

  private static final String KEY_FUP_RESETS = "FupResets";

  @NonNull
  private final List<FupReset> fupResets;

  public PostpaidDataBundleAvailableFupResets(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    // An absent, null or non-array value gives the immutable empty list.
    JSONArray jsonArray = jsonResponse.isNull(KEY_FUP_RESETS) ? null : jsonResponse.optJSONArray(KEY_FUP_RESETS);
    if (jsonArray != null) {
      this.fupResets = new ArrayList<>();
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        // Entries that are not JSON objects are skipped, so the list may be shorter than the
        // array.
        if (jsonObject != null) {
          this.fupResets.add(new FupReset(jsonObject));
        }
      }
    } else {
      this.fupResets = Collections.emptyList();
    }
  }

  @NonNull
  public List<FupReset> getFupResets() {
    return this.fupResets;
  }
}
