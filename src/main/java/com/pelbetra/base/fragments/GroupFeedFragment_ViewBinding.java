// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills GroupFeedFragment's swipeRefresh and zeroStateLayout fields from views under source, and
 * nulls them on unbind. After unbind this binding cannot be used again.
 */
public class GroupFeedFragment_ViewBinding implements Unbinder {
  private GroupFeedFragment target;

  @UiThread
  public GroupFeedFragment_ViewBinding(GroupFeedFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if source has no view with this id or that view is not a
    // SwipeRefreshLayout; the quoted field name goes into the error message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_group_feed_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
