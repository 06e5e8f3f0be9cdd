/*
 * Hosts the app's single-activity shell: a toolbar, a navigation drawer and one fragment container
 * whose content FragmentService swaps. For an existing local user, creation starts scan scheduling
 * and uploads pending scan updates, then wires the drawer and chooses the first screen: home when
 * a token is stored, a permission request or home once terms are agreed and a user exists,
 * otherwise the terms screen. Granted permissions and a successful login do not switch fragments
 * at once; they set flags that onResume consumes. Account removal stops schedules, clears token,
 * API client and user, then returns to the terms screen.
 */
package nl.valsaro.cne.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.View;

import java.util.List;

import nl.elmeno.tmobile.capi.login.impl.core.LoginCapiToken;
import nl.elmeno.tools.net.ScanUpdate;
import nl.elmeno.tools.utils.Network;
import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.androidservice.BackgroundApiTasksController;
import nl.valsaro.cne.databinding.ActivityMainBinding;
import nl.valsaro.cne.flavor.NavigationClickListener;
import nl.valsaro.cne.fragment.AboutFragment;
import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.ScanClusterListFragment;
import nl.valsaro.cne.fragment.ScanDetailsWithMapFragment;
import nl.valsaro.cne.fragment.ScanListWithMapFragment;
import nl.valsaro.cne.fragment.ScansInClusterWithMapList;
import nl.valsaro.cne.fragment.TermsFragment;
import nl.valsaro.cne.fragment.settings.DefaultSettingsFragment;
import nl.valsaro.cne.inject.Injection;
import nl.valsaro.cne.model.entity.CneToken;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.receiver.PhoneListenerService;

import rx.functions.Actions;

/**
 * Registers itself with FragmentService as a listener so that the drawer's selected entry follows
 * the fragment being shown.
 */
public class MainActivity extends AbstractActivity<ActivityMainBinding> implements FragmentService.FragmentListener {
    public final static String TAG = "Kelly";

    /**
     * Request code used by onCreate; after a full grant, onRequestPermissionsResult turns it into
     * a deferred switch to the home screen.
     */
    public final static int PERMISSIONS = 13;

    /**
     * Matched in onActivityResult; results with any other request code are forwarded to the
     * current fragment instead.
     */
    public static final int CAPI_LOGIN_RESULT = 6969;
    public static final int REQUEST_USER_SCAN = 3409;
    public static final int USER_SCAN_RESULT_COMPLAINT = 999;
    public static final int USER_SCAN_RESULT_SATISFIED = 101;
    public static final int USER_SCAN_RESULT_DISSATISFIED = 0x29A;

    /**
     * Created lazily by getOnClickListener and shared by every navigation child that receives a
     * listener.
     */
    private View.OnClickListener onClickListener;
    /**
     * lockDrawer and unlockDrawer dereference this toggle, so neither may run before onCreate
     * assigns it.
     */
    ActionBarDrawerToggle hamburger;

    /**
     * Deferred navigation flags; each is set by a permission or login result, then read, cleared
     * and acted on once in onResume.
     */
    private boolean moveToSettings = false;
    private boolean moveToScanFragment = false;
    private boolean moveToLogin = false;

