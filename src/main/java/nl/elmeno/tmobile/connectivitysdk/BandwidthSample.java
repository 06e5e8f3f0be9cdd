/*
 * Immutable pair of an elapsed time and a data size, used by the speed tests for progress and
 * final results; toString formats it for logging.
 */
package nl.elmeno.tmobile.connectivitysdk;

public final class BandwidthSample {
    public final long time;
    public final long size;

    public BandwidthSample(long time, long size) {
        this.time = time;
        this.size = size;
    }

    @Override
    public String toString() {
        return "BandwidthSample{" +
                "time=" + time +
                ", size=" + size +
                '}';
    }
}
