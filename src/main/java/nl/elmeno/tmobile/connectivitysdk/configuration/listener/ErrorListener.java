package nl.elmeno.tmobile.connectivitysdk.configuration.listener;

/**
 * A listener for errors that occur during the tests.
 */

public interface ErrorListener {
    /**
     * Gets called when an error occurs during a test.
     *
     * @param summary        A summary of the error.
     * @param throwableError An optional exception belonging to the error.
     */
    void onError(String summary, Throwable throwableError);
}
