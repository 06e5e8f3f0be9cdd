package nl.elmeno.tmobile.connectivitysdk.udp;

import android.util.Log;

import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DefaultObserver;

import java.net.DatagramPacket;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Observer that processes received packets and checks them for known/unknown data.
 * <p>
 * If a packet is processed the subscriber gets notified and a check of the stop
 * condition is evaluated.
 * When the stop condition is met this observer tells the runner to stop.
 */
public class UdpPacketProcessor extends DefaultObserver<DatagramPacket> {
    /**
     * Turns raw replies into record acknowledgements and forwards each newly acknowledged record
     * downstream.
     */
    private static final String TAG = "UdpPacketProcessor";

    private ObservableEmitter<? super UdpPacketRecord> subscriber;

    private AbstractRunner runner;

    public UdpPacketProcessor(ObservableEmitter<? super UdpPacketRecord> subscriber, AbstractRunner runner) {
        this.subscriber = subscriber;
        this.runner = runner;
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "Completed processing all packets");
        // just go on.. maybe all packets have been processed and..
        subscriber.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        subscriber.onError(e);
    }

    /**
     * Processes an packet after receiving it.
     *
     * @param packet the packet received
     */
    @Override
    public void onNext(DatagramPacket packet) {
        // Decodes the whole buffer with the platform charset, including bytes past the received
        // length, so bytes from earlier longer packets can trail the text.
        String msg = new String(packet.getData());

        processSegments(msg);
    }

    public void processSegments(String msg) {
        processSegments(msg.split(";"));
    }

    /**
     * This method will check if the runner has a matching record for the given segments
     * and acknowledges it.
     * If the packet was received before, it is ignored.
     * <p>
     * If there is no record found, a warning is logged.
     *
     * @param segments The segments, split by ; from the received packet.
     */
    private void processSegments(final String[] segments) {
        // The packet id is the second ';' field, so at least two fields are needed.
        if (segments.length < 2) {
            Log.d(TAG, "Acknowledged upload segments is not of length 2, received: " + Arrays
                    .toString(segments));
            return;
        }

        // convert id to integer and check mapping
        String idString = segments[1].trim();
        Integer packId;

        // check if packet id have correct format --> try converting string to integer
        try {
            packId = Integer.parseInt(idString);
        } catch (NumberFormatException e) {
            // A non-numeric id is treated as id 0, so it can match a record stored under key 0.
            packId = 0;
        }

        HashMap<Integer, UdpPacketRecord> records = runner.getRecords();

        // Check if this packet is known by our record
        if (records.containsKey(packId)) {
            // Packet belonging to record has been found.
            UdpPacketRecord record = records.get(packId);

            // Acknowledge the record if it hasn't been processed before
            if (!record.isAcknowledged()) {
                // Acknowledge before emitting, so the subscriber and the stop condition already
                // see the updated count.
                runner.acknowledge(record);

                subscriber.onNext(record);

                // check if the stop condition is met after processing the packet
                // if stop condition met --> tell the runner to stop receiving packets
                if (runner.getStopCondition().isStopped()) {
                    runner.stop();
                    // Completes the stream here as well; the listener thread may also complete it
                    // once its receive fails on the closed socket.
                    subscriber.onComplete();
                }
            } else {
                // A duplicate reply is ignored, so it neither counts twice nor moves the
                // acknowledge time.
                Log.d(TAG, "Received packet " + packId + " multiple times..");
            }
        } else {
            Log.w(TAG, "Received packet without matching record: " + Arrays
                    .toString(segments));
        }
    }
}
