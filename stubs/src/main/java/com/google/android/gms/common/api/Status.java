/* Stand-in for Play services' Status (see GoogleApiClient.java): a status code and, where the user can resolve it, the screen that does. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This stub throws when there is no resolution, where Play services' Status does nothing.
        if (resolution == null) throw new IntentSender.SendIntentException("No resolution for status " + statusCode);
        activity.startActivityForResult(resolution, requestCode);
    }
}
