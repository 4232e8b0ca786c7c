/*
 * Looks up the single post frame of an ActivityPostViewHolder row by id and assigns it to the
 * holder. unbind nulls the field and the target, and a second unbind throws IllegalStateException.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ActivityPostDelegate$ActivityPostViewHolder_ViewBinding implements Unbinder {
  private ActivityPostDelegate.ActivityPostViewHolder target;

  @UiThread
  public ActivityPostDelegate$ActivityPostViewHolder_ViewBinding(ActivityPostDelegate.ActivityPostViewHolder target, View source) {
    this.target = target;

    // Throws, naming postLayout, when the id is missing or the view is not a FrameLayout.
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_create_post_frame, "field 'postLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPostDelegate.ActivityPostViewHolder target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postLayout = null;
  }
}
