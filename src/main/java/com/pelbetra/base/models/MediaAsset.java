/*
 * Bean of six URL strings for one piece of media, named thumbnail, low, standard and high
 * resolution, square and HLS, each with a getter and setter. Community, Group and FeedBanner hold
 * it as icon or art. MediaAsset$$Parcelable writes and reads it through these accessors, so every
 * field it copies needs its accessor pair. Every field starts null.
 */
package com.pelbetra.base.models;

import org.parceler.Parcel;

@Parcel(value = Parcel.Serialization.BEAN,
        analyze = {MediaAsset.class})
public class MediaAsset {
    private String thumbnail;
    private String lowResolution;
    private String standardResolution;
    private String highResolution;
    private String hls;
    private String square;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLowResolution() {
        return lowResolution;
    }

    public String getStandardResolution() {
        return standardResolution;
    }

    public String getHighResolution() {
        return highResolution;
    }

    public String getHls() {
        return hls;
    }

    public String getSquare() {
        return square;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLowResolution(String lowResolution) {
        this.lowResolution = lowResolution;
    }

    public void setStandardResolution(String standardResolution) {
        this.standardResolution = standardResolution;
    }

    public void setHighResolution(String highResolution) {
        this.highResolution = highResolution;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setSquare(String square) {
        this.square = square;
    }
}
