/*
 * Plain holder pairing a string key and id with a MediaAsset; Community.getAsset finds entries by
 * key, for example LIKE_ICON.
 */
package com.pelbetra.base.models;

public class Asset {
    public static final String LOADING_IMAGE = "loading_image";
    public static final String NAVIGATION_BAR_IMAGE = "navigation_bar_image";
    public static final String LIKE_ICON = "like_icon";

    public MediaAsset asset;
    public String key;
    public String id;
}
