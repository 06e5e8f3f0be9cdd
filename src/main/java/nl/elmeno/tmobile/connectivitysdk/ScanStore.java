package nl.elmeno.tmobile.connectivitysdk;

import java.util.List;

/**
 * Persists measurement results under a scan identifier; each method adds one kind of result to
 * that scan.
 */
public interface ScanStore {

    /**
     * Update a scan id with a bandwidth sample.
     * @param identifier the scan id
     * @param sample The bandwidth sample with the final results
     * @param latency The latency of the connection
     * @param bandwidthType download or upload
     * @param startByteCount the number of bytes present at the start of measuring
     */
    void updateBandwidthSample(final String identifier, final BandwidthSample sample, final double latency, final ScanStoreBandwidthType bandwidthType, final Integer startByteCount);

    /**
     * Update a scan id with a bandwidth samples.
     * @param identifier the scan id
     * @param samples The bandwidth samples with the final results
     * @param latency The latency of the connection
     * @param bandwidthType download or upload
     * @param startByteCount the number of bytes present at the start of measuring
     */
    void updateBandwidthSamples(final String identifier, final List<BandwidthSample> samples, final double latency, final ScanStoreBandwidthType bandwidthType, final Integer startByteCount);

    /**
     * Update a scan id with a UDP test run.
     * @param id the scan id
     * @param result the result
     */
    void updateUdp(final String id, final UdpTestResult result);

    /**
     * Update a scan id with pings
     * @param id the scan id
     * @param pings the ping times
     * @param min the minimum of samples that should have been collected
     * @param max the maximum of samples that should have been collected
     */
    void updatePings(final String id, final List<Integer> pings, final int min, final int max);

}
