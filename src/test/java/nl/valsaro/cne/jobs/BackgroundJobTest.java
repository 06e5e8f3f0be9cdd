/*
 * Covers the background work: WorkManager chains for scheduled scans and daily sends, scans the
 * phone listener makes on losing or regaining the connection, and sending pending scans under the
 * remote stopsync flag. Scans are told apart by sample type: the tests use type 1 after a
 * scheduled scan, 2 after the connection is lost and 3 after it returns. Progress is driven by
 * moving the host's clock and waiting for the store or the capi server to change.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.androidservice.BackgroundApiTasksController;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.receiver.PhoneListenerService;

import org.junit.After;
import org.junit.Test;

/** Job 14: scheduled scans and sends, the phone listener, and sending what is pending. */
public class BackgroundJobTest extends AppTest {

    /**
     * The remote config instance outlives a test, so stopsync is published back as 0 and then
     * fetched and activated. Otherwise a stop set in one test would carry into the next.
     */
    @After
    public void noStopSync() {
        FirebaseRemoteConfig.getInstance().publish(Collections.singletonMap("stopsync", 0));
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    private List<Scan> scansOfType(int sampleType) {
        List<Scan> found = new java.util.ArrayList<>();
        for (Scan scan : services().getSampleService().getAllScans()) {
            if (scan.getSampleType() == sampleType) found.add(scan);
        }
        return found;
    }


    @Test
    public void backgroundScansRunAndAreSentDailyUntilStopped() {
        home();
        // Reaching home must have queued background scans and exactly one daily send chain.
        assertTrue(anyUnfinished("BackgroundScanW."));
        assertEquals("one daily send chain", 1, unfinished("RepeatedSendScansW."));
        // A baseline count, so later checks look for new NetworkScan posts rather than a fixed
        // total.
        int sent = servers.capi.received("NetworkScan").size();

        // After moving the clock 180 minutes, exactly one scheduled scan must exist and the next
        // one must already be queued.
        host.advance(TimeUnit.MINUTES.toMillis(180));
        host.runUntil(() -> scansOfType(1).size() == 1, 10_000);
        assertTrue("the next background scan is scheduled", anyUnfinished("BackgroundScanW."));

        host.advance(TimeUnit.DAYS.toMillis(1));
        host.runUntil(() -> servers.capi.received("NetworkScan").size() > sent, 10_000);
        // After the daily send runs, the chain must queue its next run, so exactly one unfinished
        // request remains.
        assertEquals("the daily send is scheduled again", 1, unfinished("RepeatedSendScansW."));

        // Stopping must cancel both tags, leaving nothing unfinished.
        services().getSchedulingService().stopAll();
        assertFalse(anyUnfinished("BackgroundScanW."));
        assertFalse(anyUnfinished("RepeatedSendScansW."));
    }

    @Test
    public void losingAndRegainingTheConnectionStartsErrorAndRecoveryScans() {
        home();
        assertTrue(host.isServiceRunning(PhoneListenerService.class));
        host.set("network", "none");
        host.runUntil(() -> scansOfType(2).size() == 1, 20_000);
        // The lost-connection scan carries the serving cell the host reports before anything
        // changes.
        assertEquals("the device's serving cell", 56789, scansOfType(2).get(0).getCellID());
        // The cell changes while still offline. The recovery scan must then record the cell where
        // the connection was lost, not the new one.
        host.set("cell", "1234,11111");
        host.set("network", "none"); // still offline, now under another cell
        host.set("network", "lte");
        host.runUntil(() -> scansOfType(3).size() == 1, 20_000);
        assertEquals("the cell where it was lost", 56789, scansOfType(3).get(0).getPreviousCellID());

        BackgroundApiTasksController.start(host.app);
        // Starting the send controller must give both scans a server id.
        host.runUntil(() -> scansOfType(2).get(0).getServerId() != null && scansOfType(3).get(0).getServerId() != null, 10_000);
    }

    @Test
    public void pendingScansWaitOnStopSyncAndAreNotSentTwice() {
        home();
        // With stopsync at 1, the scan from a started-then-left speed test must stay unsent. It
        // gets 3 s to settle and the controller another 2 s.
        FirebaseRemoteConfig.getInstance().publish(Collections.singletonMap("stopsync", 1));
        nl.valsaro.cne.RemoteConfigUtil.fetchConfigNow();
        host.pump();
        host.tap("button_start_speedtest");
        host.back();
        int sent = servers.capi.received("NetworkScan").size();
        host.runUntil(() -> services().getSampleService().getLatestScan() != null, 30_000);
        host.run(3000);
        BackgroundApiTasksController.start(host.app);
        host.run(2000);
        assertEquals("stopsync: nothing sent", sent, servers.capi.received("NetworkScan").size());
        assertNull(services().getSampleService().getLatestScan().getServerId());

        // Clearing stopsync lets the same scan be sent. A third controller start must send
        // nothing, keeping the count at afterSend.
        FirebaseRemoteConfig.getInstance().publish(Collections.singletonMap("stopsync", 0));
        nl.valsaro.cne.RemoteConfigUtil.fetchConfigNow();
        host.pump();
        BackgroundApiTasksController.start(host.app);
        host.runUntil(() -> services().getSampleService().getLatestScan().getServerId() != null, 10_000);
        int afterSend = servers.capi.received("NetworkScan").size();
        BackgroundApiTasksController.start(host.app);
        host.run(2000);
        assertEquals("nothing is sent twice", afterSend, servers.capi.received("NetworkScan").size());
    }

    @Test
    public void aScanTheServerDidNotTakeStaysPending() {
        home();
        // Closing the capi server before the scan makes its send fail, so it keeps a null server
        // id and is the single unsent scan.
        servers.capi.close();
        speedTest();
        host.run(2000);
        assertNull(services().getSampleService().getLatestScan().getServerId());
        assertEquals(1, services().getSampleService().getAllUnsentScans().size());
    }
}
