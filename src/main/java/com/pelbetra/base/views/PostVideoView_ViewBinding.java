/*
 * Assigns the six view fields PostVideoView uses, including the player view and its control,
 * metadata and fullscreen children, by id under a source view. unbind nulls them all and may run
 * only once, throwing IllegalStateException on a second call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbetra.base.R;

public class PostVideoView_ViewBinding implements Unbinder {
  private PostVideoView target;

  @UiThread
  public PostVideoView_ViewBinding(PostVideoView target) {
    // Searches inside the target itself, since these views are its own children.
    this(target, target);
  }

  @UiThread
  public PostVideoView_ViewBinding(PostVideoView target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another type throws, and the quoted
    // field name goes into the error message.
    target.liveBadge = Utils.findRequiredViewAsType(source, R.id.view_post_video_live_badge, "field 'liveBadge'", LiveBadgeView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.view_post_video_container, "field 'rootView'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view_post_video_video, "field 'videoView'", SimpleExoPlayerView.class);
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    target.exoFullscreen = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.liveBadge = null;
    target.rootView = null;
    target.videoView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;
  }
}
