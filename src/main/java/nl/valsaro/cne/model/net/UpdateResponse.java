/*
 * Carries the reply to a scan update: the server scan_id and whether the update was applied, with
 * id fixed at 1 under a PrimaryKey annotation. toString prints all three fields, and scan_id
 * prints as null when absent.
 */
package nl.valsaro.cne.model.net;

import io.realm.annotations.PrimaryKey;

public class UpdateResponse extends AppResponse {

    @PrimaryKey
    int id = 1;

    String scan_id;

    boolean updated;

    @SuppressWarnings("unused")
    public UpdateResponse() {};

    @SuppressWarnings("unused")
    public UpdateResponse(String scan_id, boolean updated) {
        this.scan_id = scan_id;
        this.updated = updated;
    }

    public String getScanId() {
        return scan_id;
    }

    public boolean isUpdated() {
        return updated;
    }

    @Override
    public String toString() {
        return "UpdateResponse{" +
                "id=" + id +
                ", scan_id=" + scan_id +
                ", updated=" + updated +
                '}';
    }
}
