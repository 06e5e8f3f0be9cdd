package nl.valsaro.cne.oberonservice.listener;

import nl.valsaro.cne.oberonservice.Services;

/**
 * Receives errors reported by a service, together with the service that failed.
 */
public interface ServiceErrorListener {
    /**
     * Is invoked when an error occurs with a service.
     * @param service Service the error occurred with.
     * @param errorMessage The message of the given error.
     */
    void onServiceError(Services.Service service, String errorMessage);
}
