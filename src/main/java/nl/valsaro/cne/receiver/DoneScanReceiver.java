/*
 * Filters the scan broadcasts down to finished scans for subclasses.
 */
package nl.valsaro.cne.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the id of each finished scan ("done" broadcast) to onDone.
 */
public abstract class DoneScanReceiver extends ScanServiceReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal comes first, so an intent without the action extra is ignored rather than
        // throwing; a missing id arrives as null.
        if ("done".equals(intent.getStringExtra("action"))) {
            onDone(intent.getStringExtra("id"));
        }
    }

    protected abstract void onDone(String scanId);
}
