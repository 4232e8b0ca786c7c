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
 * Sets SearchUserFragment's zeroStateLayout in the constructor and resets it to null in unbind.
 */
public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  @UiThread
  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    // Uses the same id as the group and tag search bindings, and throws if source lacks a
    // ZeroStateLayout under it.
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFragment target = this.target;
    // Guards against a second unbind: target was nulled by the first, so this one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zeroStateLayout = null;
  }
}
