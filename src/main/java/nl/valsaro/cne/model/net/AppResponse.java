/*
 * Serves as the parent of the response classes, carrying the error pair that every reply shares.
 */
package nl.valsaro.cne.model.net;

/**
 * Base of the server's answers: an error code (0 when the call succeeded) and its message.
 * Field names match the JSON keys, as in SettingsResponse.
 */
public class AppResponse {

    /**
     * Stays at the int default 0 when the reply has no such key, which reads as success.
     */
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
