/* Stand-in for Play services' GooglePlayServicesRepairableException (the Play services host isn't here). */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    /**
     * The real exception also carries a status code and an intent that repairs it.
     */
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
