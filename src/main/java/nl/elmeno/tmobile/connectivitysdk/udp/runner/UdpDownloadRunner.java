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
 * The type Udp download runner.
 */
public class UdpDownloadRunner extends AbstractRunner {

    private static final String TAG = "UdpDownloadRunner";

    /**
     * Instantiates a new Udp download runner.
     *
     * @param config the config
     */
    public UdpDownloadRunner(UdpTestConfig config) {
        super(config);
    }

    @Override
    public void start(ObservableEmitter<? super UdpPacketRecord> emitter) {
        // The listener is subscribed before the request goes out, so early replies are not missed.
        createListener(socket).subscribe(new UdpPacketProcessor(emitter, this));
        deliverPacket(emitter);
        // Stop condition starts only after the request is sent, so a timeout covers the transfer.
        getStopCondition().setUp();
    }

    private void deliverPacket(ObservableEmitter<? super UdpPacketRecord> emitter) {
        InetAddress address;
        try {
            address = InetAddress.getByName(getConfig().getHost());
        } catch (IOException e) {
            e.printStackTrace();
            // A host that cannot be resolved ends the stream with an error, and no records are
            // created.
            emitter.onError(e);
            return;
        }

        int packetSize = getConfig().getPacketSize();
        int packetCount = getConfig().getNumberOfPackets();
        // request message telling the server how many packets of which size to send
        byte[] data = ("D;" + packetCount + ";" + packetSize).getBytes();
        DatagramPacket packet = new DatagramPacket(data, 0, data.length, address, getConfig().getPort());

        // add new empty record for all packets being sent
        // so we can track overdue records.
        for (int i = 0; i < packetCount; i++) {
            getRecords().put(i, new UdpPacketRecord());
        }

        // A failed send is only logged; the placeholders remain and will never be acknowledged.
        try {
            socket.send(packet);
        } catch (IOException e) {
            Log.w(TAG, "Failed to send packet, won't be acknowledged: " + new String(data));
        }
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    @Override
    public int getType() {
        return 0;
    }
}
