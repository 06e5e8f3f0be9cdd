package de.meldalio.android.thc.backendclient;

/**
 * Callback interface for the backendclient methods
 */
public interface SendDataCallback {
    /**
     * Each send reports exactly one of these outcomes.
     */
    void onSuccess();
    void onError();
    /**
     * Kept separate from onError so callers can re-authenticate instead of retrying.
     */
    void onAuthError();
}
