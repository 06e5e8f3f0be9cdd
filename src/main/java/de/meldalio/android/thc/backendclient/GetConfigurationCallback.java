package de.meldalio.android.thc.backendclient;

import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfiguration;

/**
 * Outcome of a configuration request; only success carries a SpeedTestConfiguration.
 */
public interface GetConfigurationCallback {
    void onSuccess(SpeedTestConfiguration configuration);
    void onError();
}
