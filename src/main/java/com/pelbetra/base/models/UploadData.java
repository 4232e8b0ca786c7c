/*
 * Carries the values for one upload: text fields, ids, an optional media file and two share flags,
 * set only through its three constructors.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;

import java.io.File;

public class UploadData {

    public String groupId;
    public String title;
    public String parentId;
    public String body;
    public String directUrl;
    public String source;
    public File media;
    public boolean twitterShare;
    public boolean facebookShare;

    /**
     * Full form that sets every field, groupId included.
     */
    public UploadData(@Nullable String parentId, @Nullable String title, @Nullable String body,
                      @Nullable String directUrl, @Nullable String groupId, @Nullable File media,
                      boolean twitterShare, boolean facebookShare, @Nullable String source) {
        this.parentId = parentId;
        this.title = title;
        this.body = body;
        this.directUrl = directUrl;
        this.groupId = groupId;
        this.media = media;
        this.twitterShare = twitterShare;
        this.facebookShare = facebookShare;
        this.source = source;
    }

    /**
     * Same as the full form but leaves groupId null.
     */
    public UploadData(@Nullable String parentId, @Nullable String title, @Nullable String body,
                      @Nullable String directUrl, @Nullable File media,
                      boolean twitterShare, boolean facebookShare, @Nullable String source) {
        this.parentId = parentId;
        this.title = title;
        this.body = body;
        this.directUrl = directUrl;
        this.media = media;
        this.twitterShare = twitterShare;
        this.facebookShare = facebookShare;
        this.source = source;
    }

    /**
     * Shortest form: groupId stays null and both share flags stay false.
     */
    public UploadData(@Nullable String parentId, @Nullable String title, @Nullable String body,
                      @Nullable String directUrl, @Nullable File media) {
        this.parentId = parentId;
        this.title = title;
        this.body = body;
        this.directUrl = directUrl;
        this.media = media;
        this.source = source;
    }

}
