/*
 * Connects a GroupActionButton to its container, button and settings views by resource id, and
 * disconnects them again. unbind nulls those fields and throws if it is called a second time.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupActionButton_ViewBinding implements Unbinder {
  private GroupActionButton target;

  @UiThread
  public GroupActionButton_ViewBinding(GroupActionButton target) {
    // The button is both the target and the view to search, because it inflates its children into
    // itself.
    this(target, target);
  }

  @UiThread
  public GroupActionButton_ViewBinding(GroupActionButton target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the expected class. The field name is
    // used in the message.
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.view_group_action_button_container, "field 'buttonContainer'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.view_group_action_button, "field 'button'", AppCompatImageView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.view_group_action_settings, "field 'settings'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActionButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw "Bindings already cleared." instead
    // of nulling the fields again.
    this.target = null;

    target.buttonContainer = null;
    target.button = null;
    target.settings = null;
  }
}
