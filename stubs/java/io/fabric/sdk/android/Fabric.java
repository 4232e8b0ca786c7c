// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by the registry). The kits start
// themselves when they are made (see com.twitter.sdk.android.Twitter), so with() has nothing to do.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
