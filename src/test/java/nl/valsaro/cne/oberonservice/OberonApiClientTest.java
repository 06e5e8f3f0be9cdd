/*
 * Calls the app's Oberon client against local servers and checks two things. A request hashed with
 * the app's api_secret gets the settings back. A request hashed with any other secret is refused.
 * The servers are created with 8082 and that secret before each test and closed after it, and
 * Await.first blocks until the RxJava call emits or fails.
 */
package nl.valsaro.cne.oberonservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.net.SettingsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import stubs.Await;
import stubs.LocalServers;

/** The app's Oberon client against the Oberon stand-in at the app's base_api_url_prod. */
@RunWith(RobolectricTestRunner.class)
public class OberonApiClientTest {

    private LocalServers servers;
    private ApplicationModel app;

    @Before
    public void start() throws Exception {
        app = (ApplicationModel) RuntimeEnvironment.getApplication();
        servers = new LocalServers(0, 8082, 0, app.getString(R.string.api_secret));
    }

    @After
    public void stop() throws Exception {
        servers.close();
    }

    @Test
    public void settingsPointAtTheSpeedTestServer() throws Throwable {
        // The client uses the real api_secret, so its hash is accepted and the request is recorded
        // with user_id 7.
        OberonApiClient client = new OberonApiClient(new ApiService(app), new EncryptionService(app.getString(R.string.api_secret)));
        SettingsResponse settings = Await.first(client.getSettings(7, "20416"));

        assertEquals(0, settings.getErrorCode());
        assertEquals("127.0.0.1", settings.getPingHost());
        assertEquals(7, servers.oberon.received("settings/").get(0).get("user_id").getAsInt());
    }

    @Test
    public void aWrongHashIsRefused() throws Throwable {
        // Any other secret yields an HttpException with code 403, and the refused request is not
        // recorded among the received settings calls.
        OberonApiClient client = new OberonApiClient(new ApiService(app), new EncryptionService("not-the-secret"));
        try {
            Await.first(client.getSettings(7, "20416"));
            fail("a wrong hash was taken");
        } catch (HttpException refused) {
            assertEquals(403, refused.code());
        }
        assertTrue(servers.oberon.received("settings/").isEmpty());
    }
}
