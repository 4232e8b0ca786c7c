// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.SimpleExoPlayer (media renderer; not
// served in that form). Decodes nothing: it keeps the player's state (play/pause, position,
// listeners). Prepared, it is ready at once; while it plays, the position runs with the
// clock. State changes reach the listeners as ExoPlayer sends them, on the calling thread.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final List<Player.EventListener> listeners = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private long playingSince;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        position = resetPosition ? 0 : getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        setState(playWhenReady, STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        if (playWhenReady && playbackState == STATE_READY) {
            return position + SystemClock.elapsedRealtime() - playingSince;
        }
        return position;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        playingSince = SystemClock.elapsedRealtime();
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onSeekProcessed();
        }
    }

    public void clearVideoSurface() {
    }

    public void release() {
        position = getCurrentPosition();
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int playbackState) {
        if (this.playWhenReady == playWhenReady && this.playbackState == playbackState) {
            return;
        }
        position = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
