/*
 * Entry point that runs a download test with the example configuration and blocks until it ends.
 */
package nl.elmeno.tmobile.connectivitysdk.example;

import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpDownloadRunner;

public class DownloadExample extends AbstractExample {

    public static void main(String[] args) throws Exception {
        reportProgress(new UdpDownloadRunner(getConfig()));
    }
}
