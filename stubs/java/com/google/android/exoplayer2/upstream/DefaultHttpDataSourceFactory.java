// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
// (media renderer; not served in that form). The stand-in player fetches nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
