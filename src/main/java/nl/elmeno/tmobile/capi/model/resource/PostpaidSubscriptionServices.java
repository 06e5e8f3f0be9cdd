/*
 * Parses the ServiceGroups array of a CapiResponse into ServiceGroup objects, each built with the
 * response's date reader. Unlike the available-services class, it stores null when the array is
 * absent, so callers must check getServiceGroups for null.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.ServiceGroup;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidSubscriptionServices extends BaseResource {

    private static final String KEY_SERVICE_GROUPS = "ServiceGroups";

    @Nullable
    private final List<ServiceGroup> serviceGroups;

    public PostpaidSubscriptionServices(@NonNull CapiResponse response) {
        super(response);

        JSONObject jsonObject = response.getResponse();
        JSONArray payload = jsonObject.isNull(KEY_SERVICE_GROUPS) ? null : jsonObject.optJSONArray(KEY_SERVICE_GROUPS);
        if (payload != null) {
            serviceGroups = new ArrayList<>();
            int i = 0, len = payload.length();
            while (i < len) {
                JSONObject payloadEntry = payload.optJSONObject(i);
                // Non-object entries are skipped, so the list can be shorter than the array.
                if (payloadEntry != null) {
                    serviceGroups.add(new ServiceGroup(payloadEntry, response.getDateReader()));
                }
                i++;
            }
        } else {
            // Null rather than an empty list when the key is missing, JSON null or not an array; a
            // present but empty array gives an empty list instead.
            serviceGroups = null;
        }
    }


    /**
     * @return list of {@link nl.elmeno.tmobile.capi.model.entity.ServiceGroup} instances, null if not available
     */
    @Nullable
    public List<ServiceGroup> getServiceGroups() {
        return serviceGroups;
    }

}
