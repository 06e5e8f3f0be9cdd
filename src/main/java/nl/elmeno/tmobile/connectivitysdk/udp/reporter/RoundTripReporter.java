package nl.elmeno.tmobile.connectivitysdk.udp.reporter;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;

/**
 * Reports round-trip runs, where each acknowledged packet travels out and back.
 */
public class RoundTripReporter extends UdpReporter {
    /**
     * Instantiates a new round trip reporter.
     *
     * @param runner the runner
     */
    public RoundTripReporter(AbstractRunner runner) {
        super(runner);
    }

    /**
     * Doubled because every acknowledged packet carries its payload both ways; 10 acks of 100
     * bytes report 2000.
     */
    @Override
    public long getBytesTransferred() {
        return super.getBytesTransferred() * 2;
    }
}
