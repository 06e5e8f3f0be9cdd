/*
 * Keeps one call object and at most one response per resource label, creating calls on demand and
 * filling them from the persistent cache when one is set. Stored unexpired responses can set the
 * URL and availability of linked calls, which is how CapiClient's queue learns that a child
 * resource may run. Fresh responses are written through to the cache for calls that allow it.
 */
package nl.elmeno.tmobile.capi.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.elmeno.tmobile.capi.impl.core.CapiCallImpl;
import nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel;
import nl.elmeno.tmobile.capi.impl.core.CapiResponseImpl;
import nl.elmeno.tmobile.capi.net.CapiCache;
import nl.elmeno.tmobile.capi.net.CapiCall;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import static nl.elmeno.tmobile.capi.impl.core.CapiCallImpl.Availability.AVAILABLE;
import static nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel.ACCOUNT;
import static nl.elmeno.tmobile.capi.impl.core.CapiResourceLabel.COOKIE_SETTINGS;

public class CapiModel {

    private static final String TAG = "CapiModel";

    /**
     * Each label gets its call created once and then reused, so callers may compare calls by
     * identity.
     */
    private final Map<CapiResourceLabel, CapiCallImpl> calls = new HashMap<>();
    private final Map<CapiResourceLabel, CapiResponse> responses = new HashMap<>();
    private CapiCache cache;

    /**
     * The account and cookie-settings calls get fixed URLs under baseUrl and are marked available
     * at once. Other calls take their URL from a parent's linked resources. No cache is set yet,
     * so nothing is loaded here.
     */
    public CapiModel(String baseUrl) {
        createCall(ACCOUNT, baseUrl + "account/current");

        createCall(COOKIE_SETTINGS, baseUrl + "cookiesettings");
    }

    /**
     * Returns null for a null label or one the factory cannot build. On first creation, an
     * unexpired cached response is stored with fromCache true, so it is not written back to the
     * cache.
     */
    @Nullable
    public CapiCallImpl getCallForLabel(CapiResourceLabel label) {
        if (label == null) {
            return null;
        }

        CapiCallImpl call = calls.get(label);

        if (call == null) {
            call = CapiCallImpl.createCallForLabel(label);

            if (call != null) {
                calls.put(label, call);
                // Load persisted resources from cache
                if (cache != null) {
                    CapiResponse response = cache.getResponse(call);

                    if (response != null && !response.isExpired()) {
                        putResponseForCall(call, new CapiResponseImpl(response), true);
                        Log.d(TAG, "Loaded cached resource " + label);
                    }
                }
            }
        }

        return call;
    }

    public CapiResponse getResponseForLabel(CapiResourceLabel label) {
        if (label == null) return null;
        return responses.get(label);
    }

    /**
     * Replaces the label's response. The Resources array is applied to linked calls only when the
     * expiration date is set and lies strictly after now.
     */
    public void putResponseForCall(CapiCallImpl call, CapiResponse response, boolean fromCache) {
        if (call == null) {
            return;
        }

        responses.put(call.getLabel(), response);

        if (response.getExpirationDate() != null && response.getExpirationDate().after(new Date(DateTimeUtils.currentTimeMillis()))) {
            updateLinkedResources(call, response.getResponse().optJSONArray("Resources"));
        }

        if (!fromCache && cache != null && call.isCacheAllowed()) {
            cache.putResponse(call, response);
        }
    }

    private void createCall(CapiResourceLabel label, String url) {
        CapiCallImpl call = getCallForLabel(label);

        if (call != null) {
            call.setUrl(url);
            call.setAvailability(AVAILABLE);
        }
    }

    /**
     * Each entry gives a link label, an availability string and a URL. The parent call maps the
     * link label to the labels it governs, and each of those calls, created if needed, takes that
     * availability and URL. Non-object entries and link labels the parent does not map are
     * skipped.
     */
    private void updateLinkedResources(CapiCallImpl parentCall, JSONArray linkedResources) {
        if (parentCall == null || linkedResources == null) {
            return;
        }

        for (int i = 0; i < linkedResources.length(); i++) {
            JSONObject res = linkedResources.optJSONObject(i);
            if (res != null) {
                String label = JSONUtil.getString(res, "Label");
                String availability = JSONUtil.getString(res, "Availability");
                String url = JSONUtil.getString(res, "Url");

                List<CapiResourceLabel> labels = parentCall.getLinkedResources(label);

                if (labels != null) {
                    for (CapiResourceLabel residentLabel : labels) {
                        CapiCallImpl resident = getCallForLabel(residentLabel);
                        if (resident != null) {
                            resident.setAvailabilityWithString(availability);
                            resident.setUrl(url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the newest response date among stored responses, or the current time when there are
     * none; responses dated 09:00 and 09:30 give 09:30.
     */
    public Date getLastUpdateDate() {
        Date lastDate = null;

        for (CapiResponse response : responses.values()) {
            Date date = response.getResponseDate();
            if (lastDate == null || lastDate.compareTo(date) < 0) {
                lastDate = date;
            }
        }

        return lastDate != null ? lastDate : new DateTime().toDate();
    }

    /**
     * A null cache just detaches the current one.
     */
    public void setCache(CapiCache cache) {
        if (cache != null) {
            // Keep getCallForLabel from reading a cache while the responses are copied
            this.cache = null;

            // Add existing responses to new cache
            for (Map.Entry<CapiResourceLabel, CapiResponse> entry : responses.entrySet()) {
                CapiCallImpl call = getCallForLabel(entry.getKey());
                if (call != null && call.isCacheAllowed()) {
                    cache.putResponse(call, entry.getValue());
                }
            }
        }

        this.cache = cache;
    }

    public CapiCache getCache() {
        return cache;
    }

    /**
     * Creates the parent call if it does not exist yet, and returns null when the call has no
     * parent label.
     */
    @Nullable
    public CapiCall getParentCall(@NonNull CapiCall capiCall) {
        CapiResourceLabel pLabel = capiCall.getParentResource();
        return pLabel == null ? null : getCallForLabel(pLabel);
    }
}
