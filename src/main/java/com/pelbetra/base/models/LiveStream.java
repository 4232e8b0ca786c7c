/*
 * Bean holding a live stream's three playback URLs and whether it has finished. Parceler's BEAN
 * mode means LiveStream$$Parcelable copies it through these getters and setters, so the
 * no-argument constructor and each accessor pair must remain.
 */
package com.pelbetra.base.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LiveStream {
    private String playbackUrl;
    private String playbackUrlDvr;
    private String playbackUrlVod;
    private boolean finished;

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPlaybackUrlDvr() {
        return playbackUrlDvr;
    }

    public String getPlaybackUrlVod() {
        return playbackUrlVod;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPlaybackUrlDvr(String playbackUrlDvr) {
        this.playbackUrlDvr = playbackUrlDvr;
    }

    public void setPlaybackUrlVod(String playbackUrlVod) {
        this.playbackUrlVod = playbackUrlVod;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
