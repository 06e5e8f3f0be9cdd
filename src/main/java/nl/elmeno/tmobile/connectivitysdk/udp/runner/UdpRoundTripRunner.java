/*
 * Round-trip variant of the upload runner: it keeps the upload sending and listening, changes each
 * payload's leading tag, and reports bytes through a reporter that doubles the acknowledged total.
 */
package nl.elmeno.tmobile.connectivitysdk.udp.runner;

import nl.elmeno.tmobile.connectivitysdk.udp.UdpTestConfig;
import nl.elmeno.tmobile.connectivitysdk.udp.reporter.RoundTripReporter;

public class UdpRoundTripRunner extends UdpUploadRunner {
    /**
     * Instantiates a new Udp round trip runner.
     *
     * @param config the config
     */
    public UdpRoundTripRunner(UdpTestConfig config) {
        super(config);
        // Replaces the reporter that the base constructor left in place with one that counts every
        // acknowledged byte twice.
        this.reporter = new RoundTripReporter(this);
    }

    @Override
    protected StringBuilder generatePacketData(int packetNr) {
        StringBuilder dataBuilder = super.generatePacketData(packetNr);
        dataBuilder.replace(0, 1, "UD");
        // Swapping "U" for "UD" adds one char, so the padding is cut back to the configured size.
        // For example, size 8 turns "U;5;AAAA" into "UD;5;AAAA" and then into "UD;5;AAA".
        while (dataBuilder.length() > getConfig().getPacketSize()) {
            dataBuilder.deleteCharAt(dataBuilder.length() - 1);
        }
        return dataBuilder;
    }

    @Override
    public int getType() {
        return 2;
    }
}
