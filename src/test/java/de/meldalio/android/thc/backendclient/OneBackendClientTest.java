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
        speedTest = new SpeedTestServer(0, 0, 0);
        server = new OneBackendServer(0, speedTest);
        server.addClient("cne", "cne-secret");
    }

    @After
    public void stop() throws Exception {
        server.close();
        speedTest.close();
    }

    /** Sends a measurement and waits for its callback: "ok", "error" or "auth". */
    private String send(BackendClientInterface client, String id) {
        String[] outcome = new String[1];
        client.sendMeasurementData(new Measurement.Builder().setUuid(id).setTimestamp("1").build(), new SendDataCallback() {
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

            @Override
            public void onError() {
            }
        });
        Await.until(() -> configuration[0] != null);
        assertEquals("http://127.0.0.1:" + speedTest.getHttpPort() + "/download/1GB.bin", configuration[0].getValues().getDownloadHost());

        assertEquals("ok", send(client, "m-1"));
        server.revokeTokens();
        assertEquals("ok", send(client, "m-2"));

        assertEquals(2, server.received("measurements").size());
        assertEquals("m-2", server.received("measurements").get(1).get("id").getAsString());
    }

    @Test
    public void aClientWithAWrongSecretSendsNothing() {
        BackendClientInterface client = new BackendClientFactory().getOneBackendClient(context, true, server.getUrl() + "/");
        client.init("cne", "wrong");
        String outcome = send(client, "m-1");
        assertTrue(outcome, !outcome.equals("ok"));
        assertTrue(server.received("measurements").isEmpty());
    }
}
