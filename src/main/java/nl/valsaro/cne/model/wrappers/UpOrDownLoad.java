/*
 * Records one transfer sample as a running total of size and time, and derives a speed from the
 * difference to the previous sample. setSpeed(previous) stores calculateSpeed's result, and the
 * comparator orders samples by that stored speed.
 */
package nl.valsaro.cne.model.wrappers;

import io.realm.RealmObject;

import java.util.Comparator;

public class UpOrDownLoad extends RealmObject {

    public UpOrDownLoad() {
    }

    public UpOrDownLoad(long s, long t) {
        size=s;
        time=t;
        // The speed stays at -1 until one of the setSpeed methods runs.
        speed = -1;
    }

    private long size;

    public long getSize() {
        return size;
    }

    public void setSpeed(int i) {
        speed = i;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSpeed(){
        return speed;
    }

    public void setSpeed(UpOrDownLoad previous) {
        speed = calculateSpeed(previous);
    }

    /**
     * Written as a side effect of calculateSpeed; these hold the deltas from its last run.
     */
    private  long intervalSize, intervalTime;

    /**
     * With no previous sample, the totals themselves form the interval. For example, size 5000 and
     * time 100 against a previous 3000 and 60 gives 2000/40 = 50. A zero time interval returns 0
     * and also sets the speed field to 0.
     */
    public long calculateSpeed(UpOrDownLoad previous) {
        if(previous==null) {
            intervalTime = time;
            intervalSize = size;
        } else {
            intervalSize = size - previous.getSize();
            intervalTime = time - previous.getTime();
        }
        //divide by zero check
        if (intervalTime == 0) {
            speed = 0;
            return 0;
        }
        else {
            return Math.round(intervalSize * 1.0 / intervalTime);
        }
    }

    public long getIntervalSize() {
        return intervalSize;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    private long speed;

    public String toString() {
        // bytes per millisecond converted to Mbit/s
        long speed = Math.round(this.size / 125000.0 / (this.time / 1000.0));
        return "\nSize[" + this.size + "] Time[" + this.time + "] Speed[" + speed + "Mbit/s]";
    }

    public static Comparator<UpOrDownLoad> getComparator() {
        return new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if(o1 instanceof UpOrDownLoad && o2 instanceof UpOrDownLoad) {
                    // The speed difference is cast to int, which sorts samples in ascending order
                    // of speed. Any element that is not an UpOrDownLoad makes the comparison
                    // throw.
                    return (int) (((UpOrDownLoad) o1).getSpeed() - (((UpOrDownLoad) o2).getSpeed()));
                }
                else {
                    throw new RuntimeException("Trying to compare non-UpOrDownloads");
                }

            }

        };
    }
}
