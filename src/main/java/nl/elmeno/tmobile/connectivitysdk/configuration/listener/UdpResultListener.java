package nl.elmeno.tmobile.connectivitysdk.configuration.listener;

import nl.elmeno.tmobile.connectivitysdk.udp.reporter.UdpReporter;

/**
 * A listener for UDP results.
 */
public interface UdpResultListener {
    /**
     * Called with a summary and the reporter holding the test's transfer figures.
     */
    void onResult(String summary, UdpReporter reporter);
}
