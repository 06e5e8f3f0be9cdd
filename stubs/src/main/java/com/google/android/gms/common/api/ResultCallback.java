/* Stand-in for Play services' com.google.android.gms.common.api.ResultCallback (see GoogleApiClient.java). */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
