package nl.elmeno.tmobile.connectivitysdk.udp.runner;

import android.util.Log;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketProcessor;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketRecord;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpTestConfig;

/**
 * The type Udp upload runner.
 */
public class UdpUploadRunner extends AbstractRunner {
    private static final String TAG = "UdpUploadRunner";

    /**
     * Instantiates a new Udp upload runner.
     *
     * @param config the config
     */
    public UdpUploadRunner(UdpTestConfig config) {
        super(config);
    }

    @Override
    public void start(ObservableEmitter<? super UdpPacketRecord> emitter) {
        // The listener subscribes before sending, so acks for the first packets are caught.
        createListener(socket).subscribe(new UdpPacketProcessor(emitter, this));
        deliverPackets(emitter);
        getStopCondition().setUp();
    }


    private void deliverPackets(ObservableEmitter<? super UdpPacketRecord> emitter) {
        InetAddress address;
        try {
            address = InetAddress.getByName(getConfig().getHost());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("UDP", "UdpUploadRunner deliverPackets() " + e.getMessage());
            emitter.onError(e);
            return;
        }

        int packetSize = getConfig().getPacketSize();
        int packetCount = getConfig().getNumberOfPackets();

        // Every record exists before the first send, so the stop condition waits for all of
        // them and the listener never sees the map grow; each send below renews its record.
        for (int i = 0; i < packetCount; i++) {
            getRecords().put(i, new UdpPacketRecord());
        }

        // Packets are sent back to back without pacing.
        for (int i = 0; i < packetCount; i++) {
            byte[] data = generatePacketData(i).toString().getBytes();

            // The length is the configured size, so data must be at least packetSize bytes or the
            // constructor throws.
            DatagramPacket packet = new DatagramPacket(data, 0, packetSize, address, getConfig().getPort());

            // add new empty record for all packets being sent
            // so we can track overdue records.
            getRecords().put(i, new UdpPacketRecord());
            try {
                socket.send(packet);
            } catch (IOException e) {
                Log.w(TAG, "Failed to send packet, won't be acknowledged: " + new String(data));
            }
            // abandon ship if the stop condition was already reached
            if (getStopCondition().isStopped()) {
                break;
            }
        }
    }

    /**
     * Builds "U;<nr>;" padded with 'A' up to packetSize; if the header is already longer it is
     * left untruncated.
     */
    protected StringBuilder generatePacketData(int packetNr) {
        int packetSize = getConfig().getPacketSize();
        StringBuilder dataBuilder = new StringBuilder(packetSize);
        dataBuilder.append("U;");
        dataBuilder.append(packetNr);
        dataBuilder.append(";");
        // fill the rest with A's
        while (dataBuilder.length() < packetSize) {
            dataBuilder.append("A");
        }
        return dataBuilder;
    }

    /**
     * Gets runner type.
     *
     * @return the type
     */
    @Override
    public int getType() {
        return 1;
    }
}
