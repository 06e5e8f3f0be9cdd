/*
 * Holds the CAPI client that is built from a stored token and shares it with a CapiApiClient. That
 * CapiApiClient is made once in the constructor, around an OberonApiClient that uses an
 * EncryptionService keyed with a string resource. The client exists only after initialize finds a
 * token or initializeWithToken is called, and reset clears it again in both places.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.ServerEnvironment;
import nl.elmeno.tmobile.capi.net.Capi;
import nl.elmeno.tmobile.capi.net.CapiInterface;
import nl.elmeno.tmobile.capi.net.CapiToken;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;

import rx.Observable;

public class CapiService extends AbstractService {

    /**
     * The base URL always comes from the live environment.
     */
    private static final ServerEnvironment SERVER = ServerEnvironment.LIVE_SERVER;
    private CapiInterface capi;
    private OberonApiClient oberonClient;
    private CapiApiClient apiClient;

    public CapiService(@NonNull ApplicationModel applicationModel) {
        super(applicationModel);
        oberonClient = new OberonApiClient(
                getServices().getApiSettingsService(),
                new EncryptionService(getContext().getString(R.string.api_secret))
        );
        apiClient = new CapiApiClient(oberonClient, null, getContext());
        // Runs after apiClient is built, because setCapiClient hands the new client to apiClient.
        initialize();
    }

    public boolean isInitialized() {
        return capi != null;
    }

    /**
     * Initialize the capiservice and the apiclient if we have a token
     */
    public void initialize() {
        if (getServices().getTokenService().hasToken()) {
            setCapiClient(getServices().getTokenService().getToken());
        }
    }

    private void setCapiClient(CapiToken capiToken) {
        // The live CAPI URL with a '/' appended is the base URL of the client.
        capi = Capi.createClient(getContext(), SERVER.getCapiURL() + "/", capiToken, Observable.just(false));
        apiClient.setCapi(capi);
    }

    public void initializeWithToken(CapiToken capiToken) {
        setCapiClient(capiToken);
    }

    public CapiInterface getCapi() {
        return capi;
    }

    public CapiApiClient getCapiApiClient() {
        return apiClient;
    }

    /**
     * After this, isInitialized is false until a token is supplied again.
     */
    public void reset() {
        capi = null;
        apiClient.setCapi(null);
    }
}
