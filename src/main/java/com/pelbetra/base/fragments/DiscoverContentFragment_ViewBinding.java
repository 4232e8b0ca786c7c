/*
 * Connects DiscoverContentFragment's two view fields to the inflated layout: the constructor finds
 * the swipe-refresh layout and the recycler view by id, checks their classes and stores them in
 * the fragment. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class DiscoverContentFragment_ViewBinding implements Unbinder {
  private DiscoverContentFragment target;

  @UiThread
  public DiscoverContentFragment_ViewBinding(DiscoverContentFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, at bind time, rather than later in the
    // fragment.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_content_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_content_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
