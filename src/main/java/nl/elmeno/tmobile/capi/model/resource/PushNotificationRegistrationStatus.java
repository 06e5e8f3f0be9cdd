/*
 * Reads the IsRegistered flag from a push-registration response once, in the constructor; a
 * missing value gives false.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.net.CapiResponse;

/**
 * Registration status for a device.
 */
public class PushNotificationRegistrationStatus extends BaseResource {

    private static final String KEY_REGISTERED = "IsRegistered";

    private final boolean isRegistered;

    public PushNotificationRegistrationStatus(@NonNull CapiResponse capiResponse) {
        super(capiResponse);

        isRegistered = capiResponse.getResponse().optBoolean(KEY_REGISTERED, false);
    }

    public boolean isRegistered() {
        return isRegistered;
    }
}
