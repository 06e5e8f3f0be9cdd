/*
 * Builds a resource from an API response holding the balance date and the list of prepaid bundles.
 * Entries in the Bundles array that are not JSON objects are skipped. copyWithNewBundle returns a
 * new status with the same response metadata and an empty placeholder bundle added at the end,
 * leaving this instance as it was. toJSON serializes only the bundle list, through each bundle's
 * own toJSON.
 */
package nl.elmeno.tmobile.capi.model.prepaid;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.request.BaseRequest;
import nl.elmeno.tmobile.capi.model.resource.BaseResource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidBundleStatus extends BaseResource implements BaseRequest {
    private static final String KEY_BUNDLES = "Bundles";
    private static final String KEY_BALANCE_DATE = "BalanceDate";

    @NonNull
    private final List<PrepaidBundle> bundles;
    @Nullable
    private final Date balanceDate;

    /**
     * The response's DateReader parses the balance date here and is also passed to every bundle
     * for its expiration date.
     */
    public PrepaidBundleStatus(@NonNull CapiResponse capiResponse) {
        super(capiResponse);
        JSONObject response = capiResponse.getResponse();

        String date = JSONUtil.getString(response, KEY_BALANCE_DATE);
        balanceDate = capiResponse.getDateReader().convertMicrosoftJSONDate(date);

        // A missing key, a JSON null, or a value that is not an array all lead to an empty bundle
        // list.
        JSONArray jsonArray = response.isNull(KEY_BUNDLES) ? null : response
            .optJSONArray(KEY_BUNDLES);
        if (jsonArray != null) {
            bundles = new ArrayList<>();
            for (int i = 0, l = jsonArray.length(); i < l; i++) {
                JSONObject bundleJson = jsonArray.optJSONObject(i);
                // Skipping non-object entries means the list can be shorter than the JSON array.
                if (bundleJson != null) {
                    bundles.add(new PrepaidBundle(bundleJson, capiResponse.getDateReader()));
                }
            }
        } else {
            // This list is immutable, so any code that adds bundles must first copy it, as the
            // private copy constructor does.
            bundles = Collections.emptyList();
        }
    }

    @Nullable
    public Date getBalanceDate() {
        return balanceDate;
    }

    @NonNull
    public List<PrepaidBundle> getBundles() {
        return bundles;
    }

    /**
     * Carries over the response date, expiration and resources through super. It shares the same
     * balanceDate object and adds the new bundle to a fresh copy of the list.
     */
    private PrepaidBundleStatus(PrepaidBundleStatus prepaidBundleStatus, PrepaidBundle prepaidBundle) {
        super(prepaidBundleStatus.getResponseDate(), prepaidBundleStatus.getExpirationDate(), prepaidBundleStatus.getResources());
        balanceDate = prepaidBundleStatus.balanceDate;
        // Copying first means the source status's list is never changed, and it also works when
        // that list is the immutable empty one.
        this.bundles = new ArrayList<>(prepaidBundleStatus.bundles);
        bundles.add(prepaidBundle);
    }

    /**
     * Creates a copy of this status with an additional, otherwise empty bundle appended.
     *
     * @param bundleCode Code of the bundle to add.
     * @param name Name of the bundle to add.
     * @return A new PrepaidBundleStatus containing the additional bundle
     */
    public PrepaidBundleStatus copyWithNewBundle(String bundleCode, String name) {
        return new PrepaidBundleStatus(this, new PrepaidBundle(bundleCode, name));
    }

    @Nullable
    @Override
    public JSONObject toJSON() {
        // If any bundle throws a JSONException, the result is null instead of partial output. The
        // balance date is not written.
        try {
            final JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (PrepaidBundle bundle : bundles) {
                jsonArray.put(bundle.toJSON());
            }
            jsonObject.put(KEY_BUNDLES, jsonArray);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }
}
