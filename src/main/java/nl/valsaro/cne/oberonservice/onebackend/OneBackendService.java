/*
 * Builds the OneBackend API client once, at construction, and hands the same instance to every
 * caller of its getter.
 */
package nl.valsaro.cne.oberonservice.onebackend;

import android.support.annotation.NonNull;

import de.meldalio.android.thc.backendclient.BackendClientFactory;
import nl.elmeno.tools.utils.DeviceIdUtil;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.AbstractService;

/**
 * Holds the OneBackend client, as CapiService holds the CAPI client. The backend's base URL is a
 * setting: the system property "onebackend.server".
 */
public class OneBackendService extends AbstractService {

    private final OneBackendApiClient apiClient;

    public OneBackendService(@NonNull ApplicationModel applicationModel) {
        super(applicationModel);
        // Read only once, so setting the property after construction has no effect on this
        // service; without the property the client uses the localhost default.
        String baseUrl = System.getProperty("onebackend.server", "http://localhost:8081/");
        // The factory's low-level client is wrapped, together with the device id and the model,
        // into the API client that callers use.
        apiClient = new OneBackendApiClient(
                new BackendClientFactory().getOneBackendClient(applicationModel, true, baseUrl),
                DeviceIdUtil.getDeviceId(),
                applicationModel);
    }

    public OneBackendApiClient getOneBackendApiClient() {
        return apiClient;
    }
}
