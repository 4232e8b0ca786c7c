package com.pelbetra.base.models;

import org.parceler.Parcel;

/**
 * Preview data of a link in a post. Parceled field by field in UrlMeta$$Parcelable.
 */
@Parcel
public class UrlMeta {
    String url;
    String title;
    String description;
    String thumbnailUrl;
    boolean featured;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isFeatured() {
        return featured;
    }
}
