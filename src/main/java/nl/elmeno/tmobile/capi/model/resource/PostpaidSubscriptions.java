/*
 * Parses the Subscriptions array of a CapiResponse into Subscription objects, each built with the
 * response's date reader, and lets callers pick the first accepted one.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.Subscription;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostpaidSubscriptions extends BaseResource {

    private static final String KEY_SUBSCRIPTIONS = "Subscriptions";

    @NonNull
    private final List<Subscription> subscriptions;

    public PostpaidSubscriptions(@NonNull CapiResponse response) {
        super(response);

        JSONObject jsonObject = response.getResponse();
        // A missing key, a JSON null or a non-array value all give the immutable empty list below.
        JSONArray payload = jsonObject.isNull(KEY_SUBSCRIPTIONS) ? null : jsonObject.optJSONArray(KEY_SUBSCRIPTIONS);
        if (payload != null) {
            subscriptions = new ArrayList<>();
            int i = 0, len = payload.length();
            while (i < len) {
                JSONObject payloadEntry = payload.optJSONObject(i);
                // Non-object entries are dropped, so list positions need not match array indices.
                if (payloadEntry != null) {
                    subscriptions.add(new Subscription(payloadEntry, response.getDateReader()));
                }
                i++;
            }
        } else {
            subscriptions = Collections.emptyList();
        }
    }

    /**
     * @return list of {@link Subscription} instances
     */
    @NonNull
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    @Nullable
    public Subscription getAcceptedSubscription() {
        // Scans in payload order and returns the first ACCEPTED match. Later accepted
        // subscriptions are ignored, and an empty list gives null.
        for (Subscription subscription : subscriptions) {
            if (subscription.getStatus() == Subscription.Status.ACCEPTED) {
                return subscription;
            }
        }
        return null;
    }
}
