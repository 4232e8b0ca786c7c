package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ZeroStateLayout_ViewBinding implements Unbinder {
  private ZeroStateLayout target;

  @UiThread
  public ZeroStateLayout_ViewBinding(ZeroStateLayout target) {
    this(target, target);
  }

  @UiThread
  public ZeroStateLayout_ViewBinding(ZeroStateLayout target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.zero_state_layout_text, "field 'textView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.zero_state_layout_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroStateLayout target = this.target;
    // Unbinding twice throws; otherwise the target is dropped and both fields nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.recyclerView = null;
  }
}
