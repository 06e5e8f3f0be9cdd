/*
 * Runs the speed test through the AppTest host and checks the stored Scan, the results screen and
 * what the CAPI server receives. Tests vary the conditions by closing or throttling the speed-test
 * server, setting the network type, or starting a background scan midway. They then check the
 * tagging of the result, the path to the dissatisfied screen, and the dialogs for failed, slow,
 * Wi-Fi and busy cases.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.activity.scan.ScanActivity;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.model.entity.Scan;

import org.junit.Test;

/** Jobs 4-5: the manual speed test and tagging its scan. */
public class SpeedTestJobTest extends AppTest {

    @Test
    public void aManualSpeedTestIsShownStoredAndTagged() {
        home();
        ScanActivity activity = speedTest();

        Scan scan = services().getSampleService().getLatestScan();
        assertNotNull(scan);
        // Sample type 0 marks a manual speed test; the background-scan test relies on the same
        // value.
        assertEquals(0, scan.getSampleType());
        assertTrue("ping " + scan.getPingAverage(), scan.getPingAverage() >= 0);
        assertTrue("download " + scan.getDownloadSpeed(), scan.getDownloadSpeed() > 0);
        assertTrue("upload " + scan.getUploadSpeed(), scan.getUploadSpeed() > 0);
        // The upload bar at 100 shows that the test ran to its end.
        assertEquals(100, activity.view().progressbarUpload.progressBar.getProgress());
        // The screen shows the download speed divided by 1,000,000 with one decimal in US format,
        // so 640,000 would read 0.6.
        assertEquals(String.format(java.util.Locale.US, "%.1f", scan.getDownloadSpeed() / 1_000_000f),
                ((TextView) host.find("scandetails_download")).getText().toString());

        // The finished scan goes to CAPI while the user reads the results.
        host.runUntil(() -> services().getSampleService().getScan(scan.getId()).getServerId() != null, 10_000);
        // Once confirmed, Inside and Very good are stored as Indoor and a ranking of 4.
        host.tap("Inside");
        host.tap("Very good");
        host.tap("confirm_choices");
        host.runUntil(() -> screen() instanceof nl.valsaro.cne.fragment.ScanDetailsWithMapFragment, 10_000);
        // The tag reaches CAPI as a NetworkScan post carrying surrounding; since the server merges
        // a scan update into the scan it names, the tag and the scan's own fields may share one
        // entry, which anyMatch accepts.
        host.runUntil(() -> servers.capi.received("NetworkScan").stream().anyMatch(sent -> sent.has("surrounding")), 10_000);
        assertTrue("the scan itself was sent", servers.capi.received("NetworkScan").stream().anyMatch(sent -> sent.has("app_download_average")));
        Scan tagged = services().getSampleService().getScan(scan.getId());
        assertEquals("Indoor", tagged.getCustomerLocationType());
        assertEquals(4, tagged.getCustomerConnectionRanking());
    }

    @Test
    public void aBackgroundScanStartedDuringASpeedTestLeavesItAlone() {
        home();
        host.tap("button_start_speedtest");
        ScanActivity activity = (ScanActivity) host.top();
        host.run(300);
        // A background scan is started while the manual test runs; the manual test must still
        // finish and remain the latest scan, with type 0.
        nl.valsaro.cne.androidservice.ScannerService.startScannerService(host.app, nl.valsaro.cne.androidservice.ScannerService.ScanType.BACKGROUND);
        host.runUntil(() -> activity.view().userInputPanel.getVisibility() == View.VISIBLE, 30_000);
        assertEquals(0, services().getSampleService().getLatestScan().getSampleType());
        assertEquals(100, activity.view().progressbarUpload.progressBar.getProgress());
    }

    private String dialogText() {
        return ((TextView) host.find("dialog_content")).getText().toString();
    }

    @Test
    public void aFailedDownloadOffersTheFailedTestDialogAndItsComplaint() throws Exception {
        home();
        // With the speed-test server closed the download fails, which brings up the failed-test
        // explanation and its report button.
        servers.speedTest.close();
        speedTest();
        host.find(host.app.getString(nl.valsaro.cne.R.string.speedtest_failed_explanation_text));
        host.tap(host.app.getString(nl.valsaro.cne.R.string.report_problem));
        host.runUntil(() -> screen() instanceof nl.valsaro.cne.fragment.complaint.TmnlComplaintFormFragment, 10_000);
    }

    @Test
    public void aSlowResultOn4gOffersTheSlowResultDialog() {
        home();
        servers.speedTest.setLinkBytesPerSecond(40_000); // two connections: about 640 kbit/s
        speedTest();
        Scan scan = services().getSampleService().getLatestScan();
        // The speed is in bits per second: two connections at 40,000 bytes/s give 80,000 bytes/s,
        // or 640,000 bit/s, inside the asserted band above 512,000 and up to 1,024,000.
        assertTrue("download " + scan.getDownloadSpeed(), scan.getDownloadSpeed() > 512_000 && scan.getDownloadSpeed() <= 1_024_000);
        assertEquals("Cellular", scan.getConnectionType());
        host.find(host.app.getString(nl.valsaro.cne.R.string.report_problem));
    }

    @Test
    public void theSignalStrengthThePhoneReportsReachesTheNetworkModel() {
        home();
        android.telephony.SignalStrength strength = new android.telephony.SignalStrength();
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) host.app.getSystemService(
                android.content.Context.TELEPHONY_SERVICE)).setSignalStrength(strength);
        host.pump();
        // The very object the shadow reports must reach NetModel once the pump has let the change
        // be delivered.
        org.junit.Assert.assertSame(strength, nl.elmeno.tools.utils.NetModel.getSignalStrength());
    }

    @Test
    public void on2gOnlyThePingRuns() {
        home();
        host.set("network", "edge");
        speedTest();
        Scan scan = services().getSampleService().getLatestScan();
        assertTrue(scan.getPingAverage() >= 0);
        // On EDGE no download runs, yet the rating can still be confirmed.
        assertTrue(scan.getDownloads() == null || scan.getDownloads().isEmpty());
        assertEquals(View.VISIBLE, host.find("confirm_choices").getVisibility());
    }

    @Test
    public void noScanOnWifiAndNoSecondScanWhileOneRuns() {
        home();
        host.set("network", "wifi");
        host.tap("button_start_speedtest");
        assertEquals(host.app.getString(nl.valsaro.cne.R.string.home_no_scans_on_wifi), dialogText());
        host.tap("dialog_positive_button");

        host.set("network", "lte");
        host.tap("button_start_speedtest");
        // Back leaves the running test's screen without stopping the test, so the second start is
        // refused as busy.
        host.run(300);
        host.back();
        host.tap("button_start_speedtest");
        assertEquals(host.app.getString(nl.valsaro.cne.R.string.home_no_scans_busy), dialogText());
    }

    @Test
    public void aBadRatingLeadsToTheDissatisfiedScreen() {
        home();
        speedTest();
        host.tap("Outside");
        host.tap("Bad");
        host.tap("confirm_choices");
        host.runUntil(() -> screen() instanceof nl.valsaro.cne.fragment.dissatisfaction.DefaultUserDissatisfiedFragment, 10_000);
    }
}
