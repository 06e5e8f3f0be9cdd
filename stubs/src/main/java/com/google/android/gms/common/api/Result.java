/* Stand-in for Play services' com.google.android.gms.common.api.Result (see GoogleApiClient.java). */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
