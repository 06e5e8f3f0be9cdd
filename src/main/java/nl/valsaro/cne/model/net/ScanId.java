/*
 * Pairs a local scan id with the server's scan id for one saved scan: getLocalId returns id and
 * getServerId returns scan_id.
 */
package nl.valsaro.cne.model.net;

public class ScanId {
    String id;
    String scan_id;

    @SuppressWarnings("unused")
    public ScanId() {
    }

    @SuppressWarnings("unused")
    public ScanId(String id, String scan_id) {
        this.id = id;
        this.scan_id = scan_id;
    }

    @SuppressWarnings("unused")
    public String getServerId() {
        return scan_id;
    }

    public String getLocalId() {
        return id;
    }
}
