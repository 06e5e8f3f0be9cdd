/* Stand-in for Fabric's io.fabric.sdk.android.Fabric, which isn't served: it only keeps the kits. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        // Starts no kit, unlike Fabric, which initializes each one it is given.
        return new Fabric(kits);
    }
}
