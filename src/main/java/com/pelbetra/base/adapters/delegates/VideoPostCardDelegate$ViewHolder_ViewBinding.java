/*
 * Binds the four views of a VideoPostCardDelegate.ViewHolder (the live badge, thumbnail image,
 * user view and text view) and releases them on unbind, following the ButterKnife Unbinder
 * contract. Each lookup checks both the id and the expected class, and it fails with the quoted
 * field name when the view is absent. unbind clears all four fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.DiscoverPostTextView;
import com.pelbetra.base.views.DiscoverUserView;
import com.pelbetra.base.views.LiveBadgeView;

public class VideoPostCardDelegate$ViewHolder_ViewBinding implements Unbinder {
  private VideoPostCardDelegate.ViewHolder target;

  @UiThread
  public VideoPostCardDelegate$ViewHolder_ViewBinding(VideoPostCardDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.delegate_video_post_card_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.delegate_video_post_card_video_thumbnail, "field 'image'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_video_post_card_user_view, "field 'userView'", DiscoverUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_video_post_card_text_view, "field 'postTextView'", DiscoverPostTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPostCardDelegate.ViewHolder target = this.target;
    // Only the first unbind succeeds, because a non-null target is the sole marker that the
    // bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBadge = null;
    target.image = null;
    target.userView = null;
    target.postTextView = null;
  }
}
