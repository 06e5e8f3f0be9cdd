/*
 * Entry point that runs an upload test with the example configuration and blocks until it ends.
 */
package nl.elmeno.tmobile.connectivitysdk.example;

import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpUploadRunner;

public class UploadExample extends AbstractExample {

    public static void main(String[] args) throws Exception {
        reportProgress(new UdpUploadRunner(getConfig()));
    }
}
