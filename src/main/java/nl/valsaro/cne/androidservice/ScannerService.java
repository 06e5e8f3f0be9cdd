/*
 * Runs one network measurement scan as a started Android service. It first makes sure the user is
 * registered, then fetches remote config and walks the ordered step list of the chosen ScanType on
 * a background AsyncTask. Each measurement step hands a configuration to the shared ScanManager
 * singleton and blocks the worker thread on the shared countDownLatch. The latch is released by
 * the SDK's completion or error listener, or by a cancel broadcast. Progress and results go out as
 * package-scoped "NETWORKRADAR_SCAN" broadcasts, and stop() releases the wake lock, clears
 * isScanning and stops the service.
 */
package nl.valsaro.cne.androidservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import nl.elmeno.tmobile.connectivitysdk.ScanManager;
import nl.elmeno.tmobile.connectivitysdk.configuration.PingConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.UdpConfiguration;
import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.ConnectionType;
import nl.elmeno.tools.utils.GeoModel;
import nl.elmeno.tools.utils.Log;
import nl.elmeno.tools.utils.NetModel;
import nl.elmeno.tools.utils.Network;
import nl.elmeno.tools.utils.NetworkDescription;
import nl.valsaro.cne.RemoteConfigUtil;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.CellTower;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.factories.ConfigFactory;
import nl.valsaro.cne.model.interfaces.SampleFiller;
import nl.valsaro.cne.model.providers.CoverageSampleProvider;
import nl.valsaro.cne.model.providers.SettingsProvider;
import nl.valsaro.cne.oberonservice.RealmUtil;
import nl.valsaro.cne.oberonservice.Services;

public class ScannerService extends AbstractService implements LocationListener {
    private static final String TAG = "ScannerService";

    /**
     * Extra keys used by startScannerService and read back by ScanType.fromIntent and
     * parseConnections.
     */
    private static final String KEY_SCAN_TYPE = "KeyScanType";
    private static final String KEY_PREVIOUS_CONNECTION = "KeyPreviousConnection";
    private static final String KEY_CURRENT_CONNECTION = "KeyCurrentConnection";
    /**
     * Value of the "action" extra that CancelReceiver matches; every other action sent on the same
     * broadcast is ignored there.
     */
    private static final String CANCEL = "ThisIsBeingCancelled";

    /**
     * Static, so it is shared by every instance and caller. cancelRunningScan and CancelReceiver
     * set it, ScanTask clears it at the start of each run and checks it after every step.
     */
    public static boolean cancelRunningScan = false;

    private Scan scan;
    private PowerManager.WakeLock lock;
    private SettingsProvider settings;
    private Services services;
    private NetworkDescription connection;
    private ScanType scanType;
    /**
     * Replaced by each test method before its test starts. CancelReceiver counts down whichever
     * latch is current, so a blocked test returns early on cancel.
     */
    private CountDownLatch countDownLatch;
    private SampleFiller sampleFiller;
    /**
     * Filled only for ERROR and RECOVERY scans, from bundles in the start intent;
     * setPreviousConnection reads both and needs them non-null.
     */
    private CellTower previousCellTower = null;
    private CellTower currentCellTower = null;
    private CancelReceiver cancelReceiver;
    private ScanTask scanTask;
    /**
     * Set in startScan and cleared only in stop(), so it spans the remote config fetch as well as
     * the whole ScanTask.
     */
    private boolean isScanning = false;

