/*
 * Parses a typed group of services from JSON and keeps them as Service objects sorted by
 * Service.compareTo, so the service with the highest price including VAT comes first.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceGroup {

    private static final String KEY_TYPE = "Type";
    private static final String KEY_SERVICES = "Services";

    @Nullable
    private final String type;
    @NonNull
    private final List<Service> services;

    public ServiceGroup(@NonNull final JSONObject jsonObject, final DateReader dateReader) {
        type = JSONUtil.getString(jsonObject, KEY_TYPE);

        // isNull covers both a missing key and an explicit JSON null, and optJSONArray gives null
        // for a non-array value; each case yields the immutable empty list.
        final JSONArray servicesArray = jsonObject.isNull(KEY_SERVICES) ? null : jsonObject.optJSONArray(KEY_SERVICES);
        if(servicesArray != null) {
            services = new ArrayList<>();

            final int arrayLength = servicesArray.length();
            for(int i = 0; i < arrayLength; i++) {
                final JSONObject serviceObject = servicesArray.optJSONObject(i);

                // Elements that are not JSON objects are skipped.
                if(serviceObject != null) {
                    services.add(new Service(serviceObject, dateReader));
                }
            }

            // Collections.sort is stable, so services with equal inclusive prices keep their JSON
            // order.
            Collections.sort(services);
        } else {
            services = Collections.emptyList();
        }
    }

    @Nullable
    public String getType() {
        return type;
    }

    @NonNull
    public List<Service> getServices() {
        return services;
    }

}
