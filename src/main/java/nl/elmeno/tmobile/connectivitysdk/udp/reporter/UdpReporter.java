package nl.elmeno.tmobile.connectivitysdk.udp.reporter;

import java.util.ArrayList;
import java.util.List;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketRecord;

/**
 * Read-only view over a runner's records and config; every value is computed on demand, so results
 * change while a run is live.
 */
public class UdpReporter {

    private AbstractRunner runner;

    /**
     * Instantiates a new Udp reporter.
     *
     * @param runner the runner
     */
    public UdpReporter(AbstractRunner runner) {
        this.runner = runner;
    }


    /**
     * Gets bytes transferred.
     *
     * @return the bytes transferred
     */
    public long getBytesTransferred() {
        // Counts only acknowledged packets, each at the configured size; 5 acks at 512 bytes gives
        // 2560.
        return runner.getAcknowledgedRecords() * runner.getConfig().getPacketSize();
    }

    /**
     * Gets speed.
     *
     * @return the speed
     */
    public long getSpeed() {

        // Elapsed time is truncated to whole seconds and bytes are cast to int, so totals above
        // Integer.MAX_VALUE wrap.
        return calculateSpeed((int) (runner.getElapsedTime() / 1000), (int) getBytesTransferred());
    }

    /**
     * Gets speed.
     *
     * @param record the record to get the speed for
     * @return the speed
     */
    public long getSpeed(UdpPacketRecord record) {
        // Both timestamps are floored to whole seconds, so an ack within the same second gives
        // zero seconds spent.
        int startSecond = (int) (record.getCreationDate().getTime() / 1000);
        int endSecond = (int) (record.getAcknowledgeTime().getTime() / 1000);

        return calculateSpeed(endSecond - startSecond, runner.getConfig().getPacketSize());
    }

    /**
     * Zero or negative seconds returns the raw byte count instead of dividing, which avoids
     * division by zero; 1000 bytes over 4 s gives 250.
     */
    private long calculateSpeed(int secondsSpent, int bytesTransferred) {
        return secondsSpent > 0 ? bytesTransferred / secondsSpent : bytesTransferred;
    }


    /**
     * Gets unacknowledged packets.
     *
     * @return the unacknowledged packets
     */
    public int getUnacknowledgedPackets() {
        // Assumes the acknowledged count never exceeds the number of records.
        return runner.getRecords().size() - runner.getAcknowledgedRecords();
    }

    /**
     * Gets all records.
     *
     * @return the all records
     */
    public List<UdpPacketRecord> getAllRecords() {
        // Returns a copy, so callers can change the list without touching the runner's records.
        return new ArrayList<>(runner.getAllRecords());
    }

    /**
     * Gets packets out of order.
     *
     * @return the packets out of order
     */
    public List<UdpPacketRecord> getPacketsOutOfOrder() {
        List<UdpPacketRecord> outOfOrder = new ArrayList<>();
        // -1 means no acknowledged packet has been seen yet.
        long previousServerTime = -1;
        // Walks from the last packet number backwards; a packet whose server time is later than an
        // earlier-numbered successor's arrived out of order.
        for (int i = runner.getRecords().size() - 1; i >= 0; i--) {
            UdpPacketRecord record = runner.getRecords().get(i);
            if (record.isAcknowledged()) {
                // An out-of-order record does not become the new reference, so one late packet is
                // not blamed for its neighbours.
                if (previousServerTime != -1 && record.getServerTime() > previousServerTime) {
                    outOfOrder.add(record);
                } else {
                    previousServerTime = record.getServerTime();
                }
            }
        }
        return outOfOrder;
    }

    /**
     * Gets packet size.
     *
     * @return the packet size
     */
    public int getPacketSize() {
        return runner.getConfig().getPacketSize();
    }

    /**
     * Gets number of packets.
     *
     * @return the number of packets
     */
    public int getNumberOfPackets() {
        return runner.getConfig().getNumberOfPackets();
    }

    /**
     * Gets runner type.
     *
     * @return the type
     */
    public int getType() {
        // type equals runner type because they follow same logic
        return runner.getType();
    }
}
