/* Stand-in for Play services' LocationSettingsStatusCodes (the Play services host isn't here). */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
}
