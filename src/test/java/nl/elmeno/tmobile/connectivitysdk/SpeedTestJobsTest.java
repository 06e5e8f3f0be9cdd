/*
 * Runs each bandwidth and UDP job through the ScanManager singleton against a local speed-test
 * server, then checks what reached the recording store. Every test installs the store and a scan
 * id, starts one job and blocks in awaitEnd until a completion or error listener counts down the
 * shared latch. The error listener records its exception first, so the assertions see it. Two
 * tests build their own servers instead: one sends an unsized HTTP body, the other drops the last
 * UDP datagrams. The last test checks that bad UDP settings are refused before any job starts.
 */
package nl.elmeno.tmobile.connectivitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.UdpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpTestConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.SpeedTestServer;

/** The SDK's TCP and UDP jobs, through ScanManager as the app calls them, against the local speed-test server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a library's job: the app is not started
public class SpeedTestJobsTest {

    /**
     * Three measurement times, so assertBandwidthStored expects exactly three samples in the
     * store.
     */
    private static final int[] MEASUREMENT_TIMES = {500, 1000, 1500};

    private SpeedTestServer server;
    private final RecordingStore store = new RecordingStore();
    /**
     * One count for the whole test, since either listener ends the job. JUnit makes a new instance
     * per test, so each test gets a fresh latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final AtomicReference<Throwable> error = new AtomicReference<>();
    /** What the store held when the completion listener was called. */
    private final AtomicReference<UdpTestResult> udpAtCompletion = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // The test reads the real ports back through getHttpPort, getUploadPort and getUdpPort.
        server = new SpeedTestServer(0, 0, 0);
        // ScanManager is a process-wide singleton, so the store and scan id are set again before
        // every test.
        ScanManager.INSTANCE.setScanStore(store);
        ScanManager.INSTANCE.setScanId("scan-1");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Waits for a listener, running the main looper (and its clock) as Android would meanwhile. */
    private void awaitEnd() throws InterruptedException {
        // The wait polls the latch in 20 ms slices. Between slices it idles the main looper by 20
        // ms, so listeners posted to the main thread can run and the latch can fall. After 30 s of
        // wall time the test fails.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (System.currentTimeMillis() > deadline) fail("the test never ended");
        }
        // Once a job has ended, the manager must report itself available again.
        assertTrue(ScanManager.INSTANCE.isAvailable());
    }

    private TcpConfiguration.Builder tcp(String host) {
        // Returns the builder rather than a built configuration, so tests can change the port,
        // path, thread counts or upload buffer before build.
        return new TcpConfiguration.Builder(host)
                .path("")
                .minThreads(1)
                .maxThreads(2)
                .preTestTimeout(1000)
                .connectionTimeout(5000)
                .measurementTimes(MEASUREMENT_TIMES)
                .uiUpdateInterval(200)
                .completionListener(summary -> done.countDown())
                .errorListener((summary, e) -> {
                    // The exception is stored before the count-down, so it is already set when
                    // awaitEnd returns.
                    error.set(e);
                    done.countDown();
                });
    }

    private UdpConfiguration udp(int port, int timeoutMillis) {
        return new UdpConfiguration.Builder("127.0.0.1")
                .port(port)
                .numberOfPackets(100)
                .packetSize(412)
                .connectionTimeout(timeoutMillis)
                .completionListener(summary -> {
                    // Takes a snapshot of store.udp inside the listener. A non-null snapshot
                    // proves the result was stored before the listener was called, not afterwards.
                    udpAtCompletion.set(store.udp);
                    done.countDown();
                })
                .errorListener((summary, e) -> {
                    error.set(e);
                    done.countDown();
                })
                .build();
    }

    /**
     * Every bandwidth test shares these checks: no error, the expected type, a thread count within
     * the given range, a positive speed, and one sample per measurement time.
     */
    private void assertBandwidthStored(ScanStoreBandwidthType type, int minThreads, int maxThreads) {
        assertNull(error.get());
        assertEquals(type, store.type);
        assertTrue("threads " + store.threads, store.threads >= minThreads && store.threads <= maxThreads);
        assertTrue("speed in bits/s " + store.speed, store.speed > 0);
        assertEquals(MEASUREMENT_TIMES.length, store.samples.size());
        // Compares neighbours 0 to 1 and 1 to 2. Time must strictly rise and size must never fall,
        // so the samples are cumulative.
        for (int i = 1; i < store.samples.size(); i++) {
            BandwidthSample before = store.samples.get(i - 1), after = store.samples.get(i);
            assertTrue("samples grow: " + store.samples, after.time > before.time && after.size >= before.size);
        }
    }

    private void assertUdpStored() {
        assertNull(error.get());
        UdpTestResult result = udpAtCompletion.get();
        assertNotNull("the result is stored before the listener hears of it", result);
        assertEquals(100, result.getPacketCount());
        assertEquals(412, result.getPacketSize());
        assertEquals(0, result.getPacketLoss());
        assertEquals(100, result.getPacketRoundTripTimes().length);
        // With 100 packets there are 99 consecutive pairs, hence 99 jitter values.
        assertEquals(99, result.getJitterList().size());
        for (int rtt : result.getPacketRoundTripTimes()) assertTrue(rtt >= 0);
    }

    @Test
    public void tcpDownloadResolvesThreadsThenStoresSpeed() throws Exception {
        ScanManager.INSTANCE.startDownload(tcp("http://127.0.0.1:" + server.getHttpPort() + "/download/1GB.bin").build());
        awaitEnd();
        assertBandwidthStored(ScanStoreBandwidthType.DOWNLOAD, 1, 2);
    }

    @Test
    public void tcpDownloadFromAServerThatSendsNoLengthStoresSpeed() throws Exception {
        // Port 0 on InetSocketAddress takes a free port, which is read back with
        // getAddress().getPort(). A cached pool lets both download threads (maxThreads 2) be
        // served at once.
        com.sun.net.httpserver.HttpServer chunked = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        chunked.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        chunked.createContext("/", exchange -> { // a chunked body, until the client hangs up
            // A response length of 0 makes com.sun.net.httpserver send a chunked body with no
            // Content-Length. The loop then writes 16 KiB zero blocks for up to 5 s.
            exchange.sendResponseHeaders(200, 0);
            try (java.io.OutputStream body = exchange.getResponseBody()) {
                for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) body.write(new byte[16384]);
            } catch (java.io.IOException hungUp) {
                // the test has what it needs
            }
        });
        chunked.start();
        try {
            ScanManager.INSTANCE.startDownload(tcp("http://127.0.0.1:" + chunked.getAddress().getPort() + "/").build());
            awaitEnd();
        } finally {
            // Stopping in finally frees the server even when awaitEnd fails.
            chunked.stop(0);
        }
        assertBandwidthStored(ScanStoreBandwidthType.DOWNLOAD, 1, 2);
    }

    @Test
    public void tcpUploadStoresSpeed() throws Exception {
        ScanManager.INSTANCE.startUpload(tcp("http://127.0.0.1:" + server.getHttpPort() + "/upload/").build());
        awaitEnd();
        assertBandwidthStored(ScanStoreBandwidthType.UPLOAD, 1, 2);
    }

    @Test
    public void serverUploadStoresTheSpeedTheServerReports() throws Exception {
        // Unlike the HTTP jobs, this job takes a bare host and gets the port and path separately.
        ScanManager.INSTANCE.startServerUpload(tcp("127.0.0.1").port(server.getUploadPort()).path("/tmo_cne/")
                .minThreads(2).uploadBufferSize(1024).build());
        awaitEnd();
        // minThreads 2 with maxThreads 2 leaves exactly 2 threads as the only allowed value.
        assertBandwidthStored(ScanStoreBandwidthType.UPLOAD, 2, 2);
    }

    @Test
    public void udpDownloadStoresItsResult() throws Exception {
        ScanManager.INSTANCE.startUdpDownload(udp(server.getUdpPort(), 5000));
        awaitEnd();
        assertUdpStored();
    }

    @Test
    public void udpUploadStoresItsResult() throws Exception {
        ScanManager.INSTANCE.startUdpUpload(udp(server.getUdpPort(), 5000));
        awaitEnd();
        assertUdpStored();
    }

    @Test
    public void udpRoundTripStoresItsResult() throws Exception {
        ScanManager.INSTANCE.startUdpRoundTrip(udp(server.getUdpPort(), 5000));
        awaitEnd();
        assertUdpStored();
    }

    @Test
    public void udpDownloadEndedByItsTimeoutCountsTheLostPackets() throws Exception {
        // A datagram socket on a free loopback port plays the server. Closing it comes only after
        // awaitEnd.
        try (DatagramSocket link = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> { // a server whose last 10 of 100 datagrams are lost on the way
                try {
                    DatagramPacket request = new DatagramPacket(new byte[64], 64);
                    // Waits for the client's first datagram, whose source address tells where to
                    // reply.
                    link.receive(request);
                    // Sends only 90 payloads carrying indexes 0 to 89. The 1000 ms timeout then
                    // ends the job, giving 100 - 90 = 10 lost packets and 90 round-trip times.
                    for (int i = 0; i < 90; i++) {
                        byte[] data = ("D;" + i + ";").getBytes(StandardCharsets.US_ASCII);
                        link.send(new DatagramPacket(data, data.length, request.getSocketAddress()));
                    }
                } catch (java.io.IOException e) {
                    // An I/O failure in the server thread goes into the shared error field, which
                    // the test later asserts is null.
                    error.set(e);
                }
            }).start();
            ScanManager.INSTANCE.startUdpDownload(udp(link.getLocalPort(), 1000));
            awaitEnd();
        }
        assertNull(error.get());
        assertEquals(10, udpAtCompletion.get().getPacketLoss());
        assertEquals(90, udpAtCompletion.get().getPacketRoundTripTimes().length);
    }

    @Test
    public void serverNotListeningEndsInTheErrorListener() throws Exception {
        int closedPort;
        // Binding port 0 and closing at once yields a port nothing listens on, so every connect
        // attempt is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ScanManager.INSTANCE.startDownload(tcp("http://127.0.0.1:" + closedPort + "/download/1GB.bin").minThreads(2).build());
        awaitEnd();
        // The String.valueOf message shows the actual error if it is not a ConnectException.
        assertTrue(String.valueOf(error.get()), error.get() instanceof ConnectException);
    }

    @Test
    public void udpTestConfigRefusesBadValues() throws Exception {
        // Port 0 is refused up front. The error listener here does not count down, and the
        // assertions follow without awaitEnd, so the error must be reported before
        // startUdpDownload returns.
        ScanManager.INSTANCE.startUdpDownload(new UdpConfiguration.Builder("127.0.0.1").port(0).numberOfPackets(10)
                .packetSize(412).connectionTimeout(5000).errorListener((summary, e) -> error.set(e)).build());
        assertTrue(error.get() instanceof UdpTestConfig.ConfigurationException);
        assertTrue(ScanManager.INSTANCE.isAvailable());

        // Each row starts from the valid 9999, 412, 10, 5000 and makes one value invalid, 70000 or
        // 0. The constructor must throw ConfigurationException for every row.
        for (int[] bad : new int[][]{{70000, 412, 10, 5000}, {9999, 0, 10, 5000}, {9999, 412, 0, 5000}, {9999, 412, 10, 0}}) {
            try {
                new UdpTestConfig("127.0.0.1", bad[0], bad[1], bad[2], bad[3]);
                fail("accepted " + java.util.Arrays.toString(bad));
            } catch (UdpTestConfig.ConfigurationException expected) {
                // refused
            }
        }
    }
}
