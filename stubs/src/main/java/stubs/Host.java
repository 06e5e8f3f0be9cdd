/*
 * The host's part of running the app here: Robolectric runs it, and this class does what the
 * Android system does for it that Robolectric leaves undone. It starts the app through its
 * MAIN/LAUNCHER intent; creates and runs the services the app starts and destroys those that
 * stop; starts the app's activities (for result too), delivers their results and back presses;
 * answers permission requests as the device state says; runs the main looper and its clock; lets
 * a WebView follow the sign-in's HTTP redirects and hands its client the redirect to the app's own
 * scheme; lays out and draws the window on top at each step, as a device's frames do; and sets
 * the device state the app reads (network, operators, location, Wi-Fi, serving cell).
 * Intents for other apps (a browser, the dialler) are kept in outsideIntents.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

public class Host {

    private static final long STEP_MS = 20;
    /** The display's size in pixels, as the qualifiers in robolectric.properties give it. */
    private static final int WIDTH = 480, HEIGHT = 800;

    /** An activity the host started, and who asked for its result. */
    private static final class Running {
        final ActivityController<? extends Activity> controller;
        final Activity parent;
        final Intent intent;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Activity parent, Intent intent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Intent> outsideIntents = new ArrayList<>();
    private final List<Running> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private final Set<Object> handled = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<WebView, String> loadedUrls = new IdentityHashMap<>();
    private boolean grantPermissions = true;
    private int startId;
    private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

    public Host() {
        set("network", "lte");
        set("operator", "20416");
        set("sim", "20416");
        set("location", "52.3702,4.8952");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // The device's own apps that the app hands intents to: a dialler and a browser.
        installOutsideApp(Intent.ACTION_DIAL, "tel", "com.android.dialer");
        installOutsideApp(Intent.ACTION_VIEW, "http", "com.android.browser");
        set("cell", "1234,56789");
    }

    private void installOutsideApp(String action, String scheme, String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Starts the activity the manifest names for MAIN/LAUNCHER. */
    public Activity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setComponent(new ComponentName(app, launchers.get(0).activityInfo.name));
        launch(launch, null, -1);
        pump();
        return top();
    }

    /** Ends what the host runs: the activities, then the services. */
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).controller.get();
            if (!activity.isDestroyed()) activities.get(i).controller.pause().stop().destroy();
        }
        activities.clear();
        for (String name : new ArrayList<>(services.keySet())) stopService(name);
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).controller.get();
    }

    /** Lets time pass: the clock and the main looper in steps, real time for the app's own threads. */
    public void run(long millis) {
        for (long passed = 0; passed < millis; passed += STEP_MS) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            pump();
            sleep(STEP_MS);
        }
        pump();
    }

    /** Moves the clock ahead at once, as when the device sleeps for a while, then runs what is due. */
    public void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        run(STEP_MS * 5);
    }

    /** Runs until the condition holds, or fails after the given real time. */
    public void runUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            run(STEP_MS * 5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One round of the system's work. */
    public void pump() {
        ShadowLooper.idleMainLooper();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            startService(started);
        }
        Intent stopped;
        while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
            stopService(stopped.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stopService(name);
            }
        }
        for (Running running : new ArrayList<>(activities)) {
            Activity activity = running.controller.get();
            ShadowActivity.IntentForResult forResult;
            while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                handled.add(forResult.intent);
                launch(forResult.intent, activity, forResult.requestCode);
            }
            answerPermissions(running);
            followWebViews(activity);
        }
        Intent plain;
        while ((plain = shadowOf(app).getNextStartedActivity()) != null) {
            if (handled.add(plain)) {
                launch(plain, null, -1);
            }
        }
        finishActivities();
        ShadowLooper.idleMainLooper();
        if (top() != null) frame();
    }

    /** A device's frame: the window on top laid out and drawn, which moves what slides (a drawer). */
    private void frame() {
        View window = window();
        window.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, WIDTH, HEIGHT);
        frame.eraseColor(android.graphics.Color.TRANSPARENT);
        window.draw(new Canvas(frame));
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        try {
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            // Start ids come from one counter shared by every service here, so a service's first
            // start need not get 1 and its ids skip numbers other services took; Android numbers
            // each service's starts on their own, from 1.
            controller.withIntent(intent).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = services.remove(name);
        if (controller != null) {
            controller.destroy();
        }
    }

    public boolean isServiceRunning(Class<? extends Service> service) {
        return services.containsKey(service.getName());
    }

    private void launch(Intent intent, Activity parent, int requestCode) {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : target != null && app.getPackageName().equals(target.activityInfo.packageName) ? target.activityInfo.name : null;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return; // the system's permission dialog: answered in answerPermissions
        }
        if (name == null) {
            outsideIntents.add(intent);
            System.out.println("host: opened outside the app: " + intent);
            return;
        }
        Activity below = top();
        if (below != null) {
            controllerOf(below).pause().stop();
        }
        try {
            // Every intent builds a new activity on top of the list: unlike Android, launch modes
            // and intent flags such as singleTop or FLAG_ACTIVITY_CLEAR_TOP are not honoured, so
            // an activity already running is never reused and those above it are never cleared.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
            activities.add(new Running(controller, parent, intent, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (Running running : activities) {
            if (running.controller.get() == activity) return running.controller;
        }
        throw new IllegalArgumentException("not started by the host: " + activity);
    }

    private void finishActivities() {
        for (Running running : new ArrayList<>(activities)) {
            Activity activity = running.controller.get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = activity == top();
            activities.remove(running);
            if (running.parent != null && running.requestCode >= 0) {
                // The parent gets its result while it is still stopped, before the finishing
                // activity pauses; on Android, onActivityResult comes after the finishing activity
                // has paused and just before the parent's onResume, once the parent has restarted
                // and started.
                shadowOf(running.parent).receiveResult(running.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            running.controller.pause().stop().destroy();
            Activity now = top();
            if (wasTop && now != null) {
                controllerOf(now).restart().start().resume();
            }
        }
    }

    private void answerPermissions(Running running) {
        Activity activity = running.controller.get();
        // Only the latest request an activity made is answered in each round: if it asked twice
        // between pumps, the earlier request never reaches onRequestPermissionsResult, whereas
        // Android answers each request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !handled.add(request)) return;
        int[] results = new int[request.requestedPermissions.length];
        if (grantPermissions) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        running.controller.pause();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        running.controller.resume();
    }

    /** The browser's part: follows HTTP redirects and hands a redirect to another scheme to the client. */
    private void followWebViews(Activity activity) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (!(view instanceof WebView)) continue;
            WebView webView = (WebView) view;
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url == null || url.equals(loadedUrls.get(webView))) continue;
            loadedUrls.put(webView, url);
            try {
                while (url.startsWith("http")) {
                    HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
                    page.setInstanceFollowRedirects(false);
                    int status = page.getResponseCode();
                    String location = page.getHeaderField("Location");
                    page.disconnect();
                    if (status / 100 != 3 || location == null) {
                        // Only onPageFinished reaches the client, with no onPageStarted before it
                        // and no page content loaded into the view, unlike a real WebView, which
                        // calls onPageStarted first.
                        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
                        break;
                    }
                    url = location;
                }
                if (!url.startsWith("http")) {
                    // The boolean that shouldOverrideUrlLoading returns is ignored and the URL is
                    // never loaded; Android's WebView loads the URL itself when the client returns
                    // false.
                    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
                }
            } catch (IOException e) {
                System.out.println("host: the page did not load: " + url + ": " + e);
            }
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** The window on top: the latest dialog that shows, else the top activity's. */
    public View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** A shown view by its id name, its text or its content description. */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View view : views(window())) {
            if (!view.isShown()) continue;
            if ((id != 0 && view.getId() == id)
                    || (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText()))
                    || (view.getContentDescription() != null && idOrText.contentEquals(view.getContentDescription()))) {
                return view;
            }
        }
        throw new AssertionError("no view shows \"" + idOrText + "\"");
    }

    /** Taps a shown view, else the action bar's item (its overflow's too) with that title. */
    public void tap(String idOrText) {
        View view;
        try {
            view = find(idOrText);
        } catch (AssertionError noView) {
            android.view.MenuItem item = actionBarItem(idOrText);
            if (item == null) throw noView;
            top().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
            pump();
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        pump();
    }

    private android.view.MenuItem actionBarItem(String title) {
        for (View view : views(window())) {
            if (!(view instanceof android.support.v7.widget.Toolbar) || !view.isShown()) continue;
            android.view.Menu menu = ((android.support.v7.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
            }
        }
        return null;
    }

    public void type(String idOrText, String text) {
        ((TextView) find(idOrText)).setText(text);
        pump();
    }

    public void back() {
        // The activity's onBackPressed is called directly, so unlike a device's back key no key
        // event passes through the window, and a dialog that is showing does not get the press
        // first.
        top().onBackPressed();
        pump();
    }

    /** Sets what the device reports: permissions, network, operator, sim, location, wifi or cell. */
    public void set(String what, String value) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        switch (what) {
            case "permissions":
                grantPermissions = value.equals("granted");
                break;
            case "network": {
                int type = value.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
                int subtype = networkType(value);
                NetworkInfo info = value.equals("none") ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
                shadowOf(connectivity).setActiveNetworkInfo(info);
                shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, value.equals("wifi") ? info
                        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
                if (!value.equals("wifi") && !value.equals("none")) {
                    shadowOf(telephony).setNetworkType(subtype);
                    shadowOf(telephony).setDataNetworkType(subtype);
                }
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
            case "operator":
                shadowOf(telephony).setNetworkOperator(value);
                shadowOf(telephony).setNetworkOperatorName(value.startsWith("20416") ? "T-Mobile NL" : value);
                break;
            case "sim":
                shadowOf(telephony).setSimOperator(value);
                shadowOf(telephony).setSimOperatorName(value.startsWith("20416") ? "T-Mobile NL" : value);
                break;
            case "location": {
                String[] latLng = value.split(",");
                LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    shadowOf(locations).setProviderEnabled(provider, true);
                    Location location = new Location(provider);
                    location.setLatitude(Double.parseDouble(latLng[0]));
                    location.setLongitude(Double.parseDouble(latLng[1]));
                    location.setAccuracy(10);
                    location.setTime(System.currentTimeMillis());
                    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(locations).simulateLocation(location);
                }
                break;
            }
            case "cell": {
                String[] lacCid = value.split(",");
                int lac = Integer.parseInt(lacCid[0].trim()), cid = Integer.parseInt(lacCid[1].trim());
                shadowOf(telephony).setAllCellInfo(java.util.Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(lac).setCi(cid).build()).build()));
                GsmCellLocation cell = new GsmCellLocation();
                cell.setLacAndCid(lac, cid);
                shadowOf(telephony).setCellLocation(cell);
                break;
            }
            case "wifi":
                ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(value.equals("on"));
                break;
            default:
                throw new IllegalArgumentException("unknown device state: " + what);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowLooper.idleMainLooper();
        }
    }

    private static int networkType(String name) {
        switch (name) {
            case "gprs": return TelephonyManager.NETWORK_TYPE_GPRS;
            case "edge": return TelephonyManager.NETWORK_TYPE_EDGE;
            case "umts": return TelephonyManager.NETWORK_TYPE_UMTS;
            case "hspa": return TelephonyManager.NETWORK_TYPE_HSPA;
            case "lte": return TelephonyManager.NETWORK_TYPE_LTE;
            default: return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    /** Saves a picture of the window on top as target/<name>.png. */
    public File shot(String name) throws IOException {
        frame();
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("host: saved " + file);
        return file;
    }
}
