// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (media renderer;
// not served in that form). The stand-in player decodes nothing, so this carries nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
