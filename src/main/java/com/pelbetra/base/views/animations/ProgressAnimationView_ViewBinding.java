/*
 * Finds the bar child of a ProgressAnimationView by id, failing if it is absent, and stores it in
 * the view's field; unbind clears that field and can run only once.
 */
package com.pelbetra.base.views.animations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ProgressAnimationView_ViewBinding implements Unbinder {
  private ProgressAnimationView target;

  @UiThread
  public ProgressAnimationView_ViewBinding(ProgressAnimationView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ProgressAnimationView_ViewBinding(ProgressAnimationView target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressAnimationView target = this.target;
    // A second unbind call is rejected with an exception, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
  }
}
