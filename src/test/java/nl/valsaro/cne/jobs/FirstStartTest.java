/*
 * Follows the first run end to end. The terms lead through sign-in to the settings screen,
 * submitting registers the device, schedules background scans and fetches the backend's settings,
 * and a later start with the stored token goes straight home. Failure paths are covered too:
 * refused permissions, a failed sign-in returned to MainActivity, and a number the settings screen
 * rejects. Results are read from services, the WorkManager tag, the local servers' request logs
 * and views found on screen.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import nl.elmeno.tmobile.capi.login.activities.CapiLoginActivity;
import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.TermsFragment;
import nl.valsaro.cne.fragment.settings.TmnlSettingsFragment;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.factories.ConfigFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-3: first start, sign-in, registration, settings, and the settings from the backend. */
public class FirstStartTest extends AppTest {

    @Test
    public void firstStartSignsInRegistersAndSavesTheSettings() {
        // host.start() comes first here, so signIn below skips its own start.
        host.start();
        assertTrue(screen() instanceof TermsFragment);

        signIn();
        assertTrue(screen() instanceof TmnlSettingsFragment);
        assertTrue(services().getTokenService().hasToken());
        assertTrue(services().getCapiService().isInitialized());
        // If number_value is not a TextView, the actual value is null and the assertion fails with
        // its message rather than a cast error.
        assertEquals("the MSISDN from CAPI's subscription", "0612345678", host.find("number_value") instanceof android.widget.TextView
                ? ((android.widget.TextView) host.find("number_value")).getText().toString() : null);
        assertEquals("T-Mobile NL", ((android.widget.TextView) host.find("carrier_value")).getText().toString());

        host.tap("submit");
        // Registration is complete once the stored user has a positive server id. The local server
        // answers with id 1 for both the user and the phone.
        host.runUntil(() -> services().getUserService().getUser() != null && services().getUserService().getUser().getServerId() > 0, 10_000);
        User user = services().getUserService().getUser();
        assertEquals("0612345678", user.getMSISDN());
        assertEquals(1, user.getServerId());
        assertEquals(1, user.getPhoneId());
        assertEquals(1, servers.capi.received("RegisterDevice").size());
        assertTrue(screen() instanceof HomeFragment);
        // The WorkManager LiveData only gets a value after the host pumps.
        android.arch.lifecycle.LiveData<java.util.List<androidx.work.WorkStatus>> backgroundScans =
                androidx.work.WorkManager.getInstance().getStatusesByTag("BackgroundScanW.");
        host.pump();
        assertFalse("the background scans are scheduled", backgroundScans.getValue().isEmpty());

        host.runUntil(() -> !servers.oberon.received("settings/").isEmpty()
                && services().getSettingsService().getPingHost().equals("127.0.0.1"), 10_000);
        // The download configuration built from the applied settings must point at the local
        // speed-test server's HTTP port.
        assertEquals("http://127.0.0.1:" + servers.speedTest.getHttpPort() + "/download/1GB.bin",
                new ConfigFactory(host.app, services()).createTcpDownloadConfiguration().build().getHost());
    }

    @Test
    public void aSecondStartWithATokenGoesHome() {
        signIn();
        host.tap("submit");
        // Closing the host ends this app run, while the Realm data stays until @After. The new
        // Host goes into the field, so @After closes that one.
        host.close();

        host = new stubs.Host();
        host.start();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void refusedPermissionsShowTheAlertAndCloseTheApp() {
        // With permissions refused, agreeing must lead to a dialog whose positive button ends the
        // activity.
        host.set("permissions", "refused");
        Activity main = host.start();
        host.tap("terms_button_agree");
        assertNotNull(host.find("dialog_positive_button"));
        host.tap("dialog_positive_button");
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void aFailedSignInShowsItsMessageThenTheTermsAgain() throws Exception {
        MainActivity main = (MainActivity) host.start();
        Intent failure = new Intent().putExtra(CapiLoginActivity.ERROR_MESSAGE, "Access denied");
        // onActivityResult is called through reflection to inject a failed sign-in result without
        // running the login activity.
        java.lang.reflect.Method result = MainActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(main, MainActivity.CAPI_LOGIN_RESULT, CapiLoginActivity.RESULT_FAILED, failure);
        host.pump();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
        assertFalse(dialog.isShowing());
        assertTrue(screen() instanceof TermsFragment);
    }

    @Test
    public void anInvalidNumberGetsTheErrorDialog() {
        signIn();
        ((android.widget.TextView) host.find("number_value")).setText("0612");
        host.tap("submit");
        assertEquals(host.app.getString(nl.valsaro.cne.R.string.error_phone_number_invalid),
                ((android.widget.TextView) host.find("dialog_content")).getText().toString());
        assertEquals(0, servers.capi.received("RegisterDevice").size());
    }
}
