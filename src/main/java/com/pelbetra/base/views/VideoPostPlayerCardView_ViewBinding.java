/*
 * Connects a VideoPostPlayerCardView to its child views. The constructor looks up each id under a
 * source view, checks the view's type where needed and stores it in the card's package-visible
 * field. unbind clears those fields exactly once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class VideoPostPlayerCardView_ViewBinding implements Unbinder {
  private VideoPostPlayerCardView target;

  @UiThread
  public VideoPostPlayerCardView_ViewBinding(VideoPostPlayerCardView target) {
    // With no separate source, the card itself is the root searched for its children.
    this(target, target);
  }

  @UiThread
  public VideoPostPlayerCardView_ViewBinding(VideoPostPlayerCardView target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted field name only labels that error.
    target.processingView = Utils.findRequiredView(source, R.id.view_video_post_player_card_processing, "field 'processingView'");
    // The AsType variant also checks that the found view is a CardView before assigning it.
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_video_post_card_container, "field 'cardContainer'", CardView.class);
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.postVideoView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_video_view, "field 'postVideoView'", PostVideoView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_text, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_video_post_card_url, "field 'postUrlView'", PostUrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPostPlayerCardView target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the card's fields, so this binding keeps no reference to
    // the view.
    this.target = null;

    target.processingView = null;
    target.cardContainer = null;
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
