/*
 * Reply to a scan save: an update count plus a list of ScanId entries, each pairing a local id
 * with its server id.
 */
package nl.valsaro.cne.model.net;

import java.util.List;

public class ScanSaveResponse extends AppResponse {

    int updateCount;

    List<ScanId> scans;

    @SuppressWarnings("unused")
    public ScanSaveResponse() {
    }

    @SuppressWarnings("unused")
    public ScanSaveResponse(int updateCount, List<ScanId> scans) {
        this.updateCount = updateCount;
        this.scans = scans;
    }

    @SuppressWarnings("unused")
    public int getUpdateCount() {
        return updateCount;
    }

    /**
     * Returns the stored list itself, or null if the reply had none, so callers should check
     * before iterating.
     */
    public List<ScanId> getScans() {
        return scans;
    }

}
