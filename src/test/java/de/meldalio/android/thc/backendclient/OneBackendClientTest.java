/*
 * Exercises the OneBackend client library over real local connections. Each test builds a client
 * with BackendClientFactory pointed at an OneBackendServer, calls init with a client id and
 * secret, and then sends data through callbacks. The callbacks arrive asynchronously, so the
 * helpers park the outcome in a one-element array and poll it with Await.until. Assertions then
 * read back what the server recorded under each path, such as "measurements" or "info/message".
 */
package de.meldalio.android.thc.backendclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfiguration;
import de.meldalio.android.thc.speedtest.model.backend.Measurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.Await;
import stubs.OneBackendServer;
import stubs.SpeedTestServer;

/** The OneBackend client library against the OneBackend stand-in, through its public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a library's job: the app is not started
public class OneBackendClientTest {

    private SpeedTestServer speedTest;
    private OneBackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The speed-test server is built first because the backend server is given it; the
        // configuration test later expects the backend to name that server's HTTP port.
        speedTest = new SpeedTestServer(0, 0, 0);
        server = new OneBackendServer(0, speedTest);
        // These are the only registered credentials: tests that init with them succeed, while the
        // wrong-secret test relies on no other pair existing.
        server.addClient("cne", "cne-secret");
    }

    @After
    public void stop() throws Exception {
        // Both servers close after every test, so each test starts with new servers and nothing
        // recorded.
        server.close();
        speedTest.close();
    }

    /** Sends a measurement and waits for its callback: "ok", "error" or "auth". */
    private String send(BackendClientInterface client, String id) {
        // Only the id varies between sends; the timestamp is fixed, so the server's records are
        // told apart by id.
        return sent(callback -> client.sendMeasurementData(new Measurement.Builder().setUuid(id).setTimestamp("1").build(), callback));
    }

    /** Makes one send call and waits for its callback: "ok", "error" or "auth". */
    private String sent(java.util.function.Consumer<SendDataCallback> call) {
        // A one-element array, because the anonymous callback can only capture a final local; the
        // waiting thread polls the slot.
        String[] outcome = new String[1];
        call.accept(new SendDataCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onError() {
                outcome[0] = "error";
            }

            @Override
            public void onAuthError() {
                outcome[0] = "auth";
            }
        });
        Await.until(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void initConfigurationAndMeasurementsWithTheTokenRenewedAfterA403() {
        BackendClientInterface client = new BackendClientFactory().getOneBackendClient(context, true, server.getUrl() + "/");
        client.init("cne", "cne-secret");

        SpeedTestConfiguration[] configuration = new SpeedTestConfiguration[1];
        client.getConfiguration("speedtestCfg", new GetConfigurationCallback() {
            @Override
            public void onSuccess(SpeedTestConfiguration received) {
                configuration[0] = received;
            }

            // The empty onError leaves the slot null, so a failed fetch gives the wait below
            // nothing to see.
            @Override
            public void onError() {
            }
        });
        Await.until(() -> configuration[0] != null);
        assertEquals("http://127.0.0.1:" + speedTest.getHttpPort() + "/download/1GB.bin", configuration[0].getValues().getDownloadHost());

        assertEquals("ok", send(client, "m-1"));
        // Invalidates the token the client holds, so the next send is refused and succeeds only if
        // the client gets a new token and retries.
        server.revokeTokens();
        assertEquals("ok", send(client, "m-2"));

        // Exactly two records: the refused attempt stores nothing, and the retried m-2 lands
        // second.
        assertEquals(2, server.received("measurements").size());
        assertEquals("m-2", server.received("measurements").get(1).get("id").getAsString());
    }

    @Test
    public void aClientWithAWrongSecretSendsNothing() {
        BackendClientInterface client = new BackendClientFactory().getOneBackendClient(context, true, server.getUrl() + "/");
        client.init("cne", "wrong");
        // Either "error" or "auth" passes; the message shows the actual outcome, and the server
        // must hold no measurement.
        String outcome = send(client, "m-1");
        assertTrue(outcome, !outcome.equals("ok"));
        assertTrue(server.received("measurements").isEmpty());
    }

    @Test
    public void afterInitTheDeviceIsRegisteredAndRatingsAndMessagesAreSent() {
        BackendClientInterface client = new BackendClientFactory().getOneBackendClient(context, true, server.getUrl() + "/");
        client.init("cne", "cne-secret");
        // init registers the device on its own; waiting for that record keeps the sends after
        // registration.
        Await.until(() -> !server.received("users/device").isEmpty());

        // Each send must call onSuccess; the rating goes to "rating", and the four CNE messages go
        // to "info/message".
        assertEquals("ok", sent(callback -> client.sendRatingData(new de.meldalio.android.thc.speedtest.model.backend.Rating.Builder().setUuid("r-1").setSatisfaction(de.meldalio.android.thc.speedtest.model.backend.Rating.Satisfaction.NEUTRAL).build(), callback)));
        assertEquals("ok", sent(callback -> client.sendCneEventMessageDate(new de.meldalio.android.thc.speedtest.model.backend.CneEvent.Builder().setEventName("diagnostic_optin").build(), callback)));
        assertEquals("ok", sent(callback -> client.sendCneUserInfoMessageData(new de.meldalio.android.thc.speedtest.model.backend.CneUserInfo.Builder().build(), callback)));
        assertEquals("ok", sent(callback -> client.sendCneComplaintMessageData(new de.meldalio.android.thc.speedtest.model.backend.CneComplaint.Builder().build(), callback)));
        assertEquals("ok", sent(callback -> client.sendCneScanMessageData(new de.meldalio.android.thc.speedtest.model.backend.CneScan.Builder().build(), callback)));

        assertEquals("r-1", server.received("rating").get(0).get("id").getAsString());
        assertEquals(4, server.received("info/message").size());
    }

    @Test
    public void anExpiredTokenIsRenewedBeforeTheCall() {
        // Tokens issued now, including the one init gets, last one second; the long lifetime set
        // afterwards applies to the renewed token.
        server.setTokenSeconds(1);
        BackendClientInterface client = new BackendClientFactory().getOneBackendClient(context, true, server.getUrl() + "/");
        client.init("cne", "cne-secret");
        Await.until(() -> !server.received("users/device").isEmpty());
        server.setTokenSeconds(3600);
        try {
            // Sleeps past the one-second lifetime, so the token held from init has run out before
            // the send.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            // Turned unchecked so that the test method needs no throws clause.
            throw new IllegalStateException(e);
        }
        assertEquals("ok", send(client, "m-late"));
        assertEquals("m-late", server.received("measurements").get(0).get("id").getAsString());
    }
}
