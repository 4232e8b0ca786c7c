package com.pelbetra.base.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a post card. Subclasses bind the card and return it.
 */
public abstract class AbstractPostViewHolder<C extends PostCardView> extends RecyclerView.ViewHolder {

    public AbstractPostViewHolder(View itemView) {
        super(itemView);
    }

    public abstract C getPostCardView();
}
