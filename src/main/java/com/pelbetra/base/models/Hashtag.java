package com.pelbetra.base.models;

/**
 * tag is the name without the leading '#'.
 */
public class Hashtag extends Model {
    public String tag;
    public User latestUser;

    public String getDisplayTag() {
        return "#" + tag;
    }
}
