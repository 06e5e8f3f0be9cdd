package nl.elmeno.tmobile.connectivitysdk.udp.stopCondition;

/**
 * Decides when a UDP runner stops; setUp is called after sending starts.
 */
public interface StopCondition {

    /**
     * Returns true if the runner should stop.
     */
    boolean isStopped();

    /**
     * Setup this stop condition.
     */
    void setUp();
}
