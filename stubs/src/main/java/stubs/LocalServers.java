/*
 * Starts every stand-in server of this folder on loopback, on the ports the caller chooses (0 picks
 * a free one): the speed-test server, CAPI, Oberon and OneBackend. Tests and the app's start share
 * it. The app finds CAPI and OneBackend through the system properties capi.server and
 * onebackend.server (set by pointApp) and Oberon through its base_api_url_prod resource.
 */
package stubs;

import java.io.Closeable;
import java.io.IOException;

public class LocalServers implements Closeable {

    public final SpeedTestServer speedTest;
    public final CapiServer capi;
    public final OberonServer oberon;
    public final OneBackendServer oneBackend;

    public LocalServers(int capiPort, int oberonPort, int oneBackendPort, String oberonSecret) throws IOException {
        speedTest = new SpeedTestServer(0, 0, 0);
        capi = new CapiServer(capiPort);
        oberon = new OberonServer(oberonPort, oberonSecret, speedTest);
        oneBackend = new OneBackendServer(oneBackendPort, speedTest);
    }

    /** Points the app's CAPI and OneBackend settings at these servers. */
    public LocalServers pointApp() {
        System.setProperty("capi.server", capi.getUrl());
        System.setProperty("onebackend.server", oneBackend.getUrl() + "/");
        return this;
    }

    @Override
    public void close() throws IOException {
        capi.close();
        oberon.close();
        oneBackend.close();
        speedTest.close();
    }
}
