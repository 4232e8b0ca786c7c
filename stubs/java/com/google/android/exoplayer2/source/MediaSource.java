// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.source.MediaSource (media renderer;
// not served in that form): what a player is prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
