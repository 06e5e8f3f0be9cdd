/*
 * Derives the average speed of one bandwidth sample and the speed of the step since the previous
 * sample; without a previous sample the step is the whole sample.
 */
package nl.elmeno.tmobile.connectivitysdk;

public class SpeedSample {
    public final BandwidthSample sample;
    public final BandwidthSample prev;
    public final long deltaTime;
    public final long deltaBytes;
    public final double deltaSpeed;
    public final double speed;

    public SpeedSample(BandwidthSample sample, BandwidthSample prev) {
        this.sample = sample;
        this.prev = prev;

        if(sample.time > 0) {
            speed = sample.size / sample.time;
        } else {
            speed = sample.size;
        }

        if(prev != null) {
            deltaTime = sample.time - prev.time;
            deltaBytes = sample.size - prev.size;
        } else {
            deltaTime = sample.time;
            deltaBytes = sample.size;
        }

        // A zero or negative time gap skips the division and uses the byte count as the speed.
        if(deltaTime > 0) {
            deltaSpeed = deltaBytes / deltaTime;
        } else {
            deltaSpeed = deltaBytes;
        }
    }
}
