package nl.elmeno.tmobile.connectivitysdk.configuration.listener;

/**
 * A listener for the completion event for tests.
 */

public interface CompletionListener {
    /**
     * Gets called when the test is finished, for example by successfully finishing the test,
     * or by a test timeout.
     *
     * @param summary A summary of the test results.
     */
    void onComplete(String summary);
}
