package nl.elmeno.tmobile.connectivitysdk.udp;

import android.support.annotation.IntDef;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.elmeno.tmobile.connectivitysdk.udp.exception.AlreadyRunningException;
import nl.elmeno.tmobile.connectivitysdk.udp.reporter.UdpReporter;
import nl.elmeno.tmobile.connectivitysdk.udp.stopCondition.StopCondition;
import nl.elmeno.tmobile.connectivitysdk.udp.stopCondition.TimeoutStopCondition;

/**
 * A Runner is responsible for calculating the performance of the network.
 * During a single runner the same parameters are used, changing these parameters should be done by
 * creating a new runner.
 */
public abstract class AbstractRunner {
    /**
     * Set once by run(); a non-null value marks the runner as started and is the origin for
     * getElapsedTime.
     */
    private Date startTime;

    private UdpTestConfig config;

    /**
     * Default creates a UdpSocketListener; replaceable so another Runnable can read the socket.
     */
    private ListenerFactory listenerFactory = UdpSocketListener::new;

    private StopCondition stopCondition;

    protected DatagramSocket socket;

    /**
     * Keyed by packet id; UdpPacketProcessor looks up incoming ids here, so a record must be
     * stored before its reply can arrive.
     */
    protected HashMap<Integer, UdpPacketRecord> records = new HashMap<>();

    /**
     * Incremented only through acknowledge(); compared with the record count to decide whether
     * timing has ended.
     */
    protected int acknowledgedPackets = 0;

    protected UdpReporter reporter = new UdpReporter(this);

    @IntDef({DOWNLOAD, UPLOAD, ROUNDTRIP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final int DOWNLOAD = 0;
    public static final int UPLOAD = 1;
    public static final int ROUNDTRIP = 2;


    /**
     * Creates the runner.
     *
     * @param config Settings and parameters used during the request
     */
    public AbstractRunner(UdpTestConfig config) {
        this.config = config;
        // The default stop condition is a timeout built from the config's timeout.
        this.stopCondition = new TimeoutStopCondition(this, this.config.getTimeout());
    }

    /**
     * Runs this Runner test, and starts calculations.
     *
     * @return Observable that can be subscribed to
     */

    public Observable<UdpPacketRecord> run() throws AlreadyRunningException{
        // A runner is single-use: a second run() throws even after the first has finished.
        if (startTime != null) {
            throw new AlreadyRunningException();
        }

        // Set when run() is called, not on subscription, so the time before subscribing counts
        // toward elapsed time.
        startTime = new Date();

        // The socket is created only when the Observable is subscribed, not when run() returns.
        return Observable.create(emitter -> {
            // Reuse socket when connecting from a sub-class
            if (getSocket() == null) {// create datagram socket
                try {
                    setSocket(new DatagramSocket());
                    // init udp-connection with data from configuration
                    // resolve host-ip address
                    InetAddress ip = InetAddress.getByName(getConfig().getHost());
                    Log.d(getClass().getSimpleName(), "Resolved InetAddress=" + ip.toString());
                    // connect datagram socket to remote host
                    // (in other words: client and server now try to establish a UDP-connection
                    // this will not guarantee a connection but 
                    // will prevent our client to receive packages from others
                    getSocket().connect(ip, getConfig().getPort());
                } catch (IOException e) {
                    Log.e("UDP", "AbstractRunner run() " + e.getMessage());
                    // Socket or address errors end the stream through onError, and start() is
                    // never called.
                    emitter.onError(e);
                    return;
                }
            }

            start(emitter);
        });
    }

    /**
     * Creates a listener that listens for a response from the server.
     *
     * @param socket The socket the listener should listen to.
     * @return An Observable emitting the packets received on the socket.
     */
    protected Observable<DatagramPacket> createListener(DatagramSocket socket) {
        // Each subscription starts a new thread reading the socket, so subscribing twice gives two
        // readers on one socket.
        return Observable.create(emitter -> {
            // Listener is waiting for data from the socket
            new Thread(getListenerFactory().createListener(this, socket, emitter)).start();
        });
    }


    /**
     * Starts the test.
     *
     * @param emitter The subscriber for reporting the records
     */
    public abstract void start(ObservableEmitter<? super UdpPacketRecord> emitter);

    public abstract @Type int getType();


    /**
     * Get the number of milliseconds since starting the Runner.
     * This stops counting as soon as all pending records received their acknowledge.
     *
     * @return The number of milliseconds
     */
    public int getElapsedTime() {
        // Returns 0 before run() has been called.
        if (startTime == null) {
            return 0;
        }

        Date last = new Date();

        // With every record acknowledged, the clock stops at the latest acknowledge time. This
        // also holds with zero records, where the loop finds nothing and the current time is used.
        if (getAcknowledgedRecords() == getRecords().size()) {
            //Last packet got acknowledged, take the last packet's acknowledge time
            Date lastAcknowledged = null;
            for (Map.Entry<Integer, UdpPacketRecord> entry : records.entrySet()) {
                UdpPacketRecord r = entry.getValue();

                if (r.isAcknowledged() && (lastAcknowledged == null || r.getAcknowledgeTime().after(lastAcknowledged))) {
                    lastAcknowledged = r.getAcknowledgeTime();
                }
            }
            if (lastAcknowledged != null) {
                last = lastAcknowledged;
            }
        }

        // The millisecond difference is cast to int, which covers about 24 days before it
        // overflows.
        return (int) (last.getTime() - startTime.getTime());
    }

    public void stop() {
        Log.w("RUNNER", "Stopping called....");

        // Closing the socket makes a blocking receive() in the listener thread fail, which ends
        // its loop.
        if (!socket.isClosed()) {
            socket.disconnect();
            socket.close();
        }
    }

    public int getAcknowledgedRecords() {
        return acknowledgedPackets;
    }

    public Collection<UdpPacketRecord> getAllRecords() {
        return records.values();
    }

    public UdpTestConfig getConfig() {
        return config;
    }

    public HashMap<Integer, UdpPacketRecord> getRecords() {
        return records;
    }

    public UdpReporter getReporter() {
        return reporter;
    }

    public void acknowledge(UdpPacketRecord record) {
        record.acknowledge();
        // Must go through here so the count stays in step with the records' acknowledged flags.
        acknowledgedPackets++;
    }

    public ListenerFactory getListenerFactory() {
        return listenerFactory;
    }

    public void setListenerFactory(ListenerFactory listenerFactory) {
        this.listenerFactory = listenerFactory;
    }

    public StopCondition getStopCondition() {
        return stopCondition;
    }

    public void setStopCondition(StopCondition stopCondition) {
        this.stopCondition = stopCondition;
    }

    public DatagramSocket getSocket() {
        return socket;
    }

    public void setSocket(DatagramSocket socket) {
        this.socket = socket;
    }

    public interface ListenerFactory {
        Runnable createListener(AbstractRunner runner, DatagramSocket socket,
                                ObservableEmitter<? super DatagramPacket> subscriber);
    }
}
