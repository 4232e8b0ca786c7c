/*
 * Wires a CommentBarView to its inflated layout. The constructor looks up each required child by
 * resource id and stores it in the target's fields. It also attaches debounced click listeners
 * that forward to the target's handlers, keeping each clickable view in a field of its own so
 * unbind can detach it later. The two-argument constructor lets the search root differ from the
 * target, while the one-argument form searches inside the target itself. unbind may run only once:
 * it nulls the target's fields, removes every listener it set and drops its own references.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.ProgressAnimationView;

public class CommentBarView_ViewBinding implements Unbinder {
  private CommentBarView target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the target's own
   * fields are cleared separately.
   */
  private View replyToDismissView;
  private View btnToggleView;
  private View btnPostView;
  private View btnMediaCloseView;
  private View btnPhotoView;
  private View btnVideoView;
  private View btnGalleryView;
  private View btnGifView;

  @UiThread
  public CommentBarView_ViewBinding(CommentBarView target) {
    // The target serves as its own search root, for a view that inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public CommentBarView_ViewBinding(final CommentBarView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type; the quoted text
    // names the field in that failure.
    target.replyToBar = Utils.findRequiredViewAsType(source, R.id.reply_to_bar, "field 'replyToBar'", LinearLayout.class);
    target.replyToName = Utils.findRequiredViewAsType(source, R.id.reply_to_name, "field 'replyToName'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.reply_to_dismiss, "field 'replyToDismiss' and method 'removeReplyView'");
    target.replyToDismiss = Utils.castView(view, R.id.reply_to_dismiss, "field 'replyToDismiss'", AppCompatImageView.class);
    replyToDismissView = view;
    // The debouncing listener lets a rapid double tap reach removeReplyView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeReplyView();
      }
    });
    target.replyToSuggestion = Utils.findRequiredViewAsType(source, R.id.reply_to_suggestion, "field 'replyToSuggestion'", RecyclerView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar_container, "field 'commentBar'", FrameLayout.class);
    target.commentBarInput = Utils.findRequiredViewAsType(source, R.id.comment_bar_input, "field 'commentBarInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'btnToggle' and method 'toggleMediaButtons'");
    target.btnToggle = Utils.castView(view, R.id.btn_toggle, "field 'btnToggle'", AppCompatImageView.class);
    btnToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMediaButtons();
      }
    });
    target.txtInput = Utils.findRequiredViewAsType(source, R.id.txt_input, "field 'txtInput'", AutocompleteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'clickPost'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", AppCompatImageView.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPost();
      }
    });
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_media_close, "field 'btnMediaClose' and method 'removeMedia'");
    target.btnMediaClose = Utils.castView(view, R.id.btn_media_close, "field 'btnMediaClose'", AppCompatImageView.class);
    btnMediaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMedia();
      }
    });
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mediaImage'", AppCompatImageView.class);
    target.mediaVideo = Utils.findRequiredViewAsType(source, R.id.media_video, "field 'mediaVideo'", VideoView.class);
    // mediaDivider is kept as a plain View, so no type check is made on it.
    target.mediaDivider = Utils.findRequiredView(source, R.id.media_devider, "field 'mediaDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressAnimationView.class);
    // btn_photo gets only a click binding here, with no field of its own; its typed reference is
    // stored later through btnMedias.
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'selectMedia'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands selectMedia the clicked view as an AppCompatImageView; this same handler
        // is set on the photo, video, gallery and gif buttons.
        target.selectMedia((AppCompatImageView) Utils.castParam(p0, "doClick", 0, "selectMedia", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'selectMedia'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia((AppCompatImageView) Utils.castParam(p0, "doClick", 0, "selectMedia", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'selectMedia'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia((AppCompatImageView) Utils.castParam(p0, "doClick", 0, "selectMedia", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gif, "method 'selectMedia'");
    btnGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia((AppCompatImageView) Utils.castParam(p0, "doClick", 0, "selectMedia", 0));
      }
    });
    // The array lists the buttons as gif, gallery, video, photo, the reverse of the order in which
    // their listeners were set; any code that indexes btnMedias depends on this order.
    target.btnMedias = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.btn_gif, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_gallery, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnMedias'", AppCompatImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBarView target = this.target;
    // The first call nulls target, so a second call on the same binding throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.replyToBar = null;
    target.replyToName = null;
    target.replyToDismiss = null;
    target.replyToSuggestion = null;
    target.commentBar = null;
    target.commentBarInput = null;
    target.btnToggle = null;
    target.txtInput = null;
    target.btnPost = null;
    target.mediaContainer = null;
    target.btnMediaClose = null;
    target.mediaImage = null;
    target.mediaVideo = null;
    target.mediaDivider = null;
    target.progressBar = null;
    target.btnMedias = null;

    // Each anonymous listener captures the final target, so removing the listeners also drops the
    // views' references back to the target.
    replyToDismissView.setOnClickListener(null);
    replyToDismissView = null;
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnMediaCloseView.setOnClickListener(null);
    btnMediaCloseView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnGifView.setOnClickListener(null);
    btnGifView = null;
  }
}
