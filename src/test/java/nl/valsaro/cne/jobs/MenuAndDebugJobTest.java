/*
 * Opens drawer items through menu(), which clicks the item's view in the top activity and pumps
 * the host so the result is on screen before the next assertion. The tests cover the about,
 * coverage map, history and home items and which of them is highlighted, the back button with a
 * pending and with a cleared fragment stack, and logging out only on the dialog's negative button.
 * They also cover the seven-tap toggle that reveals the debug item, whose screen creates error and
 * micro scans and sends the stored scans to CAPI.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.R;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.fragment.AboutFragment;
import nl.valsaro.cne.fragment.DebugFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.ScanListWithMapFragment;
import nl.valsaro.cne.fragment.TermsFragment;
import nl.valsaro.cne.model.entity.Scan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-13: the drawer's items, logging out, and the hidden debug menu and screen. */
public class MenuAndDebugJobTest extends AppTest {

    /** A drawer item, tapped as the user does once the drawer is open. */
    private void menu(int id) {
        host.top().findViewById(id).performClick();
        host.pump();
    }

    @Test
    public void aboutCoverageMapHomeAndTheHighlightedItem() {
        home();
        menu(R.id.about_button);
        assertTrue(screen() instanceof AboutFragment);
        assertEquals("Version 2.0.4 (1109)-TMNL", ((TextView) host.find("app_version")).getText().toString());

        menu(R.id.menu_map_button);
        // The coverage map opens outside the app, so the last outside intent must view the
        // coverage_map_url string.
        Intent map = host.outsideIntents.get(host.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals(host.app.getString(R.string.coverage_map_url), map.getDataString());

        menu(R.id.history_button);
        assertTrue(screen() instanceof ScanListWithMapFragment);
        // Only the drawer item of the current screen is selected.
        assertTrue(host.top().findViewById(R.id.history_button).isSelected());
        assertFalse(host.top().findViewById(R.id.home_button).isSelected());
        menu(R.id.home_button);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void anItemTappedDuringBackOpensAndBackOnAClearedStackCloses() {
        home();
        menu(R.id.about_button);
        host.top().onBackPressed(); // the step back waits for the main loop
        // Tapped before the pending back has run, the item must still open its screen.
        menu(R.id.history_button);
        assertTrue(screen() instanceof ScanListWithMapFragment);

        android.app.Activity main = host.top();
        // With the stack cleared by hand, back on home has nothing to pop, so the activity must
        // finish.
        nl.valsaro.cne.oberonservice.FragmentService.clearBackStack((nl.valsaro.cne.activity.MainActivity) main);
        host.back();
        assertTrue("back on home, the stack cleared, closes the app", main.isFinishing());
    }

    @Test
    public void logOutAfterConfirmingOnly() {
        home();
        menu(R.id.menu_logout_button);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        host.pump();
        assertTrue(services().getTokenService().hasToken());

        menu(R.id.menu_logout_button);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.pump();
        assertFalse(services().getTokenService().hasToken());
        assertFalse(services().getCapiService().isInitialized());
        assertNull(services().getUserService().getUser());
        assertTrue(screen() instanceof TermsFragment);
    }

    @Test
    public void sevenTapsShowTheDebugScreenWhoseButtonsScanAndSend() {
        home();
        View debug = host.top().findViewById(R.id.menu_debug_button);
        assertEquals(View.GONE, debug.getVisibility());
        // Seven taps turn debug mode on, showing the hidden item, a toast and the stored setting;
        // seven more at the end turn it off again.
        for (int tap = 0; tap < 7; tap++) menu(R.id.menu_debug_mode_button);
        assertEquals(View.VISIBLE, debug.getVisibility());
        assertEquals("Debug Mode Activated", ShadowToast.getTextOfLatestToast());
        assertTrue(services().getSettingsService().getShowDebug());

        menu(R.id.menu_debug_button);
        assertTrue(screen() instanceof DebugFragment);
        // Counted beforehand, so each debug button must add exactly one scan.
        int scans = services().getSampleService().getAllScans().size();
        host.tap("button_fake_event");
        host.runUntil(() -> services().getSampleService().getAllScans().size() == scans + 1, 10_000);
        Scan error = services().getSampleService().getLatestScan();
        assertEquals(ScannerService.ScanType.ERROR.getScanTypeInt(), error.getSampleType());
        // The fake event is stored as an ERROR scan with a previous cell ID of -1.
        assertEquals(-1, error.getPreviousCellID());

        host.tap("button_micro_scan_download");
        host.runUntil(() -> services().getSampleService().getAllScans().size() == scans + 2, 10_000);
        assertEquals(10, services().getSampleService().getLatestScan().getUdpPacketCount());

        menu(R.id.button_send_scans);
        // At least the two scans made here must reach the server's NetworkScan call.
        host.runUntil(() -> servers.capi.received("NetworkScan").size() >= 2, 10_000);

        for (int tap = 0; tap < 7; tap++) menu(R.id.menu_debug_mode_button);
        assertEquals(View.GONE, debug.getVisibility());
        assertFalse(services().getSettingsService().getShowDebug());
    }
}
