/*
 * Recycler view holder for a video post, binding the card view by id with ButterKnife and handing
 * it to the base holder through getPostCardView.
 */
package com.pelbetra.base.views;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

public class PostVideoViewHolder extends AbstractPostViewHolder<VideoPostThumbnailCardView> {

    @BindView(R.id.adapter_post_video_delegate_card)
    VideoPostThumbnailCardView cardView;

    public PostVideoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public VideoPostThumbnailCardView getPostCardView() {
        return cardView;
    }
}