    /**
     * Sets the flag before broadcasting, so the ScanTask loop also stops after its current step
     * when the broadcast only releases a latch. The package restriction keeps the cancel inside
     * this app.
     */
    public static void cancelRunningScan(Context context) {
        Log.e(TAG, "CANCEL REQUESTED");
        cancelRunningScan = true;
        context.sendBroadcast(createIntent(CANCEL).setPackage(context.getPackageName()));
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    public static void startScannerService(Context context, ScanType scanType) {
        // Do not start error or recovery scans through this method
        if (scanType == ScanType.RECOVERY || scanType == ScanType.ERROR) {
            // ERROR and RECOVERY need both cell towers in the intent, which only the four-argument
            // overload adds.
            return;
        }
        Intent intent = new Intent(context, ScannerService.class);
        intent.putExtra(KEY_SCAN_TYPE, scanType.getIntentFlag());
        context.startService(intent);
    }

    public static void startScannerService(
            Context context,
            ScanType scanType,
            CellTower previous,
            CellTower current
    ) {
        // For ERROR and RECOVERY both towers are serialised with toBundle, so previous and current
        // must be non-null for these types.
        if (scanType == ScanType.RECOVERY || scanType == ScanType.ERROR) {
            Intent intent = new Intent(context, ScannerService.class);
            intent.putExtra(KEY_SCAN_TYPE, scanType.getIntentFlag());
            intent.putExtra(KEY_PREVIOUS_CONNECTION, previous.toBundle());
            intent.putExtra(KEY_CURRENT_CONNECTION, current.toBundle());
            context.startService(intent);
            return;
        }
        // Any other type ignores the towers and starts with the scan-type flag only.
        startScannerService(context, scanType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast requires the application object to be an ApplicationModel.
        services = ((ApplicationModel) getApplication()).getServices();
        settings = services.getSettingsService();
        cancelReceiver = new CancelReceiver(this);
        // The filter uses the same action string as createIntent, so this receiver also gets every
        // progress broadcast the service sends; it acts only on CANCEL.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NETWORKRADAR_SCAN");
        // From API 33 a runtime-registered receiver must state its export flag;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cancelReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cancelReceiver, intentFilter);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Three outcomes: with no user nothing runs; a user without a server id below 1 is
        // registered first; a registered user starts the scan at once.
        User user = services.getUserService().getUser();

        if (user == null) {
            return START_NOT_STICKY;
        } else if (user.getServerId() < 1) {
            // Registration is asynchronous: on success initializeScan runs from the callback,
            // whose return value is dropped, and on failure stop() ends the service.
            services.getApiTasks()
                    .registerUser(user)
                    .subscribe(
                            response -> initializeScan(intent),
                            throwable -> stop()
                    );
        } else {
            return initializeScan(intent);
        }

        // Reached only on the registration branch, before the callback has run.
        return START_NOT_STICKY;
    }

    private int initializeScan(Intent intent) {
        // Every scan start is refused while another scan is running, before any shared field,
        // the wake lock, location listeners or notification are touched.
        if (isScanning) {
            return START_NOT_STICKY;
        }
        // An unknown or missing flag falls back to MANUAL in fromIntent.
        scanType = ScanType.fromIntent(intent);
        // In airplane mode the method returns before the wake lock, listeners or broadcasts are
        // touched.
        if (AndroidSystemTranslator.phoneInAirplaneMode(getBaseContext())) {
            if (scanType.isUserFacing()) {
            }
            return START_NOT_STICKY;
        }

        // Only these two types carry tower bundles, and only their step lists contain
        // PREVIOUS_CONNECTION.
        if (scanType == ScanType.ERROR || scanType == ScanType.RECOVERY) {
            parseConnections(intent);
        }
        // Only PING_ONLY and MANUAL are user-facing in the ScanType table.
        if (scanType.isUserFacing()) {
            showForegroundNotification();
        }
        // Registers this service as LocationListener for both GPS and network providers. ScanTask
        // unregisters it at the end of its run, and onDestroy unregisters it again.
        GeoModel.initialize(getApplicationContext());
        GeoModel.register(getApplicationContext(), this, LocationManager.GPS_PROVIDER);
        GeoModel.register(getApplicationContext(), this, LocationManager.NETWORK_PROVIDER);

        // Must exist before ScanTask runs INITIALIZE_SAMPLE and MANUAL_INFO, which both use it.
        sampleFiller = new CoverageSampleProvider((ApplicationModel) getApplication());

        // Partial wake lock with a 30000 ms timeout, so it releases itself after 30 s; stop()
        // checks isHeld() because releasing an expired lock throws.
        lock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "nl.elmeno.netwerkradar.tmobile:");
        lock.acquire(30000);
        sendBroadcastAction("scan_start");


        // initializeSample reads LAC, cell id and ARFCN from this snapshot.
        connection = Network.getDescription(getApplicationContext());
        android.util.Log.d(TAG, "onStartCommand() called with: connection = [" + connection + "]");

        NetModel.setNetworkConnection(connection);

        // startScan returns before the scan exists, because ScanTask starts only after the config
        // fetch succeeds. The following location update therefore usually refreshes only GeoModel.
        startScan();
        onLocationChanged(GeoModel.getLocation());

        return START_NOT_STICKY;
    }

    private void startScan() {
        if(!isScanning) {
            // Set before the asynchronous fetch, so a second start during the fetch is already
            // refused by initializeScan.
            isScanning = true;
            // The ScanTask is started from the success listener only. A failed fetch reaches the
            // failure listener, which broadcasts "done" and calls stop().
            RemoteConfigUtil.fetchConfig()
                    .addOnSuccessListener(result -> {
                        scanTask = new ScanTask();
                        scanTask.execute();
                    })
                    .addOnFailureListener(e -> {
                        // "done" passes the broadcast filter for every scan type, so listeners of
                        // background scans also learn that the scan ended.
                        sendBroadcastAction("done");
                        stop();
                    });
        }
    }

    private void parseConnections(Intent intent) {
        // The bundles are those written by the four-argument startScannerService; missing extras
        // reach fromBundle as null.
        previousCellTower = CellTower.fromBundle(intent.getBundleExtra(KEY_PREVIOUS_CONNECTION));
        currentCellTower = CellTower.fromBundle(intent.getBundleExtra(KEY_CURRENT_CONNECTION));
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations made in onCreate and initializeScan.
        GeoModel.unregister(getApplicationContext(), this);
        unregisterReceiver(cancelReceiver);
        cancelReceiver = null;
        super.onDestroy();
    }

    private void sendBroadcastAction(String action) {
        // A progress of -1 means no "progress" extra; for non-user-facing scans only "done" passes
        // this filter.
        if (scanType.isUserFacing() || "done".equals(action)) {
            sendBroadcastProgress(action, -1);
        }
    }

    /**
     * Every broadcast from this service goes through this override, including those from
     * sendBroadcastProgress and reportDone, and is filtered by the same rule.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        if (scanType.isUserFacing() || "done".equals(intent.getStringExtra("action"))) {
            // Adds only results that are above zero and not already set. Example: with a ping
            // average of 23 and no transfer yet, only progress_ping=23 is added.
            if (this.scan != null) {
                int pingAverage = this.scan.getPingAverage();
                if (pingAverage > 0 && !intent.hasExtra("progress_ping")) {
                    intent.putExtra("progress_ping", pingAverage);
                }

                float speed = this.scan.getDownloadSpeed();
                if (speed > 0.0f && !intent.hasExtra("progress_download")) {
                    intent.putExtra("progress_download", speed);
                }
                speed = this.scan.getUploadSpeed();
                if (speed > 0.0f && !intent.hasExtra("progress_upload")) {
                    intent.putExtra("progress_upload", speed);
                }
            }

            // Limits delivery to this app's own receivers.
            intent.setPackage(getPackageName());
            super.sendBroadcast(intent);
        }
    }

    /**
     * A progress of 0 is still sent; only negative values drop the extra.
     */
    private void sendBroadcastProgress(String action, int progress) {
        if (scanType.isUserFacing() || "done".equals(action)) {
            Intent intent = createIntent(action);
            if (progress > -1) {
                intent.putExtra("progress", progress);
            }
            sendBroadcast(intent);
        }
    }

    private static Intent createIntent(String action) {
        // The action matches the receiver filter, and the "action" extra names the scan event.
        Intent intent = new Intent();
        intent.setAction("NETWORKRADAR_SCAN");
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * Must run off the main thread: it posts the start to the main looper and then blocks on the
     * latch, so waiting on the main thread would stall that looper. The result stays true unless
     * the error listener ran; a cancel also leaves it true.
     */
    public boolean doSDKPingTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        // Count 1: the first of completion, error or cancel releases the wait, and later
        // countDowns on a zero latch do nothing.
        countDownLatch = new CountDownLatch(1);
        PingConfiguration.Builder configuration = new ConfigFactory(getApplicationContext(), services).createPingConfiguration();

        configuration
                .progressListener(((scanID, progressState) -> sendBroadcastProgress("ping", progressState)))
                .completionListener((scanID) -> countDownLatch.countDown())
                .errorListener((scanID, error) -> {
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                });

        sendBroadcastAction("ping_start");

        new Handler(Looper.getMainLooper()).post(
                () -> ScanManager.INSTANCE.startPing(configuration.build())
        );

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            logError(e);
        }

        // Reads the ping average back from scan, so INITIALIZE_SAMPLE must have run earlier in the
        // step list.
        Intent intent = createIntent("ping_end");
        intent.putExtra("result", scan.getPingAverage());
        sendBroadcast(intent);
        return result.get();
    }

