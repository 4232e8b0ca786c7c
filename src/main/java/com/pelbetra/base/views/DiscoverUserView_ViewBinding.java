/*
 * Finds the icon, name and username views of a DiscoverUserView by id and stores them in its
 * fields. unbind nulls those fields and this binding's target, and it throws if called twice. The
 * one-argument constructor searches within the target itself.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class DiscoverUserView_ViewBinding implements Unbinder {
  private DiscoverUserView target;

  @UiThread
  public DiscoverUserView_ViewBinding(DiscoverUserView target) {
    this(target, target);
  }

  @UiThread
  public DiscoverUserView_ViewBinding(DiscoverUserView target, View source) {
    this.target = target;

    // The icon must be an AppCompatRoundedImageView and both name fields TextViews, or the
    // required lookup fails.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.view_discover_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_discover_user_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.view_discover_user_username, "field 'username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.name = null;
    target.username = null;
  }
}
