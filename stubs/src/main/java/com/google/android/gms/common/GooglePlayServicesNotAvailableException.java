/* Stand-in for Play services' GooglePlayServicesNotAvailableException (the Play services host isn't here). */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    /**
     * The real exception also keeps the code in its errorCode field.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available: " + errorCode);
    }
}
