// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SearchGroupFragment's single zeroStateLayout field and clears it again on unbind.
 */
public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  @UiThread
  public SearchGroupFragment_ViewBinding(SearchGroupFragment target, View source) {
    this.target = target;

    // This id is the same one that the tag and user search bindings look up. Each layout bound
    // here must hold a ZeroStateLayout with it, or this call throws.
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupFragment target = this.target;
    // A repeated unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zeroStateLayout = null;
  }
}
