/*
 * Binds the fragment's views and click handlers by resource id. The constructor looks up each
 * required view, assigns it to the fragment's field, and attaches a debounced click listener to
 * both the close and fullscreen views, each of which calls closeOnClick. unbind clears the fields
 * and listeners and may run only once per binding.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbetra.base.R;

public class VideoFullscreenFragment_ViewBinding implements Unbinder {
  private VideoFullscreenFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230955;

  private View view2131231075;

  @UiThread
  public VideoFullscreenFragment_ViewBinding(final VideoFullscreenFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message when the layout lacks the id,
    // so the layout and the annotated fields must stay in step.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_video, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'btnClose' and method 'closeOnClick'");
    target.btnClose = Utils.castView(view, R.id.close, "field 'btnClose'", ImageView.class);
    view2131230955 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // closeOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClick();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view_fragment, "field 'videoView'", SimpleExoPlayerView.class);
    target.exoCtrl = Utils.findRequiredViewAsType(source, R.id.exo_ctrl, "field 'exoCtrl'", FrameLayout.class);
    target.exoMeta = Utils.findRequiredViewAsType(source, R.id.exo_meta, "field 'exoMeta'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exo_fullscreen, "field 'exoFullscreen' and method 'closeOnClick'");
    target.exoFullscreen = Utils.castView(view, R.id.exo_fullscreen, "field 'exoFullscreen'", ImageButton.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullscreenFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.btnClose = null;
    target.videoView = null;
    target.exoCtrl = null;
    target.exoMeta = null;
    target.exoFullscreen = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
