/*
 * View holder for image post cards: the constructor binds itemView so imagePostCardView is set,
 * and getPostCardView returns that card typed as ImagePostCardView.
 */
package com.pelbetra.base.views;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class PostImageViewHolder extends AbstractPostViewHolder<ImagePostCardView> {

  @BindView(R.id.adapter_post_image_delegate_card)
  ImagePostCardView imagePostCardView;

  public PostImageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public ImagePostCardView getPostCardView() {
    return imagePostCardView;
  }
}
