// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.DefaultRenderersFactory (media
// renderer; not served in that form). The stand-in player renders nothing, so this carries nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
