// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.source.hls.HlsMediaSource (media
// renderer; not served in that form). Nothing is fetched, so it keeps nothing; the old
// constructor's event listener is unused (always null here) and left untyped.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HlsMediaSource implements MediaSource {

    public HlsMediaSource(Uri manifestUri, HttpDataSource.Factory dataSourceFactory,
            Handler eventHandler, Object eventListener) {
    }

    public static final class Factory {

        public Factory(HttpDataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, null, null, null);
        }
    }
}
