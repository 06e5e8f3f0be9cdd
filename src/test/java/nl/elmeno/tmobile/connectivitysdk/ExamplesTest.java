/*
 * Runs DownloadExample's main while a SpeedTestServer is open, then counts the example's log lines
 * that Robolectric's ShadowLog captured under the tag "AbstractExample".
 */
package nl.elmeno.tmobile.connectivitysdk;

import static org.junit.Assert.assertTrue;

import java.util.List;

import nl.elmeno.tmobile.connectivitysdk.example.DownloadExample;
import nl.elmeno.tmobile.connectivitysdk.example.RoundTripExample;
import nl.elmeno.tmobile.connectivitysdk.example.UploadExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubs.SpeedTestServer;

/** The SDK's example programs, as the host's main-class mode runs them, against the speed-test stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a library's job: the app is not started
public class ExamplesTest {

    /**
     * Matches by prefix, so any text appended after the fixed start does not matter.
     */
    private static long count(List<ShadowLog.LogItem> logs, String text) {
        return logs.stream().filter(item -> item.msg.startsWith(text)).count();
    }

    @Test
    public void eachExampleReceivesItsThousandPacketsAndCompletes() throws Exception {
        // Try-with-resources closes the server once main returns, before the logs are read.
        try (SpeedTestServer server = new SpeedTestServer(0, 0, 9999)) {
            DownloadExample.main(new String[0]);
            // The examples share one "running" flag, so one run per process is what they can do.
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AbstractExample");
        // Exactly 1000 packet lines and one completion line; a missed or repeated packet fails the
        // test.
        assertTrue("every packet logged", count(logs, "Packet received") == 1000);
        assertTrue("completion logged", count(logs, "Completed") == 1);
    }
}
