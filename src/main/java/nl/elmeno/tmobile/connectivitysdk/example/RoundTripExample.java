/*
 * Entry point that runs a round-trip test with the example configuration and blocks until it ends.
 */
package nl.elmeno.tmobile.connectivitysdk.example;

import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpRoundTripRunner;

public class RoundTripExample extends AbstractExample {

    public static void main(String[] args) throws Exception {
        reportProgress(new UdpRoundTripRunner(getConfig()));
    }
}
