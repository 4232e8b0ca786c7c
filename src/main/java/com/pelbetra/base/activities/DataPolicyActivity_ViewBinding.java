/*
 * Binds and releases DataPolicyActivity's single text view: the constructor looks it up under the
 * given root, by default the window's decor view, and unbind clears it, throwing if called a
 * second time.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class DataPolicyActivity_ViewBinding implements Unbinder {
  private DataPolicyActivity target;

  @UiThread
  public DataPolicyActivity_ViewBinding(DataPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataPolicyActivity_ViewBinding(DataPolicyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.dataText = Utils.findRequiredViewAsType(source, R.id.activity_data_policy_text, "field 'dataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataText = null;
  }
}
