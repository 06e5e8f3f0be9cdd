/*
 * Carries the details of a failed API request as a checked Throwable. It holds an HTTP status
 * code, three flags that tell an expired token, a server refusal and a missing connection apart,
 * and the call that failed. Every constructor chains down to the seven-argument one, filling
 * omitted values with STATUS_CODE_NONE, false or null. Because it extends Throwable rather than
 * Exception, a catch of Exception does not catch it.
 */
package nl.elmeno.tmobile.capi.impl.core;

import nl.elmeno.tmobile.capi.net.CapiCall;

public class CapiError extends Throwable {
    /**
     * Status used when no HTTP response exists, for example when a request is refused before it is
     * sent or fails in transport.
     */
    public static final int STATUS_CODE_NONE = -1;

    private static final long serialVersionUID = -137872467760400192L;
    private final int statusCode;
    private final boolean tokenExpired;
    private final boolean accessDeniedByServer;
    private final boolean noInternet;
    private final CapiCall capiCall;

    public CapiError() {
        this(STATUS_CODE_NONE, null, null, false);
    }

    public CapiError(final int statusCode, final String message, final Throwable causedBy,
                     final boolean tokenExpired) {
        this(statusCode, message, causedBy, tokenExpired, false);
    }

    public CapiError(final int statusCode, final String message, final Throwable causedBy,
                     final boolean tokenExpired, final boolean accessDeniedByServer) {
        this(statusCode, message, causedBy, tokenExpired, accessDeniedByServer, false);
    }

    public CapiError(final int statusCode, final String message, final Throwable causedBy,
                     final boolean tokenExpired, final boolean accessDeniedByServer, final boolean noInternet) {
        this(statusCode, message, causedBy, tokenExpired, accessDeniedByServer, noInternet, null);
    }

    /**
     * Message and cause go to Throwable, so getMessage and getCause return them; call may be null,
     * which toString allows for.
     */
    public CapiError(final int statusCode, final String message, final Throwable causedBy,
                     final boolean tokenExpired, final boolean accessDeniedByServer, final boolean noInternet,
                     final CapiCall call) {
        super(message, causedBy);

        this.statusCode = statusCode;
        this.tokenExpired = tokenExpired;
        this.accessDeniedByServer = accessDeniedByServer;
        this.noInternet = noInternet;
        this.capiCall = call;
    }

    public CapiError(final String message) {
        this(STATUS_CODE_NONE, message);
    }

    public CapiError(final int statusCode, final String message) {
        this(statusCode, message, null, false);
    }

    public CapiError(final int statusCode, final Throwable causedBy) {
        this(statusCode, null, causedBy, false);
    }

    public CapiError(final int statusCode, final Throwable causedBy, final boolean tokenExpired) {
        this(statusCode, null, causedBy, tokenExpired);
    }

    public CapiError(final int statusCode, final String message, final Throwable causedBy) {
        this(statusCode, message, causedBy, false);
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    public boolean isAccessDeniedByServer() {
        return this.accessDeniedByServer;
    }

    public boolean isNoInternet() {
        return noInternet;
    }

    /**
     * Returns whatever status was passed in, not only HTTP error codes: the client treats 0 as no
     * connection, and STATUS_CODE_NONE means no response was received.
     */
    public int getHttpErrorCode() {
        return statusCode;
    }

    public CapiCall getCapiCall() {
        return capiCall;
    }

    /**
     * Example: message "x" with a call named "Foo" prints
     * "nl.elmeno.tmobile.capi.impl.core.CapiError: x >> Foo"; without a call only the plain
     * Throwable form is returned.
     */
    @Override
    public String toString() {
        String string = super.toString();
        if (capiCall == null)
            return string;
        else
            return string + " >> " + capiCall.getName();
    }
}
