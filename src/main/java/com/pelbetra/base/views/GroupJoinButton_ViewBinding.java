/*
 * Connects a GroupJoinButton to its background layout, lock icon and text views by resource id,
 * and disconnects them again. unbind nulls the three fields and throws if it is called twice.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupJoinButton_ViewBinding implements Unbinder {
  private GroupJoinButton target;

  @UiThread
  public GroupJoinButton_ViewBinding(GroupJoinButton target) {
    // The button searches its own children, because init inflates the layout into itself.
    this(target, target);
  }

  @UiThread
  public GroupJoinButton_ViewBinding(GroupJoinButton target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has a different
    // class.
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.view_group_join_background, "field 'backgroundLayout'", RelativeLayout.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.view_group_join_lock, "field 'lockIcon'", AppCompatImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_group_join_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.backgroundLayout = null;
    target.lockIcon = null;
    target.textView = null;
  }
}
