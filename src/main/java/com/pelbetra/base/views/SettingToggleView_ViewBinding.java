// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the three child views of a SettingToggleView by id and clears them again on unbind. The
 * fields are assigned directly on the target, so they cannot be private there.
 */
public class SettingToggleView_ViewBinding implements Unbinder {
  private SettingToggleView target;

  @UiThread
  public SettingToggleView_ViewBinding(SettingToggleView target) {
    // Uses the target itself as the root to search, so the ids must belong to its own children.
    this(target, target);
  }

  @UiThread
  public SettingToggleView_ViewBinding(SettingToggleView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is what that error message reports.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_label, "field 'labelView'", TextView.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_switch, "field 'toggleSwitch'", SwitchCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_setting_toggle_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingToggleView target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.toggleSwitch = null;
    target.progressBar = null;
  }
}
