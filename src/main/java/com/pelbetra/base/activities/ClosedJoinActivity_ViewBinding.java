/*
 * Butter Knife binding that looks up the icon view and the close button in the activity's view
 * tree and wires a debounced click on the button to close(); unbind releases these references.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ClosedJoinActivity_ViewBinding implements Unbinder {
  private ClosedJoinActivity target;

  /**
   * Keeps the close button so unbind can detach its click listener.
   */
  private View view2131230956;

  @UiThread
  public ClosedJoinActivity_ViewBinding(ClosedJoinActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClosedJoinActivity_ViewBinding(final ClosedJoinActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the view is missing or has the wrong type.
    target.mAppIconImageView = Utils.findRequiredViewAsType(source, R.id.activity_closed_join_app_icon, "field 'mAppIconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosedJoinActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppIconImageView = null;

    // Detaching the listener drops its reference to the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
