package nl.elmeno.tmobile.connectivitysdk.udp;

import android.util.Log;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * A UdpSocketListener is a runnable that waits for data coming from the server.
 * This listener it's only responsibility is passing packets from the server to the subscriber.
 * The responsibility of filtering and processing is done by the UdpPacketProcessor.
 */
public class UdpSocketListener implements Runnable {
    /**
     * Runs on its own thread, passing each received datagram on until the socket closes, an error
     * occurs or the stop condition holds.
     */
    private static final String TAG = "UdpSocketListener";

    private AbstractRunner runner;

    private ObservableEmitter<? super DatagramPacket> subscriber;

    private DatagramSocket socket;

    public UdpSocketListener(AbstractRunner runner, DatagramSocket socket,
                             ObservableEmitter<? super DatagramPacket> subscriber) {
        this.subscriber = subscriber;
        this.runner = runner;

        this.socket = socket;
    }

    @Override
    public void run() {
        DatagramSocket s = getSocket();

        // Replies longer than the configured packet size are cut off at the buffer length.
        byte[] buffer = new byte[getRunner().getConfig().getPacketSize()];

        // One packet object is reused for every receive, so an earlier emitted packet's contents
        // are overwritten by the next receive.
        DatagramPacket p = new DatagramPacket(buffer, buffer.length);

        // connection is still alive
        while (!s.isClosed()) {
            try {
                s.receive(p);
            } catch (IOException e) {
                // The stop condition closing the socket (a timeout) ends the run; any other
                // receive failure is reported as an error and ends the loop without onComplete.
                if (getRunner().getStopCondition().isStopped()) {
                    break;
                }
                subscriber.onError(e);
                s.close();
                return;
            }

            subscriber.onNext(p);

            // Checked after emitting, so the packet that meets the stop condition is still
            // delivered.
            if (getRunner().getStopCondition().isStopped()) {
                Log.d(TAG, "Stop condition activated: " + getRunner().getStopCondition()
                        .getClass()
                        .getName());

                break;
            }
        }

        // the socket gets closed once receiving has ended
        s.close();

        subscriber.onComplete();
    }

    public ObservableEmitter<? super DatagramPacket> getSubscriber() {
        return subscriber;
    }

    public AbstractRunner getRunner() {
        return runner;
    }

    public DatagramSocket getSocket() {
        return socket;
    }
}
