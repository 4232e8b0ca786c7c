/*
 * Binds the eight SettingToggleView fields of MobileNotificationsActivity to views found by id
 * under a root view, and nulls them on unbind. The ids match those in the activity's @BindView
 * annotations, so changing an id in one place means changing it in the other. A missing view or
 * one of another class makes findRequiredViewAsType throw during construction. The quoted field
 * name is only used in that error message.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;

public class MobileNotificationsActivity_ViewBinding implements Unbinder {
  private MobileNotificationsActivity target;

  @UiThread
  public MobileNotificationsActivity_ViewBinding(MobileNotificationsActivity target) {
    // The decor view is the root searched when no source view is given, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileNotificationsActivity_ViewBinding(MobileNotificationsActivity target,
      View source) {
    this.target = target;

    // The order of these lookups does not matter, but each id must exist in the inflated layout or
    // construction fails at that line.
    target.toggleFollowers = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_followers, "field 'toggleFollowers'", SettingToggleView.class);
    target.toggleFollowersVerified = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_verified_followers, "field 'toggleFollowersVerified'", SettingToggleView.class);
    target.toggleMention = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_user_mentions, "field 'toggleMention'", SettingToggleView.class);
    target.toggleLike = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_like_from_member, "field 'toggleLike'", SettingToggleView.class);
    target.toggleLikeVerified = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_like_from_verified, "field 'toggleLikeVerified'", SettingToggleView.class);
    target.toggleComment = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_comment_from_member, "field 'toggleComment'", SettingToggleView.class);
    target.toggleCommentVerified = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_comment_from_verified, "field 'toggleCommentVerified'", SettingToggleView.class);
    target.toggleFeatured = Utils.findRequiredViewAsType(source, R.id.activity_mobile_notifications_switch_featured_post, "field 'toggleFeatured'", SettingToggleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field first means a repeated unbind throws
    // IllegalStateException instead of running again.
    MobileNotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding views after unbinding.
    target.toggleFollowers = null;
    target.toggleFollowersVerified = null;
    target.toggleMention = null;
    target.toggleLike = null;
    target.toggleLikeVerified = null;
    target.toggleComment = null;
    target.toggleCommentVerified = null;
    target.toggleFeatured = null;
  }
}
