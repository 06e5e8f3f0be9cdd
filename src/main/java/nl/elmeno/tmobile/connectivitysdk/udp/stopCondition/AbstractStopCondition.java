/*
 * Base for stop conditions: it holds the runner they inspect and gives setUp an empty default, so
 * subclasses only need to define isStopped.
 */
package nl.elmeno.tmobile.connectivitysdk.udp.stopCondition;

import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;

public abstract class AbstractStopCondition implements StopCondition {

    protected AbstractRunner runner;


    public AbstractStopCondition(AbstractRunner runner) {

        this.runner = runner;
    }

    @Override
    public void setUp() {
    }
}
