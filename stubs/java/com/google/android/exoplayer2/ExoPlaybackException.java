// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.ExoPlaybackException (media renderer;
// not served in that form): a playback error, its cause the source or renderer failure.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
