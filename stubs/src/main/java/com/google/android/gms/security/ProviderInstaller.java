/*
 * Stand-in for Play services' ProviderInstaller (the Play services host isn't here). It would
 * install Play services' newer security provider; the platform's own provider stays in use.
 */
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {

    /**
     * The empty body never throws either declared exception.
     */
    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}
