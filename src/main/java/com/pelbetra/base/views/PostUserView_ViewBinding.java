/*
 * Connects PostUserView to its four child views by looking each one up by id under the source view
 * and storing it in the matching field; unbind nulls the four fields and the target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class PostUserView_ViewBinding implements Unbinder {
  private PostUserView target;

  @UiThread
  public PostUserView_ViewBinding(PostUserView target) {
    // The view is its own search root because init inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public PostUserView_ViewBinding(PostUserView target, View source) {
    this.target = target;

    // Each view is required, so a layout missing any of these ids makes the lookup fail with the
    // quoted field name in its message.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_name, "field 'name'", AppCompatTextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_post_user_username, "field 'username'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.view_post_user_user_description, "field 'description'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.name = null;
    target.username = null;
    target.description = null;
  }
}
