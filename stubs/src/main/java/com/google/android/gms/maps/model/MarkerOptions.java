/* Stand-in for Google Maps' MarkerOptions (see ../MapView.java). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    /**
     * The position is dropped here, while the real MarkerOptions keeps it.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }
}
