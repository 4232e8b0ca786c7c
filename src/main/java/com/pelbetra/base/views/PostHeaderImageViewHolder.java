/*
 * View holder for a header card that shows an image post, exposing the card, its inner CardView
 * and an empty-state label. ButterKnife binds both fields in the constructor, so the getters work
 * once construction finishes.
 */
package com.pelbetra.base.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class PostHeaderImageViewHolder extends AbstractPostViewHolder<ImagePostCardView> {

    @BindView(R.id.adapter_post_header_image_delegate_card)
    ImagePostCardView cardView;
    @BindView(R.id.adapter_post_header_image_delegate_empty_state)
    TextView emptyState;

    public PostHeaderImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public ImagePostCardView getPostCardView() {
        return cardView;
    }

    public CardView getCardContainer() {
        // Delegates to the card and returns whatever container that card exposes.
        return cardView.getCardContainer();
    }

    public TextView getEmptyState() {
        return emptyState;
    }
}
