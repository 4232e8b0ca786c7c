package com.pelbetra.base.views;

/**
 * Playback controls of a view that shows a video.
 */
public interface MediaControllable {
    void prepare();

    void setPlaying(boolean playing);

    boolean isPlaying();

    long getPosition();

    void setPosition(long position);

    void showThumbnail();

    void release();
}
