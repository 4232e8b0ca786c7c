/*
 * Binds a TextPostCardView's nine view fields to children of a source view, looked up by id, and
 * clears them again in unbind(). No listeners are installed, so unbinding only nulls fields. It
 * can be done once, and any later call throws.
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

public class TextPostCardView_ViewBinding implements Unbinder {
  private TextPostCardView target;

  /**
   * Searches the card itself, so the card's layout must already be inflated.
   */
  @UiThread
  public TextPostCardView_ViewBinding(TextPostCardView target) {
    this(target, target);
  }

  /**
   * Each lookup is required; a missing id or a child of the wrong type makes the constructor fail
   * with the quoted field name in the message, and the fields after it stay unset.
   */
  @UiThread
  public TextPostCardView_ViewBinding(TextPostCardView target, View source) {
    this.target = target;

    target.processingView = Utils.findRequiredView(source, R.id.view_text_post_card_processing, "field 'processingView'");
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_container, "field 'cardContainer'", CardView.class);
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_text_view, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_url, "field 'postUrlView'", PostUrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes any repeated call fail at the null check.
    TextPostCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the getters in TextPostCardView return null for every bound view.
    target.processingView = null;
    target.cardContainer = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
