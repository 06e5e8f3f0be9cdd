/*
 * Builds BackendClientInterface instances, each backed by a new OneBackendClientWrapper; callers
 * choose the environment, the user and how registration errors are reported.
 */
package de.meldalio.android.thc.backendclient;

import android.content.Context;

/**
 * Factory class for the client
 */
public class BackendClientFactory {

    /**
     * Receives registration errors passed on by the wrapper.
     */
    public interface ErrorCallback {
        void onError(Throwable e);
    }

    public BackendClientFactory() {
    }

    public BackendClientInterface getOneBackendClient(Context ctx, boolean production, String user) {
        // Uses an empty user id and a no-op error callback, so registration errors are dropped.
        BackendClientInterface oneBackendClient =  new OneBackendClientWrapper(ctx, "", production, user, e->{});

        return oneBackendClient;
    }

    public BackendClientInterface getOneBackendClient(Context ctx, String userId, boolean production, String user,
                                                      ErrorCallback errorCallback) {
        BackendClientInterface oneBackendClient =  new OneBackendClientWrapper(ctx, userId, production, user, errorCallback);

        return oneBackendClient;
    }
}
