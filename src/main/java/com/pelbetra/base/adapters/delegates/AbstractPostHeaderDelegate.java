package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;

/**
 * Draws the header post of a post screen. The adapter keeps it to update and restyle the header
 * after it is bound.
 */
public abstract class AbstractPostHeaderDelegate<T> extends AdapterDelegate<T> {

    public AbstractPostHeaderDelegate(Context context) {
        super(context);
    }

    /**
     * Returns false when no header is bound yet, so the post was not applied.
     */
    public abstract boolean updateHeaderView(Post post);

    public abstract void drawEmptyState(boolean show);

    public abstract void drawRadiusAnimation(int radius);

    /**
     * Null when the header has no video.
     */
    public abstract MediaControllable getVideoHeader();
}
