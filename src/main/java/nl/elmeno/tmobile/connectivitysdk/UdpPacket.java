/*
 * Immutable-field record of one UDP probe: payload sent and received, client send and receive
 * times, and the server's timestamp. A receive time equal to LOST marks a packet that was never
 * acknowledged, and getRoundTripTime returns that sentinel instead of subtracting. Equality and
 * hashing cover all five fields, comparing the arrays by content.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.support.annotation.NonNull;

import java.util.Arrays;

/**
 * Represents a single UDP packet sent by client and received by server.
 */
@SuppressWarnings("SameParameterValue")
public final class UdpPacket {

    /**
     * Sentinel stored in timeReceived and tested with == by isLost.
     */
    public static final long LOST = Long.MAX_VALUE;

    @NonNull
    private final byte[] dataSent;
    private final long timeSent;
    private final long timeReceived;
    @NonNull
    private final byte[] dataReceived;
    private final long serverTimestamp;

    /**
     * Create a new UDP packet with data supplied.
     *
     * @param dataSent
     * @param timeSent   UDP message was created.
     * @param dataReceived
     * @param timeReceived UDP message was acknowledged. LOST will be used if it
     *                     was never completed.
     * @param serverTimestamp
     */
    public UdpPacket(@NonNull byte[] dataSent, long timeSent, @NonNull byte[] dataReceived, long timeReceived, long serverTimestamp) {
        this.dataSent = dataSent;
        this.timeSent = timeSent;
        this.timeReceived = timeReceived;
        this.dataReceived = dataReceived;
        this.serverTimestamp = serverTimestamp;
    }

    @NonNull
    public byte[] getDataSent() {
        // Hands out a copy, so callers cannot alter the stored payload.
        return Arrays.copyOf(dataSent, dataSent.length);
    }

    @NonNull
    public byte[] getDataReceived() {
        return dataReceived;
    }

    public long getTimeSent() {
        return timeSent;
    }

    public long getTimeReceived() {
        return timeReceived;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public boolean isLost() {
        return timeReceived == LOST;
    }

    public boolean isCorrupted() {
        // Compares contents; two empty arrays are equal, so such a packet is not corrupted.
        return !Arrays.equals(dataSent, dataReceived);
    }

    public long getRoundTripTime() {
        if (isLost()) {
            return LOST;
        }
        // For example, sent at 1000 and received at 1042 gives 42 ms.
        return timeReceived - timeSent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UdpPacket udpPacket = (UdpPacket) o;

        if (timeSent != udpPacket.timeSent) return false;
        if (timeReceived != udpPacket.timeReceived) return false;
        if (serverTimestamp != udpPacket.serverTimestamp) return false;
        if (!Arrays.equals(dataSent, udpPacket.dataSent)) return false;
        return Arrays.equals(dataReceived, udpPacket.dataReceived);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(dataSent);
        result = 31 * result + Arrays.hashCode(dataReceived);
        // Folds each 64-bit long into 32 bits by XORing its high and low halves, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (timeSent ^ (timeSent >>> 32));
        result = 31 * result + (int) (timeReceived ^ (timeReceived >>> 32));
        result = 31 * result + (int) (serverTimestamp ^ (serverTimestamp >>> 32));
        return result;
    }
}
