/* Stand-in for Fabric's io.fabric.sdk.android.Kit, which isn't served. */
package io.fabric.sdk.android;

public abstract class Kit {
}
