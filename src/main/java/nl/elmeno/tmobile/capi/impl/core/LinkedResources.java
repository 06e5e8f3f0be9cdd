/*
 * Maps each string label to a list of CapiResourceLabel values; lists are stored with put and read
 * back by label, or all labels are listed.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * For separating resources from labels, per configuration.
 */
public class LinkedResources {

    private final Map<String, List<CapiResourceLabel>> linkedResources = new HashMap<>();

    /**
     * Replaces any list stored earlier under the same label; calling it with no resources stores
     * an empty list.
     */
    public void put(@NonNull String label, CapiResourceLabel... resources) {
        List<CapiResourceLabel> labels = new ArrayList<>();
        for (CapiResourceLabel resource: resources) {
            labels.add(resource);
        }
        linkedResources.put(label, labels);
    }

    @Nullable
    public List<CapiResourceLabel> getResourcesForLabel(@Nullable String label) {
        // Null is returned both for a null label and for a label that was never put.
        if (label == null) {
            return null;
        }
        return linkedResources.get(label);
    }

    @NonNull
    public Set<String> getLabels() {
        // Returns the map's live key set, so it reflects later puts and removing a key here
        // removes that label's mapping.
        return linkedResources.keySet();
    }

}
