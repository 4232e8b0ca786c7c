// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.upstream.HttpDataSource (media
// renderer; not served in that form): its factory type and its HTTP error.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource {

    interface Factory {
    }

    class HttpDataSourceException extends IOException {
    }
}
