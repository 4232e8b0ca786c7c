package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Media view of a video or live post. Subclasses show whether the post is live.
 */
abstract public class AbstractVideoPostView extends AbstractMediaPostView {

    public AbstractVideoPostView(Context context, Community community, Post post) {
        super(context, community, post);
    }

    public AbstractVideoPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractVideoPostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    abstract protected void layoutLive(Post post);
}
