// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.source.BehindLiveWindowException
// (media renderer; not served in that form): playback fell behind a live stream's window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
