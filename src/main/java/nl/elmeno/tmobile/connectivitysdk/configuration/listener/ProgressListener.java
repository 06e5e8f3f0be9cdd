package nl.elmeno.tmobile.connectivitysdk.configuration.listener;

/**
 * A listener for the progress of the tests.
 */

public interface ProgressListener {
    /**
     * Gets called when a new step in the test sequence is entered.
     *
     * @param summary            A summary of this step for the user.
     * @param currentSequenceNum The current step number.
     */
    void onProgress(String summary, int currentSequenceNum);
}
