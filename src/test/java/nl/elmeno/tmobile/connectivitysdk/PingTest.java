/*
 * Starts a ping job on the ScanManager singleton with a RecordingStore and a latch that either
 * listener releases, then reads what the store recorded.
 */
package nl.elmeno.tmobile.connectivitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import nl.elmeno.tmobile.connectivitysdk.configuration.PingConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ping job, through ScanManager as the app calls it, with the system's ping. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a library's job: the app is not started
public class PingTest {

    private final RecordingStore store = new RecordingStore();
    private final CountDownLatch done = new CountDownLatch(1);
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    private void ping(String host) throws InterruptedException {
        // The singleton keeps its state between tests, so the store and scan id are set afresh
        // before each start.
        ScanManager.INSTANCE.setScanStore(store);
        ScanManager.INSTANCE.setScanId("scan-1");
        // Three pings, two of them required to answer, with 6000 as the timeout; each listener
        // counts down the one latch, the error listener after saving the throwable.
        ScanManager.INSTANCE.startPing(new PingConfiguration.Builder(host)
                .numberOfPings(3)
                .numberOfPingsRequired(2)
                .timeout(6000)
                .completionListener(summary -> done.countDown())
                .errorListener((summary, e) -> {
                    error.set(e);
                    done.countDown();
                })
                .build());
        // False if neither listener ran within 30 seconds; afterwards the manager must report
        // itself available again.
        assertTrue("the ping test ended", done.await(30, TimeUnit.SECONDS));
        assertTrue(ScanManager.INSTANCE.isAvailable());
    }

    @Test
    public void pingsLocalhostAndStoresTheAverage() throws Exception {
        ping("localhost");

        assertNull(error.get());
        // All three pings are stored and counted, and the average is not negative.
        assertEquals(3, store.pings.size());
        assertEquals(3, store.pingCount);
        assertTrue("average of the pings that answered", store.pingAverage >= 0);
    }

    @Test
    public void unresolvableHostEndsInTheErrorListener() throws Exception {
        // A URL whose host lies under .invalid, a name that never resolves, must end in the error
        // listener; the store then holds -1 as the average and two ping entries.
        ping("http://no-such-host.invalid/path");

        assertNotNull(error.get());
        assertEquals(-1, store.pingAverage);
        assertEquals(2, store.pings.size());
    }
}
