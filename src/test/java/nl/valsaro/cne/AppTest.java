/*
 * Base for the app-level tests. Before each test it wipes the Realm database, creates a Host and
 * starts the local servers, which pointApp aims the app at; after each test it closes both and
 * wipes again. The helpers build on one another: signIn drives the app from the terms to the
 * settings screen, home submits the settings and waits for the backend's ping host, and speedTest
 * runs a scan from home. unfinished counts WorkManager requests under a tag that are not yet
 * finished.
 */
package nl.valsaro.cne;

import io.realm.Realm;

import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.oberonservice.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.LocalServers;

/** The app in its host with the stand-in servers, as the start command runs it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LocalServers servers;
    protected Host host;

    @Before
    public void startServers() throws Exception {
        // The process's stores outlive a test in this JVM; a device starts empty.
        Realm.deleteRealm(Services.getDefaultConfig());
        host = new Host();
        // The servers are given the app's own api_secret resource. pointApp returns the servers,
        // so the field is set in one line.
        servers = new LocalServers(0, 8082, 0, host.app.getString(R.string.api_secret)).pointApp();
    }

    @After
    public void stopServers() throws Exception {
        // Host first, then servers, then the database is deleted again, so the next test also
        // starts empty.
        host.close();
        servers.close();
        Realm.deleteRealm(Services.getDefaultConfig());
    }

    protected Services services() {
        return ((ApplicationModel) host.app).getServices();
    }

    protected AbstractFragment<?> screen() {
        // Returns null while the top activity is not a MainActivity, for example during a scan, so
        // conditions on screen() just stay false.
        return host.top() instanceof MainActivity ? FragmentService.getCurrentFragment((MainActivity) host.top()) : null;
    }

    /** How many requests with this tag WorkManager has yet to finish. */
    protected long unfinished(String tag) {
        android.arch.lifecycle.LiveData<java.util.List<androidx.work.WorkStatus>> statuses = androidx.work.WorkManager.getInstance().getStatusesByTag(tag);
        // The LiveData value is delivered only once the host pumps its loopers, so this must run
        // before getValue.
        host.pump();
        return statuses.getValue().stream().filter(status -> !status.getState().isFinished()).count();
    }

    protected boolean anyUnfinished(String tag) {
        return unfinished(tag) > 0;
    }

    /** First start to a signed-in user on the settings screen. */
    protected void signIn() {
        // Only starts the app if nothing is showing, so tests that already called host.start can
        // still use signIn.
        if (host.top() == null) {
            host.start();
        }
        host.tap("terms_button_agree");
        host.tap("terms_button_agree");
        host.runUntil(() -> screen() instanceof nl.valsaro.cne.fragment.settings.DefaultSettingsFragment, 10_000);
    }

    /** Signs in, saves the settings and waits for the backend's settings. */
    protected void home() {
        signIn();
        host.tap("submit");
        host.runUntil(() -> screen() instanceof nl.valsaro.cne.fragment.HomeFragment
                && services().getSettingsService().getPingHost().equals("127.0.0.1"), 10_000);
    }

    /** Starts a speed test from home and waits for its end: the user's questions or a dialog. */
    protected nl.valsaro.cne.activity.scan.ScanActivity speedTest() {
        host.tap("button_start_speedtest");
        nl.valsaro.cne.activity.scan.ScanActivity scan = (nl.valsaro.cne.activity.scan.ScanActivity) host.top();
        // The scan ends either with the user-input panel visible or with another window on top,
        // such as a dialog. Either one stops the 30 s wait.
        host.runUntil(() -> scan.view().userInputPanel.getVisibility() == android.view.View.VISIBLE
                || host.window() != scan.getWindow().getDecorView(), 30_000);
        return scan;
    }
}
