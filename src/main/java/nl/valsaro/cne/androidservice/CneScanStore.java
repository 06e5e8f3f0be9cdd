/*
 * Maps the connectivity SDK's ScanStore callbacks onto one Scan entity held for the store's
 * lifetime. Bandwidth results become a RealmList of UpOrDownLoad entries plus an integer average
 * speed and thread count, written to the download or upload fields according to the bandwidth
 * type. Ping and UDP results are copied into RealmInt lists and scalar fields. Each update
 * replaces the previous list instead of appending to it.
 */
package nl.valsaro.cne.androidservice;

import android.support.annotation.NonNull;

import io.realm.RealmList;

import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.connectivitysdk.BandwidthSample;
import nl.elmeno.tmobile.connectivitysdk.ScanStore;
import nl.elmeno.tmobile.connectivitysdk.ScanStoreBandwidthType;
import nl.elmeno.tmobile.connectivitysdk.UdpTestResult;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

public class CneScanStore implements ScanStore {

    @NonNull
    private Scan scan;

    /**
     * Package-private, so only code in this package can bind a store to a Scan.
     */
    CneScanStore(@NonNull final Scan scan) {
        this.scan = scan;
    }

    @Override
    public void updateBandwidthSamples(final String id, final List<BandwidthSample> samples,
            final double averageBps, final ScanStoreBandwidthType type, final Integer threads) {
        // Sorts the caller's list in place by ascending time, so stored samples are in time order;
        // samples with equal times keep their relative order because the sort is stable.
        Collections.sort(samples, (o1, o2) -> Long.valueOf(o1.time).compareTo(o2.time));
        RealmList<UpOrDownLoad> realmSamples = new RealmList<>();
        for (int i = 0; i < samples.size(); i++) {
            BandwidthSample sample = samples.get(i);
            realmSamples.add(new UpOrDownLoad(sample.size, sample.time));
        }
        // A type other than DOWNLOAD or UPLOAD leaves the scan untouched, although the input list
        // has already been sorted.
        if (type == ScanStoreBandwidthType.DOWNLOAD) {
            scan.setDownloads(realmSamples);
            // The double average is truncated toward zero, so 1,500,000.9 becomes 1500000; any
            // value above Integer.MAX_VALUE is stored as 2147483647.
            scan.setDownloadSpeed((int) averageBps);
            scan.setDownloadThreads(threads);
        } else if (type == ScanStoreBandwidthType.UPLOAD) {
            scan.setUploads(realmSamples);
            scan.setUploadSpeed((int) averageBps);
            scan.setUploadThreads(threads);
        }
    }

    @Override
    public void updateBandwidthSample(final String id, final BandwidthSample sample,
            final double averageBps, final ScanStoreBandwidthType type, final Integer threads) {
        // Unlike the list version, this keeps only the newest sample and replaces whatever samples
        // were stored for that direction.
        if (type == ScanStoreBandwidthType.DOWNLOAD) {
            scan.setDownloadSpeed((int) averageBps);
            scan.setDownloadThreads(threads);
            RealmList<UpOrDownLoad> samples = new RealmList<>();
            samples.add(new UpOrDownLoad(sample.size, sample.time));
            scan.setDownloads(samples);
        } else if (type == ScanStoreBandwidthType.UPLOAD) {
            scan.setUploadSpeed((int) averageBps);
            scan.setUploadThreads(threads);
            RealmList<UpOrDownLoad> samples = new RealmList<>();
            samples.add(new UpOrDownLoad(sample.size, sample.time));
            scan.setUploads(samples);
        }
    }

    @Override
    public void updatePings(final String id, final List<Integer> list, final int averageTime,
            final int pingCount) {
        // Pings are stored in the order received; averageTime and pingCount are taken from the
        // caller, not recomputed from the list.
        RealmList<RealmInt> pings = new RealmList<>();
        for (int ping : list) {
            pings.add(new RealmInt(ping));
        }
        scan.setPings(pings);
        scan.setPingAverage(averageTime);
        scan.setTotalPings(pingCount);
    }

    @Override
    public void updateUdp(final String id, final UdpTestResult result) {
        scan.setUdpPacketCorruption(result.getPacketCorruption());
        scan.setUdpPacketCount(result.getPacketCount());
        scan.setUdpPacketLoss(result.getPacketLoss());
        scan.setUdpPacketOutOfOrderDownload(result.getPacketOutOfOrderDownload());
        scan.setUdpPacketOutOfOrderUpload(result.getPacketOutOfOrderUpload());
        scan.setUdpPacketSize(result.getPacketSize());

        // Round-trip and jitter values are copied one by one into fresh lists, and each list
        // replaces the scan's previous one.
        RealmList<RealmInt> udpPacketRoundTripTimes = new RealmList<>();
        for (int rtt : result.getPacketRoundTripTimes()) {
            udpPacketRoundTripTimes.add(new RealmInt(rtt));
        }
        scan.setUdpPacketRoundTripTimes(udpPacketRoundTripTimes);

        RealmList<RealmInt> udpPacketJitterTimes = new RealmList<>();
        for (int jitter : result.getJitterList()) {
            udpPacketJitterTimes.add(new RealmInt(jitter));
        }
        scan.setUdpPacketJitterTimes(udpPacketJitterTimes);
    }
}
