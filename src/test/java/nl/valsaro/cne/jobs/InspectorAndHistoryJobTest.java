/*
 * Drives the app through inspector mode, the diagnostic results screens and the scan history, and
 * checks both the screens shown and the stored scans. Inspector mode is switched by toggling the
 * home switch and answering the dialog that follows. Hourly scans come from advancing the host
 * clock one hour at a time and then waiting until the current cluster holds one more scan.
 * clusterWithScans, list, openRow and map let the later tests reach a cluster, a list row or the
 * map's markers in a few lines.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.fragment.ScanClusterListFragment;
import nl.valsaro.cne.fragment.ScanDetailsWithMapFragment;
import nl.valsaro.cne.fragment.ScanListWithMapFragment;
import nl.valsaro.cne.fragment.ScansInClusterWithMapList;
import nl.valsaro.cne.model.entity.ScanCluster;

import org.junit.Test;

/** Jobs 8-10: inspector mode, diagnostic results, history and scan details. */
public class InspectorAndHistoryJobTest extends AppTest {

    /**
     * One hour in milliseconds, the step the clock is advanced by to cause one inspector scan.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    /**
     * Counts through the inspector mode service by the cluster's id, so it reads what is stored
     * rather than what a list on screen shows.
     */
    private int scansIn(ScanCluster cluster) {
        return services().getInspectorModeService().getNumberOfScansInCluster(cluster.getId());
    }

    /**
     * Toggling the switch raises a confirmation dialog; pump lets that dialog appear before the
     * given answer button, dialog_positive_button or dialog_negative_button, is tapped.
     */
    private void toggleInspectorMode(String answer) {
        ((Switch) host.find("toggle_diagnotic")).toggle();
        host.pump();
        host.tap(answer);
    }

    @Test
    public void inspectorModeScansEveryHourUntilItIsSwitchedOff() {
        home();
        toggleInspectorMode("dialog_negative_button");
        // Declining the dialog must leave the switch off, so the toggle alone does not switch the
        // mode on.
        assertTrue(!((Switch) host.find("toggle_diagnotic")).isChecked());

        toggleInspectorMode("dialog_positive_button");
        ScanCluster cluster = services().getInspectorModeService().getCurrentCluster();
        assertNotNull(cluster);
        // Each hour advanced must add exactly one scan to the cluster: 1 after the first hour, 2
        // after the second.
        host.advance(HOUR);
        host.runUntil(() -> scansIn(cluster) == 1, 10_000);
        host.advance(HOUR);
        host.runUntil(() -> scansIn(cluster) == 2, 10_000);
        // A full day passes the daily send, which must leave no background scan work unfinished.
        host.advance(TimeUnit.DAYS.toMillis(1));
        host.run(2000);
        assertFalse("the daily send starts no background scans", anyUnfinished("BackgroundScanW."));

        // A second toggle with a positive answer switches the mode off; the scanner service must
        // stop before the scan count is taken as the baseline.
        toggleInspectorMode("dialog_positive_button");
        host.runUntil(() -> !host.isServiceRunning(nl.valsaro.cne.androidservice.ScannerService.class), 20_000);
        int scans = services().getSampleService().getAllScans().size();
        host.advance(HOUR);
        host.run(2000);
        assertEquals("no hourly scan once switched off", scans, services().getSampleService().getAllScans().size());
    }

    /** A cluster with two hourly scans, then back home. */
    private ScanCluster clusterWithScans() {
        home();
        toggleInspectorMode("dialog_positive_button");
        ScanCluster cluster = services().getInspectorModeService().getCurrentCluster();
        // Only one hour is advanced, so the returned cluster holds a single scan; the counts of 1
        // in aClusterShowsItsScansAndCanBeDeleted rest on that.
        host.advance(HOUR);
        host.runUntil(() -> scansIn(cluster) == 1, 10_000);
        return cluster;
    }

    /**
     * Measures and lays the RecyclerView out at 480 by 800 before returning it, because
     * findViewHolderForAdapterPosition finds only rows that have been laid out; without this,
     * openRow would get null.
     */
    private RecyclerView list() {
        RecyclerView list = (RecyclerView) host.find("list");
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private void openRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        host.pump();
    }

    /**
     * getMapAsync hands the map over in a callback; the one-element array carries it out of the
     * lambda, and pump lets the callback run before the array is read.
     */
    private GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) host.find("map")).getMapAsync(ready -> map[0] = ready);
        host.pump();
        return map[0];
    }

    @Test
    public void aClusterShowsItsScansAndCanBeDeleted() {
        ScanCluster cluster = clusterWithScans();
        // Opens the cluster list through the item labelled with the diagnostic_results string.
        host.tap(host.app.getString(nl.valsaro.cne.R.string.diagnostic_results));
        assertTrue(screen() instanceof ScanClusterListFragment);
        // One cluster row, then inside it one scan row and one marker, matching the single scan
        // that clusterWithScans made.
        assertEquals(1, list().getAdapter().getItemCount());
        openRow(0);
        assertTrue(screen() instanceof ScansInClusterWithMapList);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(1, map().getMarkers().size());
        openRow(0);
        assertTrue(screen() instanceof ScanDetailsWithMapFragment);
        host.back();

        host.tap(host.app.getString(nl.valsaro.cne.R.string.general_delete)); // the toolbar's overflow item
        host.tap("dialog_positive_button");
        // After the confirmed delete, the cluster's stored scans are gone and the cluster list is
        // shown again.
        assertEquals(0, scansIn(cluster));
        assertTrue(screen() instanceof ScanClusterListFragment);
        host.back();
        // Back from the list must land on the home activity's own window, with the switch matching
        // the stored inspector setting.
        assertEquals("home shows the mode, asking nothing", host.top().getWindow().getDecorView(), host.window());
        assertEquals(services().getSettingsService().isInspectorModeOn(), ((Switch) host.find("toggle_diagnotic")).isChecked());
    }

    @Test
    public void theHistoryListsSortsAndMapsTheScans() {
        // Two speed tests half a second apart give the history two scans to list, sort and mark.
        home();
        speedTest();
        host.back();
        host.run(500);
        speedTest();
        host.back();
        host.tap("button_history");
        assertTrue(screen() instanceof ScanListWithMapFragment);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(2, map().getMarkers().size());

        // The first tap on the Mbps header sorts by download speed, fastest first; the second tap
        // reverses the order.
        host.tap(host.app.getString(nl.valsaro.cne.R.string.scan_unit_mbps));
        // The cast lets the rows be read as Scan items, so their download speeds can be compared.
        @SuppressWarnings("unchecked")
        nl.valsaro.cne.view.RealmRecyclerAdapter<nl.valsaro.cne.model.entity.Scan> rows =
                (nl.valsaro.cne.view.RealmRecyclerAdapter<nl.valsaro.cne.model.entity.Scan>) list().getAdapter();
        assertTrue("fastest first", rows.getItem(0).getDownloadSpeed() >= rows.getItem(1).getDownloadSpeed());
        host.tap(host.app.getString(nl.valsaro.cne.R.string.scan_unit_mbps));
        assertTrue("slowest first", rows.getItem(0).getDownloadSpeed() <= rows.getItem(1).getDownloadSpeed());

        GoogleMap map = map();
        // Tapping a marker opens that scan's details.
        map.tap(map.getMarkers().get(0));
        host.pump();
        assertTrue(screen() instanceof ScanDetailsWithMapFragment);
        assertNotNull(host.find("item_content"));
    }
}
