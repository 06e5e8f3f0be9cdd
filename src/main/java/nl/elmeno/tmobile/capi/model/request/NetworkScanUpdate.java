/*
 * Carries the user's answers for one scan and sends them on toJSON under CAPI's keys.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the user said about a scan afterwards: where it was made and how the connection rated.
 */
public class NetworkScanUpdate implements BaseRequest {

    private final String scanId;
    private final String customerLocationType;
    private final int customerConnectionRanking;

    public NetworkScanUpdate(String scanId, String customerLocationType, int customerConnectionRanking) {
        this.scanId = scanId;
        this.customerLocationType = customerLocationType;
        this.customerConnectionRanking = customerConnectionRanking;
    }

    @Override
    public JSONObject toJSON() {
        try {
            // The location type goes out as "surrounding" and the ranking as "satisfaction". For
            // example, ("abc", "indoor", 4) gives
            // {"scan_id":"abc","surrounding":"indoor","satisfaction":4}. A null string field drops
            // its key, because org.json's put removes the mapping for null.
            return new JSONObject()
                    .put("scan_id", scanId)
                    .put("surrounding", customerLocationType)
                    .put("satisfaction", customerConnectionRanking);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
