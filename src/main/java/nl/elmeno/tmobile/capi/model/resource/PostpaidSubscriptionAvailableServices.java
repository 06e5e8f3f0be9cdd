/*
 * Parses the ServiceGroups array of a CapiResponse into ServiceGroup objects once, in the
 * constructor, building each with the response's date reader.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.ServiceGroup;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidSubscriptionAvailableServices extends BaseResource {

    private static final String KEY_SERVICE_GROUPS = "ServiceGroups";

    @NonNull
    private final List<ServiceGroup> serviceGroups;

    public PostpaidSubscriptionAvailableServices(@NonNull CapiResponse response) {
        super(response);

        JSONObject jsonObject = response.getResponse();
        // isNull covers both a missing key and JSON null, and optJSONArray gives null for a
        // non-array value, so all three cases end in the empty list below.
        JSONArray payload = jsonObject.isNull(KEY_SERVICE_GROUPS) ? null : jsonObject.optJSONArray(KEY_SERVICE_GROUPS);
        if (payload != null) {
            serviceGroups = new ArrayList<>();
            int i = 0, len = payload.length();
            while (i < len) {
                JSONObject payloadEntry = payload.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (payloadEntry != null) {
                    serviceGroups.add(new ServiceGroup(payloadEntry, response.getDateReader()));
                }
                i++;
            }
        } else {
            // An immutable empty list keeps the getter non-null; callers cannot add to it.
            serviceGroups = Collections.emptyList();
        }
    }


    /**
     * @return list of {@link nl.elmeno.tmobile.capi.model.entity.ServiceGroup} instances
     */
    @NonNull
    public List<ServiceGroup> getServiceGroups() {
        return serviceGroups;
    }

}
