/*
 * Realm-persisted update for one scan, keyed by its local scan id, that holds a customer location
 * type and a connection ranking. The three-argument constructor sets every field. The no-argument
 * constructor leaves them null and zero for Realm to fill in.
 */
package nl.elmeno.tools.net;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ScanUpdate extends RealmObject {

    @PrimaryKey
    private String localScanId;
    private String customerLocationType;
    private int customerConnectionRanking;



    public ScanUpdate(String localScanId, String customerLocationType, int customerConnectionRanking) {
        this.localScanId = localScanId;
        this.customerLocationType = customerLocationType;
        this.customerConnectionRanking = customerConnectionRanking;
    }

    public ScanUpdate() {
    }

    public String getLocalScanId() {
        return localScanId;
    }

    public void setLocalScanId(String localScanId) {
        this.localScanId = localScanId;
    }

    public String getCustomerLocationType() {
        return customerLocationType;
    }

    public void setCustomerLocationType(String customerLocationType) {
        this.customerLocationType = customerLocationType;
    }

    public int getCustomerConnectionRanking() {
        return customerConnectionRanking;
    }

    public void setCustomerConnectionRanking(int customerConnectionRanking) {
        this.customerConnectionRanking = customerConnectionRanking;
    }

    @Override
    public String toString() {
        // localScanId is printed without quotes while customerLocationType is quoted, so a null
        // type appears as 'null'.
        return "ScanUpdate{" +
                "localScanId=" + localScanId +
                ", customerLocationType='" + customerLocationType + '\'' +
                ", customerConnectionRanking=" + customerConnectionRanking +
                '}';
    }
}
