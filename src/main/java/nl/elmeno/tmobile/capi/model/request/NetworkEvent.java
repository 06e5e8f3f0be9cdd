/*
 * Holds one user event. On toJSON it builds a new JSON object with the user id, the event name,
 * the cluster id under "scan_container_id" and the event time as text.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event of the user's, such as opting in to or out of diagnostic scans, with its cluster.
 */
public class NetworkEvent implements BaseRequest {

    private final int userId;
    private final String clusterId;
    private final long eventTime;
    private final String eventName;

    public NetworkEvent(int userId, String clusterId, long eventTime, String eventName) {
        this.userId = userId;
        this.clusterId = clusterId;
        this.eventTime = eventTime;
        this.eventName = eventName;
    }

    @Override
    public JSONObject toJSON() {
        try {
            return new JSONObject()
                    .put("user_id", userId)
                    .put("name", eventName)
                    .put("scan_container_id", clusterId)
                    .put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(eventTime)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
