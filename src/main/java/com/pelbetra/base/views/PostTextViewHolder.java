/*
 * View holder for text post cards: the constructor binds itemView so textPostCardView is set, and
 * getPostCardView returns it typed as TextPostCardView.
 */
package com.pelbetra.base.views;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class PostTextViewHolder extends AbstractPostViewHolder<TextPostCardView> {

  @BindView(R.id.adapter_post_delegate_text_card)
  TextPostCardView textPostCardView;

  public PostTextViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public TextPostCardView getPostCardView() {
    return textPostCardView;
  }
}
