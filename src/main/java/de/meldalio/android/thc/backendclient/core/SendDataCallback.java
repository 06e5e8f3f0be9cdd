/*
 * Upload outcome: success, an error, or a failed authentication.
 */
package de.meldalio.android.thc.backendclient.core;

public interface SendDataCallback {
    void onSuccess();

    void onError();

    void onAuthError();
}