    @Override
    protected int getLayoutResource() { return R.layout.activity_main; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scheduling and the upload of pending scan updates run only when a local user already
        // exists.
        if(getServices().getUserService().getUser() != null) {
            getServices().getSchedulingService().startBackgroundScans();
            getServices().getSchedulingService().startMicroScans();

            List<ScanUpdate> scanUpdates = getServices().getSampleService().getScanUpdates();

            // Each pending update is sent as its own request; success and failure are only written
            // to the log.
            for (final ScanUpdate u : scanUpdates) {
                getServices()
                        .getApiTasks()
                        .updateScan(u)
                        .subscribe(response -> {
                            Log.e("ScanUpdate", u.toString());
                            Log.e("ScanUpdate", "Yay!");
                        }, err -> {
                            Log.e("ScanUpdate", u.toString());
                            Log.e("ScanUpdate", err.getMessage());
                            err.printStackTrace();
                        });
            }

            if(scanUpdates.isEmpty()) {
                Log.e("ScanUpdate", "No updates");
            }
        }

        // Loads the account name into the drawer header when an API client is available.
        getCurrentUser();

        setSupportActionBar(view().toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Children whose id is 0 get no listener; every other child shares the single navigation
        // listener.
        for (int i = 0; i < view().nav.navigationView.getChildCount(); i++) {
            View child = view().nav.navigationView.getChildAt(i);
            if (child.getId() != 0) {
                child.setOnClickListener(getOnClickListener());
            }
        }

        FragmentService.addListener(this);

        // The two string resources are the toggle's accessibility descriptions for opening and
        // closing the drawer.
        hamburger = new ActionBarDrawerToggle(
                this,
                view().drawer,
                view().toolbar,
                R.string.openDrawer,
                R.string.closeDrawer
        );

        view().drawer.addDrawerListener(hamburger);
        // Aligns the hamburger indicator with the drawer's current open or closed state.
        hamburger.syncState();
        // Both handlers are empty, so the settings fetch ignores its result and swallows any
        // error.
        addSubscription(getServices().getApiTasks().getSettings().subscribe(Actions.empty(), Actions.empty()));

        // A stored token takes priority: home is shown directly, skipping the terms and permission
        // checks below.
        if (getServices().getTokenService().hasToken()) {
            FragmentService.replaceFragment(this, new HomeFragment());
        // the user has accepted the terms and a user object exists
        } else  if (getServices().getSettingsService().getAgreedWithTerms() && getServices().getUserService().getUser() != null) {
            if (getServices().getUserService().getUser() == null) {
                if (getResources().getBoolean(R.bool.use_settings_page)) {
                    lockDrawer();
                    FragmentService.clearBackStack(this);
                    FragmentService.replaceFragment(this, Injection.injector().createSettingsFragment(), FragmentService.Animation.SLIDE);
                } else {
                    // create new user etc
                    scheduleServicesForNewUser();

                    FragmentService.replaceFragment(this, new HomeFragment(), FragmentService.Animation.SLIDE);
                }
            } else {
                // A server id below 1 triggers registration of the local user with the API; the
                // outcome is ignored.
                if (getServices().getUserService().getUser().getServerId() < 1) {
                    addSubscription(getServices()
                            .getApiTasks()
                            .registerUser(getServices().getUserService().getUser())
                            .subscribe(Actions.empty(), Actions.empty()));
                }

                // A null token only sets moveToLogin; onResume then shows the terms screen.
                if (getServices().getTokenService().getToken() == null) {
                    moveToLogin = true;
                }

                // Without all three permissions the back stack is cleared and the request issued;
                // the flow continues in onRequestPermissionsResult under PERMISSIONS.
                if (!hasPermissions()) {
                    FragmentService.clearBackStack(this);
                    requestPermissions(PERMISSIONS);
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 || savedInstanceState == null) {
                    FragmentService.replaceFragment(this, new HomeFragment());
                }
            }
        } else {
            // Reached when terms are not agreed or no user exists: the drawer is locked closed and
            // the terms screen slides in.
            lockDrawer();
            FragmentService.clearBackStack(this);
            FragmentService.replaceFragment(this, new TermsFragment(), FragmentService.Animation.SLIDE_FROM_BOTTOM);
        }

        // The resource flag allows debug entries at all; the user's setting additionally reveals
        // the debug button. Example: resource true, setting false shows only the debug-mode button
        // and leaves the debug button at its layout default.
        boolean hiddenLogsEnabled = getResources().getBoolean(R.bool.hidden_debug_enabled);
        boolean isHiddenLogsEnabled = getServices().getSettingsService().getShowDebug();

        if (hiddenLogsEnabled && isHiddenLogsEnabled) {
            view().nav.menuDebugButton.setVisibility(View.VISIBLE);
        }

        if (hiddenLogsEnabled) {
            view().nav.menuDebugModeButton.setVisibility(View.VISIBLE);
        } else  {
            view().nav.menuDebugModeButton.setVisibility(View.GONE);
            view().nav.menuDebugButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ensures a local user exists, registers it with the API, starts every schedule and the phone
     * listener service, unlocks the drawer and refreshes settings. Called directly after a full
     * grant under request code 22.
     */
    public void scheduleServicesForNewUser() {
        if (getServices().getUserService().getUser() == null) {
            getServices().getUserService().registerUser(new User());
        }

        addSubscription(
                getServices()
                        .getApiTasks()
                        .registerUser(getServices().getUserService().getUser())
                        .subscribe(Actions.empty(), Actions.empty()));
        getServices().getSchedulingService().startAll();

        PhoneListenerService.startIfNotRunning(this);

        unlockDrawer();

        addSubscription(getServices().getApiTasks().getSettings().subscribe(Actions.empty(), Actions.empty()));
    }

    public View.OnClickListener getOnClickListener() {
        if (onClickListener == null) {
            onClickListener = new NavigationClickListener(this);
        }

        return onClickListener;
    }

    @Override
    protected void onResume() {
        // Flags are handled in the order login, settings, home; when several are set, every
        // replacement runs and the last one ends up on top.
        super.onResume();

        if (moveToLogin) {
            moveToLogin = false;
            navigateToLogin();
        }

        if (moveToSettings) {
            moveToSettings = false;

            FragmentService.replaceFragment(
                    this,
                    Injection.injector().createSettingsFragment(),
                    FragmentService.Animation.SLIDE);
        }

        if (moveToScanFragment) {
            moveToScanFragment = false;

            unlockDrawer();

            FragmentService.replaceFragment(
                    this,
                    new HomeFragment(),
                    FragmentService.Animation.SLIDE);
        }

        // Runs on every resume, not just the first.
        BackgroundApiTasksController.start(this);
    }

    /**
     * A null or empty title clears the toolbar text, and drawableRes 0 removes the navigation
     * icon. Example: setTitleBar("Scans") shows "Scans" with no icon.
     */
    public void setTitleBar(@Nullable String title, @DrawableRes int drawableRes) {
        if (title != null && !title.isEmpty()) {
            view().toolbar.setTitle(title);
        } else {
            view().toolbar.setTitle("");
        }

        if (drawableRes == 0) view().toolbar.setNavigationIcon(null);
        else  view().toolbar.setNavigationIcon(drawableRes);
    }

    public void setTitleBar(String title) {
        setTitleBar(title, 0);
    }

    public void setTitleBar(@DrawableRes int drawableRes) {
        setTitleBar(null, drawableRes);
    }

    public void setEmptyTitleBar() {
        setTitleBar(null, 0);
    }

    /**
     * Enables the hamburger indicator and lets the drawer open by swipe or toggle.
     */
    public void unlockDrawer() {
        hamburger.setDrawerIndicatorEnabled(true);
        view().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Hides the hamburger indicator and keeps the drawer closed against user gestures.
     */
    public void lockDrawer() {
        hamburger.setDrawerIndicatorEnabled(false);
        view().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View getFragmentContainer() {
        return this.findViewById(getFragmentContainerId());
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.container;
    }

    /**
     * True only when all three permissions are granted; a single missing one makes it false.
     */
    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(int responseCode) {
        ActivityCompat.requestPermissions(this,
                new String[] {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, responseCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts false when grantResults is empty, as with an interrupted request, so an empty
        // result counts as a denial.
        boolean ok = grantResults.length >= 1;
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            String permission = permissions[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED)  {
                ok = false;
            }
            // Every permission result is tracked separately, labelled granted or refused in Dutch.
            getServices().getTagManagerService().trackEvent("Permissions", grantResult == PackageManager.PERMISSION_GRANTED ? "toegestaan": "geweigerd", permission, "");
        }

        // Request codes map to follow-up flags only after a full grant; code 22 also sets up the
        // new user immediately, before any screen switch.
        if (ok) {
            if (requestCode == 79) {
                moveToLogin = true;
            }

            if (requestCode == 12) {
                moveToSettings = true;
            }

            if (requestCode == 22) {
                moveToScanFragment = true;
                scheduleServicesForNewUser();
            }

            if (requestCode == PERMISSIONS) {
                moveToScanFragment = true;
            }

            // Network registration runs after every full grant, whichever request code it carries.
            Network.register(getApplicationContext());
        } else {
            // Any denial clears the back stack and shows a dialog that cannot be dismissed by
            // touching outside; its button and any dismissal both finish the activity.
            FragmentService.clearBackStack(this);
            AlertDialog alert = new Alert.Builder(this)
                    .setTitle(R.string.termsNotAcceptedTitle)
                    .setContent(R.string.termsNotAcceptedBody)
                    .setOnClickListener(v -> finish())
                    .show();
            alert.setCanceledOnTouchOutside(false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setTitle(CharSequence title) {
        view().toolbarTitle.setText(title);
    }

    @Override
    public void setTitle(@StringRes int res) {
        view().toolbarTitle.setText(getString(res));
    }

    @Override
    public void onFragmentChanged(AbstractFragment fragment) {
        // Maps fragment types to drawer entries; fragments of any other type leave the current
        // selection unchanged.
        if (view().nav.navigationView != null) {
            if (fragment instanceof HomeFragment) {
                view().nav.homeButton.select();
            } else if (fragment instanceof DefaultSettingsFragment) {
                view().nav.settingsButton.select();
            } else if (fragment instanceof AboutFragment) {
                view().nav.aboutButton.select();
            } else if (fragment instanceof ScansInClusterWithMapList || fragment instanceof ScanClusterListFragment) {
                view().nav.clusterButton.select();
            } else if (fragment instanceof ScanListWithMapFragment || fragment instanceof ScanDetailsWithMapFragment) {
                view().nav.historyButton.select();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment may consume the back press; only otherwise is the top fragment
        // popped.
        if (FragmentService.getCurrentFragment(this).onBackPressed()) {
            return;
        }

        FragmentService.popFragment(MainActivity.this);
    }

    public void setToolbarSeparatorColor(@ColorRes int colorRes) {
        view().appbarSeparator.setBackgroundColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login result: RESULT_OK with a token extra saves the token, initialises the API client,
        // starts schedules, reloads the name and defers the settings screen. Result code 2 shows
        // the returned error message and then the terms screen; any other outcome, including
        // cancellation, goes straight to the terms screen.
        if (requestCode == CAPI_LOGIN_RESULT) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("CapiLoginToken")) {
                moveToSettings = true;
                LoginCapiToken loginCapiToken = LoginCapiToken.fromBundle(data.getBundleExtra("CapiLoginToken"));
                getServices().getTokenService().saveToken(loginCapiToken);
                getServices().getCapiService().initializeWithToken(new CneToken(loginCapiToken));
                getServices().getSchedulingService().startAll();

                getCurrentUser();

            } else if (resultCode == 2) {
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(data.getStringExtra("ErrorMessage")).setPositiveButton(R.string.ok, (dialogInterface, i) -> {dialogInterface.dismiss(); navigateToLogin();}).show();
            } else {
                navigateToLogin();
            }
        } else {
            // Results for other request codes go to the current fragment, if one exists.
            AbstractFragment fragment = FragmentService.getCurrentFragment(this);
            if(fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the terms screen with the drawer locked, which is the entry point used for logging in
     * again.
     */
    private void navigateToLogin() {
        lockDrawer();
        FragmentService.replaceFragment(MainActivity.this, new TermsFragment());
    }

    /**
     * Asks for confirmation, naming the full name currently held in the binding; only the delete
     * button proceeds, cancel does nothing.
     */
    public void removeAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.remove_account_confirm_title));
        builder.setMessage(getString(R.string.remove_account_confirm_message, view().getFullName()));
        builder.setNegativeButton(R.string.general_delete, (dialog, which) -> onRemoveAccountConfirmed());
        builder.setNeutralButton(R.string.general_cancel, (dialog, which) -> {
            //Do nothing
        });
        builder.create().show();
    }

    private void onRemoveAccountConfirmed() {
        // Schedules are stopped first, before the token, API client and user they may use are
        // removed.
        getServices().getSchedulingService().stopAll();
        getServices().getTokenService().deleteToken();
        getServices().getCapiService().reset();
        getServices().getUserService().removeUser();

        navigateToLogin();
    }

    /**
     * Requests the account and shows its user name; on error the name is set empty. Nothing
     * happens while no API client exists.
     */
    private void getCurrentUser() {
        if(getServices().getCapiService().getCapi() != null) {
            rxSubs.add(getServices().getCapiService().getCapi().resources().account().get().subscribe(account -> {
                view().setFullName(account.getUserName());
            }, error -> view().setFullName("")));
        }
    }
}
