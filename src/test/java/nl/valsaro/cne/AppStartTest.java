/*
 * Starts the app the way the launcher does: it resolves the manifest's launcher activity for the
 * app's package, builds it through its full lifecycle, lets the main looper finish pending work,
 * then checks that the current fragment is the terms screen with a visible agree button.
 */
package nl.valsaro.cne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import nl.valsaro.cne.fragment.TermsFragment;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.FragmentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest and, with no token, shows the terms screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheTermsScreen() throws Exception {
        // The manifest's application class must be in use, since later steps depend on it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationModel);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in this package, so the test follows
        // whatever the manifest declares. If none matches, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        // Fragment transactions posted during setup only run once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // getCurrentFragment takes an AbstractActivity, so the launcher activity is cast to it.
        assertTrue(FragmentService.getCurrentFragment((nl.valsaro.cne.activity.AbstractActivity) activity) instanceof TermsFragment);
        View agree = activity.findViewById(R.id.terms_button_agree);
        assertNotNull(agree);
        assertEquals(View.VISIBLE, agree.getVisibility());
    }
}
