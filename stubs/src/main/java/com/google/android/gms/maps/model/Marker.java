/* Stand-in for Google Maps' Marker (see ../MapView.java): identity-based, as a map key. */
package com.google.android.gms.maps.model;

public final class Marker {

    /**
     * The options are ignored, while a real Marker keeps its position.
     */
    public Marker(MarkerOptions options) {
    }
}
