/*
 * Binds the eight child views of a UserActivityFollowView to its fields by id, and clears them in
 * unbind(), which may run only once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserActivityFollowView_ViewBinding implements Unbinder {
  private UserActivityFollowView target;

  /**
   * Uses the view itself as the hierarchy to search, which matches how the view inflates its
   * layout into itself.
   */
  @UiThread
  public UserActivityFollowView_ViewBinding(UserActivityFollowView target) {
    this(target, target);
  }

  @UiThread
  public UserActivityFollowView_ViewBinding(UserActivityFollowView target, View source) {
    this.target = target;

    // Typed lookups fail if the id is missing or the child is not of the stated class; element and
    // line are looked up as plain View, so any view type is accepted for them.
    target.cover = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_cover, "field 'cover'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_username, "field 'username'", TextView.class);
    target.element = Utils.findRequiredView(source, R.id.view_user_activity_follow_element, "field 'element'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.line = Utils.findRequiredView(source, R.id.view_user_activity_follow_line, "field 'line'");
    target.biography = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_biography, "field 'biography'", LinkedTextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.view_user_activity_follow_no_content, "field 'noContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind() throw, and target is cleared before its fields.
    UserActivityFollowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, a redraw with a user set would dereference these null fields, so the view
    // must not be drawn again until it is bound anew.
    target.cover = null;
    target.name = null;
    target.username = null;
    target.element = null;
    target.icon = null;
    target.line = null;
    target.biography = null;
    target.noContent = null;
  }
}
