/*
 * Connects a VideoPostThumbnailCardView to its child views. The constructor finds each id under a
 * source view, type-checks it where needed and writes it into the card's fields. unbind clears
 * them and works only once. There is no card container here, unlike the player card's binding.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class VideoPostThumbnailCardView_ViewBinding implements Unbinder {
  private VideoPostThumbnailCardView target;

  @UiThread
  public VideoPostThumbnailCardView_ViewBinding(VideoPostThumbnailCardView target) {
    // The card itself serves as the search root for its children.
    this(target, target);
  }

  @UiThread
  public VideoPostThumbnailCardView_ViewBinding(VideoPostThumbnailCardView target, View source) {
    this.target = target;

    // A missing id throws; the field name in quotes labels that failure.
    target.processingView = Utils.findRequiredView(source, R.id.view_video_post_thumb_card_processing, "field 'processingView'");
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    // The found view must be a PostVideoThumbnailView, or the lookup throws.
    target.postVideoView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_video_view, "field 'postVideoView'", PostVideoThumbnailView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_text, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_url, "field 'postUrlView'", PostUrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_video_post_thumb_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPostThumbnailCardView target = this.target;
    // Calling unbind twice throws rather than clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then every bound field on the card is nulled.
    this.target = null;

    target.processingView = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.postVideoView = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
