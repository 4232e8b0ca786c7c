/*
 * Wires the four view fields of PostVideoThumbnailView to views looked up by id under a source
 * view, and clears them again on unbind. The one-argument constructor searches inside the target
 * view itself. unbind may run only once; a second call throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostVideoThumbnailView_ViewBinding implements Unbinder {
  private PostVideoThumbnailView target;

  @UiThread
  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target) {
    // The target is also the source, because the bound views are children of the custom view
    // itself.
    this(target, target);
  }

  @UiThread
  public PostVideoThumbnailView_ViewBinding(PostVideoThumbnailView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name is used in that error message.
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_thumb, "field 'thumbnail'", AppCompatImageView.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_play_button, "field 'buttonPlay'", AppCompatImageView.class);
    target.buttonPlayChild = Utils.findRequiredViewAsType(source, R.id.view_post_video_thumbnail_comments_button, "field 'buttonPlayChild'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoThumbnailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.liveBadge = null;
    target.thumbnail = null;
    target.buttonPlay = null;
    target.buttonPlayChild = null;
  }
}
