/*
 * Gives scan receivers a registration flag alongside BroadcastReceiver.
 */
package nl.valsaro.cne.receiver;

import android.content.BroadcastReceiver;

/**
 * Receives ScannerService's "NETWORKRADAR_SCAN" broadcasts and remembers whether it is registered,
 * since unregistering a receiver that is not registered throws.
 */
public abstract class ScanServiceReceiver extends BroadcastReceiver {

    /**
     * Changes only through setRegistered; code that registers or unregisters the receiver must set
     * it, because nothing here tracks it.
     */
    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
