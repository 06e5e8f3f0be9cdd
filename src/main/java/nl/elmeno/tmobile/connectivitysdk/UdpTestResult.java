/*
 * Summarises one UDP test from a UdpReporter into counts, per-packet round-trip times, an average
 * and a jitter series. The constructor copies the counts and files the out-of-order count under
 * download, upload or corruption by reporter type. It then drops unacknowledged records and builds
 * UdpPacket objects from the rest, so round-trip times, the average and jitter cover acknowledged
 * packets only.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketRecord;
import nl.elmeno.tmobile.connectivitysdk.udp.reporter.UdpReporter;

public final class UdpTestResult {
    @NonNull
    private final int[] packetRoundTripTimes;
    @NonNull
    private final List<UdpPacket> udpPackets;
    @NonNull
    private final float avgPacketTime;
    private final int packetCount;
    private final int packetSize;
    private final int packetLoss;
    private final int packetCorruption;
    private final int packetOutOfOrderUpload;
    private final int packetOutOfOrderDownload;
    private List<Integer> jitterList;

    UdpTestResult(@NonNull UdpReporter reporter) {
        packetCount = reporter.getNumberOfPackets();
        packetSize = reporter.getPacketSize();
        // Loss is taken as-is from the reporter's count of unacknowledged packets.
        packetLoss = reporter.getUnacknowledgedPackets();

        // type 0 is download, type 1 is upload
        if ( reporter.getType() == 0) {
            packetOutOfOrderDownload = reporter.getPacketsOutOfOrder().size();
            packetOutOfOrderUpload = 0;
            packetCorruption = 0;
        } else if ( reporter.getType() == 1) {
            packetOutOfOrderUpload = reporter.getPacketsOutOfOrder().size();
            packetOutOfOrderDownload = 0;
            packetCorruption = 0;
        } else {
            packetOutOfOrderUpload = 0;
            packetOutOfOrderDownload = 0;
            packetCorruption = reporter.getPacketsOutOfOrder().size();
        }

        List<UdpPacketRecord> records = reporter.getAllRecords();
        // Lost packets have no acknowledge time; they count in packetLoss alone.
        records.removeIf(record -> !record.isAcknowledged());
        udpPackets = packetsForRecords(records);
        jitterList = createJitter(udpPackets);
        packetRoundTripTimes = new int[records.size()];
        for (int index = 0; index < records.size(); index++) {
            UdpPacketRecord record = records.get(index);
            // Acknowledge minus creation time in milliseconds, narrowed to int.
            packetRoundTripTimes[index] = (int) (record.getAcknowledgeTime().getTime() - record.getCreationDate().getTime());
        }
        float totalTime = 0;
        for (int roundTripTime : packetRoundTripTimes) {
            totalTime += roundTripTime;
        }
        // RTTs of 40, 50 and 60 sum to 150, giving an average of 50.0. With no packets the average
        // stays 0 instead of becoming NaN from 0/0.
        if ( packetRoundTripTimes.length > 0 && totalTime > 0) {
            avgPacketTime = totalTime / packetRoundTripTimes.length;
        } else {
            avgPacketTime = 0;
        }
    }

    private static List<UdpPacket> packetsForRecords(@NonNull List<UdpPacketRecord> records) {
        List<UdpPacket> packets = new ArrayList<>();
        for (UdpPacketRecord record : records) {
            // Packets carry no payload, so their data arrays are empty.
            packets.add(new UdpPacket(new byte[0], record.getCreationDate().getTime(), new byte[0], record.getAcknowledgeTime().getTime(), record.getServerTime()));
        }
        return packets;
    }

    private static List<Integer> createJitter(@NonNull List<UdpPacket> udpPackets) {
        List<Pair<Long, Long>> packetTimeList = new ArrayList<>();
        List<Integer> jitterList = new ArrayList<>();

        for (int i = 0; i < udpPackets.size(); i++) {
            UdpPacket udpPacket = udpPackets.get(i);
            // Pair.first holds the receive time and Pair.second the send time, matching the order
            // getJitter subtracts them in.
            packetTimeList.add(new Pair<>(udpPacket.getTimeReceived(), udpPacket.getTimeSent()));
        }

        // Starts at 1, so n packets yield n-1 jitter values; fewer than two packets give an empty
        // list.
        for (int i = 1; i < packetTimeList.size(); i++) {
            Pair<Long, Long> last = packetTimeList.get(i-1);
            Pair<Long, Long> current = packetTimeList.get(i);
            jitterList.add(Math.abs(getJitter(last, current)));
        }

        return jitterList;
    }

    private static int getJitter(Pair<Long, Long> pt1, Pair<Long, Long> pt2) {
        // Difference of two consecutive round-trip times: 42 ms then 50 ms gives |42 - 50| = 8.
        return (int) Math.abs((pt1.first - pt1.second) - (pt2.first - pt2.second));
    }

    public int getPacketCount() {
        return packetCount;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public int getPacketCorruption() {
        return packetCorruption;
    }

    public int getPacketOutOfOrderUpload() {
        return packetOutOfOrderUpload;
    }

    public int getPacketOutOfOrderDownload() {
        return packetOutOfOrderDownload;
    }

    @NonNull
    public int[] getPacketRoundTripTimes() {
        return packetRoundTripTimes;
    }

    @NonNull
    public List<UdpPacket> getUdpPackets() {
        return udpPackets;
    }

    @NonNull
    public float getAvgPacketTime() {
        return avgPacketTime;
    }

    public List<Integer> getJitterList() {
        return jitterList;
    }
}
