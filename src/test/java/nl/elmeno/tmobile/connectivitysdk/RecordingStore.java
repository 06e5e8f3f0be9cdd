/*
 * Test double for the SDK's store: the sample-list, UDP and ping updates each overwrite their
 * matching fields, so a test can read the last report after a job's listener has run.
 */
package nl.elmeno.tmobile.connectivitysdk;

import java.util.List;

/** The ScanStore a library caller hands in: keeps what the SDK reports last. */
class RecordingStore implements ScanStore {
    volatile List<Integer> pings;
    /**
     * pingAverage starts at Integer.MIN_VALUE, so reading that value shows updatePings has not run
     * yet. All fields are volatile so a write made on another thread is visible to the test thread
     * reading it.
     */
    volatile int pingAverage = Integer.MIN_VALUE, pingCount;
    volatile List<BandwidthSample> samples;
    volatile double speed;
    volatile Integer threads;
    volatile ScanStoreBandwidthType type;
    volatile UdpTestResult udp;

    @Override
    public void updateBandwidthSample(String id, BandwidthSample sample, double speed, ScanStoreBandwidthType type, Integer threads) {
    }

    @Override
    public void updateBandwidthSamples(String id, List<BandwidthSample> samples, double speed, ScanStoreBandwidthType type, Integer threads) {
        this.samples = samples;
        this.speed = speed;
        this.type = type;
        this.threads = threads;
    }

    @Override
    public void updateUdp(String id, UdpTestResult result) {
        udp = result;
    }

    @Override
    public void updatePings(String id, List<Integer> pings, int average, int count) {
        this.pings = pings;
        this.pingAverage = average;
        this.pingCount = count;
    }
}
