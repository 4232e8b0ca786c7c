// Stand-in for Fabric's io.fabric.sdk.android.Kit (the Fabric SDK is not served by the registry):
// the common type of the kits handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
