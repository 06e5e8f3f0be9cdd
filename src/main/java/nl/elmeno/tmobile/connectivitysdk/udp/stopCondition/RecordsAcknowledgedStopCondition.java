/*
 * Stop condition that reports completion once every record in the runner's map counts as
 * acknowledged.
 */
package nl.elmeno.tmobile.connectivitysdk.udp.stopCondition;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;

public class RecordsAcknowledgedStopCondition extends AbstractStopCondition {


    /**
     * Instantiates a new RecordsAcknowledgedStopCondition.
     *  @param runner       the runner
     */
    public RecordsAcknowledgedStopCondition(AbstractRunner runner) {
        super(runner);
    }

    @Override
    public boolean isStopped() {
        // The runners put a record for every packet into the map before sending, so this compares
        // against the full packet count, not against the packets sent so far.
        if (runner.getAcknowledgedRecords() == runner.getRecords().size()) {
            return true;
        }
        return false;
    }
}
