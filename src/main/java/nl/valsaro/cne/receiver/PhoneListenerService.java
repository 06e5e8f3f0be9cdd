/*
 * Runs as a started, unbound service that listens for connectivity broadcasts and compares each
 * one against the state saved at the previous one. Two fields carry that state between broadcasts,
 * connected and lastTower, and both are seeded in onCreate before the receiver is registered. Only
 * transitions start ScannerService; steady states start nothing.
 */
package nl.valsaro.cne.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import nl.elmeno.tools.utils.Log;
import nl.elmeno.tools.utils.Network;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.model.entity.CellTower;

/**
 * Stays running and watches the phone's connection: losing it starts an ERROR scan with the
 * tower served before and the one seen now, getting it back a RECOVERY scan with the tower at the
 * loss and the one serving now.
 */
public class PhoneListenerService extends Service {

    private static final String TAG = "PhoneListenerService";

    /**
     * Static, so it holds per process; it is set in onCreate and cleared in onDestroy, which lets
     * startIfNotRunning skip a redundant start.
     */
    private static boolean running;

    private boolean connected;
    private CellTower lastTower;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    public static void startIfNotRunning(Context context) {
        if (!running) {
            context.startService(new Intent(context, PhoneListenerService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // The baseline is taken before registering, so the first broadcast is compared with the
        // real current state rather than a default false.
        connected = isConnected();
        lastTower = Network.getActiveCellTower(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: if the system kills the process it recreates the service, and onCreate seeds the
        // baseline again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void onConnectivityChanged() {
        boolean nowConnected = isConnected();
        CellTower tower = Network.getActiveCellTower(this);
        if (connected && !nowConnected) {
            Log.d(TAG, "connection lost at " + lastTower);
            ScannerService.startScannerService(this, ScannerService.ScanType.ERROR, lastTower, tower);
        } else if (!connected && nowConnected) {
            Log.d(TAG, "connection back at " + tower);
            ScannerService.startScannerService(this, ScannerService.ScanType.RECOVERY, lastTower, tower);
        }
        // Not updated while the phone stays offline, so lastTower holds the tower at the loss
        // until recovery. Example: online at A, a broadcast at B sets B; a loss seen at C sends
        // ERROR(B, C) and keeps C; an offline broadcast at D changes nothing; back at E sends
        // RECOVERY(C, E).
        if (connected || nowConnected) {
            lastTower = tower;
        }
        connected = nowConnected;
    }
}
