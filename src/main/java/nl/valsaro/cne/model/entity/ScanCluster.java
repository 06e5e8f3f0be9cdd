/*
 * A Realm-persisted scan period. It is keyed by a required string id and bounded by start and end
 * times. The times are epoch milliseconds, since isFinished compares endDate with the system
 * clock.
 */
package nl.valsaro.cne.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ScanCluster extends RealmObject {
    @Required
    @PrimaryKey
    String id;
    long startDate;
    long endDate;

    public ScanCluster() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * True once endDate is strictly before now. An unset endDate of 0 therefore counts as already
     * finished, while an endDate equal to the current millisecond does not.
     */
    public boolean isFinished(){
        return getEndDate() < System.currentTimeMillis();
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String toString(){
        String text = "";
        text += "id: "+ getId();
        text += "\nstartDate: "+ getStartDate();
        text += "\nendDate:"+ getEndDate();

        return text;
    }
}