    /**
     * Unlike ping and TCP, the UDP tests start on the calling ScanTask thread and send no progress
     * broadcasts; progress is only logged.
     */
    public boolean doUdpRoundTripTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        countDownLatch = new CountDownLatch(1);
        UdpConfiguration.Builder configurationBuilder = new ConfigFactory(getApplicationContext(), this.services).createUdpConfigration();
        UdpConfiguration configuration = configurationBuilder
                .progressListener(((scanId, progress) -> {
                    Log.e("UDP-RT", "progress: s:" + scanId + " i:" + progress);
                }))
                .errorListener((scanId, error) -> {
                    Log.e("UDP-RT", "error: s:" + scanId + " -> " + error);
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                })
                .completionListener((scanID) -> {
                    Log.e("UDP-RT", "completed: s:" + scanID);
                    countDownLatch.countDown();
                })
                .build();
        // Blocks until a listener or CancelReceiver counts down the latch; executeScanElement
        // discards the returned flag.
        ScanManager.INSTANCE.startUdpRoundTrip(configuration);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result.get();
    }

    /**
     * Same flow as the round-trip test, started with startUdpDownload; it sends no broadcasts.
     */
    public boolean doUdpDownloadTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        countDownLatch = new CountDownLatch(1);
        UdpConfiguration.Builder configurationBuilder = new ConfigFactory(this.getApplicationContext(), this.services).createUdpConfigration();
        UdpConfiguration configuration = configurationBuilder
                .progressListener(((scanId, progress) -> {
                    Log.e("UDP-D", "progress: s:" + scanId + " i:" + progress);
                }))
                .errorListener((scanId, error) -> {
                    Log.e("UDP-RT", "error: s:" + scanId + " -> " + error);
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                })
                .completionListener((scanId) -> {
                    Log.e("UDP-RT", "completed: s:" + scanId);
                    countDownLatch.countDown();
                })
                .build();
        ScanManager.INSTANCE.startUdpDownload(configuration);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result.get();
    }

    /**
     * Same flow as the round-trip test, started with startUdpUpload; it sends no broadcasts.
     */
    public boolean doUdpUploadTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        countDownLatch = new CountDownLatch(1);
        UdpConfiguration.Builder configurationBuilder = new ConfigFactory(getApplicationContext(), this.services).createUdpConfigration();
        UdpConfiguration configuration = configurationBuilder
                .progressListener(((scanId, progress) -> {
                    Log.e("UDP-U", "progress: s:" + scanId + " i:" + progress);
                }))
                .errorListener((scanId, error) -> {
                    Log.e("UDP-RT", "error: s:" + scanId + " -> " + error);
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                })
                .completionListener((scanId) -> {
                    Log.e("UDP-RT", "completed: s:" + scanId);
                    countDownLatch.countDown();
                })
                .build();
        ScanManager.INSTANCE.startUdpUpload(configuration);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result.get();
    }


    /**
     * Sends download_start once, at the first progress callback after scan holds at least one
     * download entry. Every callback also sends its progress value.
     */
    public boolean doTcpDownloadTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        AtomicBoolean started = new AtomicBoolean(false);
        countDownLatch = new CountDownLatch(1);
        AtomicLong lastTime = new AtomicLong(System.currentTimeMillis());
        TcpConfiguration.Builder configuration = new ConfigFactory(getApplicationContext(), services).createTcpDownloadConfiguration();


        configuration
                .progressListener(
                        (scanID, progressState) -> {
                            if (scan != null && scan.getDownloads() != null
                                    && scan.getDownloads().size() > 0 && !started.get()) {
                                started.set(true);
                                lastTime.set(System.currentTimeMillis());
                                sendBroadcastAction("download_start");
                            }

                            sendBroadcastProgress("download", progressState);
                        })
                .completionListener((scanID) -> countDownLatch.countDown())
                .errorListener((scanID, error) -> {
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                });
        // download_init goes out before the transfer starts, so listeners can show a pending state
        // until download_start.
        sendBroadcastAction("download_init");
        new Handler(Looper.getMainLooper()).post(
                () -> ScanManager.INSTANCE.startDownload(configuration.build())
        );

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // After the wait it sends the final speed, then re-reads the connection, sets the scan's
        // connection type and rebroadcasts network info from that fresh snapshot.
        Intent intent = createIntent("download_end");
        intent.putExtra("result", scan.getDownloadSpeed());
        sendBroadcast(intent);

        connection = Network.getDescription(getApplicationContext());
        setConnectionTypeOnManualSample();
        reportNetworkInfo();
        return result.get();
    }

    /**
     * Same flow as the download test but with upload entries and upload_* events.
     */
    public boolean doTcpUploadTest() {
        AtomicBoolean result = new AtomicBoolean(true);
        countDownLatch = new CountDownLatch(1);
        AtomicBoolean started = new AtomicBoolean(false);
        AtomicLong lastTime = new AtomicLong(System.currentTimeMillis());
        TcpConfiguration.Builder configuration = new ConfigFactory(getApplicationContext(), services).createTcpUploadConfiguration();

        configuration
                .progressListener((scanId, progressState) -> {
                    if (scan != null && scan.getUploads() != null
                            && scan.getUploads().size() > 0 && !started.get()) {
                        lastTime.set(System.currentTimeMillis());
                        started.set(true);
                        sendBroadcastAction("upload_start");
                    }
                    sendBroadcastProgress("upload", progressState);
                })
                .completionListener((scanId) -> countDownLatch.countDown())
                .errorListener((scanId, error) -> {
                    logError(error);
                    result.set(false);
                    countDownLatch.countDown();
                });
        sendBroadcastAction("upload_init");

        // The static ConfigFactory.useDtUpload switch picks startServerUpload or startUpload for
        // the same built configuration.
        if (ConfigFactory.useDtUpload) {
            new Handler(Looper.getMainLooper()).post(
                    () -> ScanManager.INSTANCE.startServerUpload(configuration.build())
            );
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> ScanManager.INSTANCE.startUpload(configuration.build())
            );
        }

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            logError(e);
        }

        // Sent after a cancel as well, with whatever upload speed scan holds by then.
        Intent intent = createIntent("upload_end");
        intent.putExtra("result", scan.getUploadSpeed());
        sendBroadcast(intent);
        return result.get();
    }

    private void logError(Throwable e) {
        // Sends the exception to the crash reporter; nothing is shown to the user here.
        Crashlytics.logException(e);
        if (scanType.isUserFacing()) {
        }
    }

    private void showErrorToast(Throwable e) {
        Toast.makeText(
                getApplicationContext(),
                e.toString(),
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Null fixes leave GeoModel's stored location unchanged. When a scan exists it is refreshed
     * from GeoModel, so later fixes update a sample that is in progress.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            GeoModel.setLocation(location);
        }
        if (scan != null) {
            CoverageSampleProvider.setLocationInfo(scan);
        }
    }

    /**
     * isHeld() guards against releasing a lock that already timed out; clearing isScanning allows
     * the next start, and stopSelf leads to onDestroy.
     */
    private void stop() {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        isScanning = false;
        stopSelf();
    }

    /**
     * Re-reads the connection because tests may have run in between; the log shows what saveScan
     * returns.
     */
    private void finalizeScan() {
        connection = Network.getDescription(getApplicationContext());
        setConnectionTypeOnManualSample();

        Log.w(TAG, "Scan saved with id " + services.getSampleService().saveScan(scan));
    }

    private void sendScans() {
        // Only PING_ONLY and MANUAL include SEND, so background samples are saved but not uploaded
        // from here.
        BackgroundApiTasksController.start(this);
    }

    private void reportDone() {
        // Passes the broadcast filter for every scan type and carries the scan id, so scan must
        // have been initialised.
        Intent intent = createIntent("done");
        intent.putExtra("id", this.scan.getId());
        sendBroadcast(intent);
    }

    private void reportNetworkInfo() {
        Intent intent = createIntent("network_description");
        // Sub type 4 is a wifi connection
        intent.putExtra("descriptionId", connection.getSubType() == 4 ? 4 : this.scan.getAndroidNetworkTypeId());
        intent.putExtra("description", this.connection.getSubType() == 4
                        ? ConnectionType.TYPE_WIFI.getName()
                        : AndroidSystemTranslator.translateNetworkMobileSubtype(this.scan.getAndroidNetworkTypeId()).getName()
        );

        this.sendBroadcast(intent);
    }

    private void setManualScanInfo() {
        sampleFiller.setManualScanInfo(scan, this.services.getUserService().getUser());
    }

    /**
     * Overwrites the connection type, ARFCN, cell id and LAC set in initializeSample with the
     * current tower's values. It also fills the previous-network fields, converting 3G cell ids
     * for both towers.
     */
    private void setPreviousConnection() {
        this.scan.setConnectionType(currentCellTower.getGen().getName());
        this.scan.setARFCN(currentCellTower.getArfcn());
        this.scan.setCellID(
                currentCellTower.getGen() == ConnectionType.TYPE_3G
                        ? AndroidSystemTranslator.convertCidFor3G(currentCellTower.getCid())
                        : currentCellTower.getCid()
        );
        this.scan.setLAC(currentCellTower.getLac());
        this.scan.setPreviousNetwork(previousCellTower.getGen().getName());
        this.scan.setPreviousARFCN(previousCellTower.getArfcn());
        this.scan.setPreviousCellID(
                previousCellTower.getGen() == ConnectionType.TYPE_3G
                        ? AndroidSystemTranslator.convertCidFor3G(previousCellTower.getCid())
                        : previousCellTower.getCid());
        this.scan.setPreviousLAC(previousCellTower.getLac());
    }

    private void initializeSample() {
        this.scan = sampleFiller.getPrefilledCoverageSample();
        this.scan.setSampleType(scanType.getScanTypeInt());
        // Example: MANUAL is anonymous by default, but with inspector mode on the sample is not
        // anonymous; COMPLAINT and INSPECTOR are never anonymous.
        boolean anonymous = scanType.isAnonymousByDefault() && !settings.isInspectorModeOn();
        this.scan.setAnonymous(anonymous);
        int lac = this.connection.getLac();
        this.scan.setLAC(lac);
        // The cell id is converted only when the scan's network type translates to the 3G
        // generation name; otherwise the raw cid is kept.
        int cellID = ConnectionType.TYPE_3G.getName().equals(AndroidSystemTranslator.translateNetworkGeneration(this.scan.getAndroidNetworkTypeId()))
                ? AndroidSystemTranslator.convertCidFor3G(this.connection.getCid())
                : this.connection.getCid();

        this.scan.setCellID(cellID);
        this.scan.setARFCN(this.connection.getArfcn());
        // Hands this scan to ScanManager through CneScanStore under its id; the test steps that
        // follow read their results back from this same scan.
        ScanManager.INSTANCE.setScanStore(new CneScanStore(scan));
        ScanManager.INSTANCE.setScanId(this.scan.getId() + "");
    }

    /**
     * Test results are discarded here, so a failed test does not end the step list; only
     * cancelRunningScan does, checked in ScanTask.
     */
    private void executeScanElement(ScanElement element) {
        switch (element) {
            case INITIALIZE_SAMPLE:
                initializeSample();
                break;
            case PREVIOUS_CONNECTION:
                setPreviousConnection();
                break;
            case MANUAL_INFO:
                setManualScanInfo();
                break;
            case REPORT_NETWORK_INFO:
                reportNetworkInfo();
                break;
            case PING:
                doSDKPingTest();
                break;
            case TCP_DOWNLOAD:
                doTcpDownloadTest();
                break;
            case TCP_UPLOAD:
                doTcpUploadTest();
                break;
            case UDP_ROUND_TRIP:
                doUdpRoundTripTest();
                break;
            case UDP_DOWNLOAD:
                doUdpDownloadTest();
                break;
            case UDP_UPLOAD:
                doUdpUploadTest();
                break;
            case FINALIZE_SAMPLE:
                finalizeScan();
                break;
            case SEND:
                sendScans();
                break;
            case REPORT_DONE:
                reportDone();
                break;
            default:
        }
    }

    /**
     * Called for every scan type, from finalizeScan and after the TCP download. Subtype 4 maps to
     * Wifi, 0 to None, -1 to Unknown and all others to Cellular.
     */
    private void setConnectionTypeOnManualSample() {
        String type;
        switch (this.connection.getSubType()) {
            case 4:
                type = "Wifi";
                WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
                String ssid = info.getSSID();
                if (ssid != null) {
                    // Android reports the SSID wrapped in double quotes; stripping them turns
                    // "\"Home\"" into Home.
                    ssid = ssid.replace("\"", "");
                }
                this.scan.setWifiSsid(ssid);

                this.scan.setWifibssid(info.getBSSID());

                // A wifi sample gets no cluster.
                this.scan.setCluster(null);
                break;
            case 0:
                type = "None";
                break;
            case -1:
                type = "Unknown";
                break;

            default:
                type = "Cellular";
        }

        this.scan.setConnectionType(type);
    }

    /**
     * Names of scan steps; the run order comes from each ScanType's list, not from the order of
     * this enum.
     */
    public enum ScanElement {
        INITIALIZE_SAMPLE,
        PREVIOUS_CONNECTION,
        MANUAL_INFO,
        REPORT_NETWORK_INFO,
        PING,
        TCP_DOWNLOAD,
        TCP_UPLOAD,
        UDP_ROUND_TRIP,
        UDP_DOWNLOAD,
        UDP_UPLOAD,
        FINALIZE_SAMPLE,
        SEND,
        REPORT_DONE
    }

    public enum ScanType {
        // Flag, sample type, anonymous by default, user facing, scanning elements
        BACKGROUND("flagBackgroundScan", 1, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        /**
         * All three micro scans share sample type 4 and each runs one UDP test.
         */
        MICRO_ROUNDTRIP("flagMicroScanRoundtrip", 4, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.UDP_ROUND_TRIP,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),

        MICRO_DOWNLOAD("flagMicroScanDownload", 4, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.UDP_DOWNLOAD,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),

        MICRO_UPLOAD("flagMicroScanUpload", 4, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.UDP_UPLOAD,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        COMPLAINT("flagUnanonymousBackgroundScan", 1, false, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        /**
         * ERROR and RECOVERY are started only through the four-argument startScannerService, since
         * PREVIOUS_CONNECTION needs the towers.
         */
        ERROR("flagErrorInitiatedScan", 2, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.PREVIOUS_CONNECTION,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        RECOVERY("flagRecoveryInitiatedScan", 3, true, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.PREVIOUS_CONNECTION,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        INSPECTOR("flagInspectorModeScan", 1, false, false, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.REPORT_DONE)),
        /**
         * PING_ONLY and MANUAL are the only user-facing types, so only they get the notification
         * and progress broadcasts.
         */
        PING_ONLY("flagPingOnly", 1, true, true, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.MANUAL_INFO,
                ScanElement.REPORT_NETWORK_INFO,
                ScanElement.PING,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.SEND,
                ScanElement.REPORT_DONE
        )),
        /**
         * Also the fallback type in fromIntent, so an intent without a known flag runs the full
         * scan.
         */
        MANUAL("flagUserInitiatedScan", 0, true, true, Arrays.asList(
                ScanElement.INITIALIZE_SAMPLE,
                ScanElement.MANUAL_INFO,
                ScanElement.REPORT_NETWORK_INFO,
                ScanElement.PING,
                ScanElement.TCP_DOWNLOAD,
                ScanElement.TCP_UPLOAD,
                ScanElement.FINALIZE_SAMPLE,
                ScanElement.SEND,
                ScanElement.REPORT_DONE));


        private String intentFlag;
        private int scanTypeInt;
        private boolean anonymousByDefault;
        private boolean userFacing;
        private List<ScanElement> elements;

        ScanType(String intentFlag, int scanTypeInt, boolean anonymousByDefault, boolean userFacing, List<ScanElement> elements) {
            this.intentFlag = intentFlag;
            this.scanTypeInt = scanTypeInt;
            this.anonymousByDefault = anonymousByDefault;
            this.userFacing = userFacing;
            this.elements = elements;
        }

        public String getIntentFlag() {
            return this.intentFlag;
        }

        public int getScanTypeInt() {
            return this.scanTypeInt;
        }

        public boolean isAnonymousByDefault() {
            return this.anonymousByDefault;
        }

        public boolean isUserFacing() {
            return this.userFacing;
        }

        public List<ScanElement> getElements() {
            return this.elements;
        }

        /**
         * The match ignores case. A missing extra is null, and equalsIgnoreCase(null) is false, so
         * such an intent yields MANUAL.
         */
        public static ScanType fromIntent(Intent intent) {
            String intentFlagg = intent.getStringExtra(KEY_SCAN_TYPE);
            for (ScanType scanType : ScanType.values()) {
                if (scanType.getIntentFlag().equalsIgnoreCase(intentFlagg)) {
                    return scanType;
                }
            }

            return ScanType.MANUAL;
        }
    }

    /**
     * Holds the service through a WeakReference, so the receiver does not keep the service
     * reachable by itself.
     */
    private static class CancelReceiver extends BroadcastReceiver {
        WeakReference<ScannerService> service;

        private CancelReceiver(ScannerService service) {
            this.service = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancels ScanManager even when the service is gone, and releases the current latch so
            // a blocked test returns.
            if (CANCEL.equals(intent.getStringExtra("action"))) {
                ScanManager.INSTANCE.cancel();
                if (service.get() != null) {
                    cancelRunningScan = true;
                    if (service.get().countDownLatch != null) {
                        service.get().countDownLatch.countDown();
                    }
                }
            }
        }
    }

    class ScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Cleared at the start of each run, so a cancel requested before the task began does
            // not end this scan.
            cancelRunningScan = false;

            for (ScanElement scanElement : scanType.getElements()) {
                executeScanElement(scanElement);
                // Checked only after a step returns, so a running test ends through its latch
                // first. A cancel also skips later steps such as FINALIZE_SAMPLE and REPORT_DONE.
                if (cancelRunningScan) {
                    break;
                }
            }
            android.util.Log.d(TAG, "ScanTask done with result = [" + scan + "]");
            // Runs on the worker thread after the step loop, whether it finished or was cancelled.
            GeoModel.unregister(getApplicationContext(), ScannerService.this);
            RealmUtil.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground and ends the service through stop().
            stop();
        }
    }
}
