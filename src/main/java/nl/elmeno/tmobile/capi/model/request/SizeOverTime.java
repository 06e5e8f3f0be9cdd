/*
 * One download or upload sample, which NetworkScan collects into its "downloads" and "uploads"
 * arrays.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sample of a download or upload: the bytes moved after the time in milliseconds.
 */
public class SizeOverTime implements BaseRequest {

    private final long size;
    private final long time;

    public SizeOverTime(long size, long time) {
        this.size = size;
        this.time = time;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // Both numbers go out as JSON integers. For example, size 1048576 and time 250 give
            // {"size":1048576,"time":250}.
            return new JSONObject().put("size", size).put("time", time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
