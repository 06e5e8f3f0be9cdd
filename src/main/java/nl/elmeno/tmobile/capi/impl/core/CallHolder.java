package nl.elmeno.tmobile.capi.impl.core;

import okhttp3.Call;

/**
 * Internal class used to keep a Call object together with its name.
 */
class CallHolder {
    /**
     * Kept alongside the name so one holder carries both the call and the label it is tracked
     * under.
     */
    private final Call call;
    private final String name;

    public CallHolder(Call call, String name) {
        this.call = call;
        this.name = name;
    }

    public Call getCall() {
        return call;
    }

    public String getName() {
        return name;
    }
}
