/*
 * View holder for a header card that shows a text post, giving access to the card, its inner
 * CardView and an empty-state label. Both fields are bound by ButterKnife during construction, so
 * the getters can be used right after.
 */
package com.pelbetra.base.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class PostHeaderTextViewHolder extends AbstractPostViewHolder<TextPostCardView> {

    @BindView(R.id.adapter_post_header_text_delegate_card)
    TextPostCardView cardView;
    @BindView(R.id.adapter_post_header_text_delegate_empty_state)
    TextView emptyState;

    public PostHeaderTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public TextPostCardView getPostCardView() {
        return cardView;
    }

    public CardView getCardContainer() {
        // Forwards to the text card's own container getter.
        return cardView.getCardContainer();
    }

    public TextView getEmptyState() {
        return emptyState;
    }
}
