/*
 * An exception for a refused upload that keeps the HTTP status and appends it directly to the
 * message.
 */
package de.meldalio.android.thc.backendclient.core.model;

/**
 * An upload that the backend refused, with the HTTP status it answered.
 */
public class UploadError extends Exception {

    private final int httpCode;

    public UploadError(String message, int httpCode) {
        super(message + httpCode);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
