/*
 * Binds the activity fragment's views from an inflated layout. The constructor looks up each
 * required view by id and stores it in the target's fields. It also wires a debounced click on the
 * refresh view to onNewActivityTapped. unbind nulls those fields and removes the listener, and it
 * can run only once per binding.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View navRefreshView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.fragment_activity_title, "field 'navTitle'", TextView.class);
    View view;
    // This one lookup serves both the field and the click handler, so the view is kept in
    // navRefreshView for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_activity_refresh, "field 'navRefresh' and method 'onNewActivityTapped'");
    target.navRefresh = Utils.castView(view, R.id.fragment_activity_refresh, "field 'navRefresh'", TextView.class);
    navRefreshView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNewActivityTapped();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_activity_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_activity_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;
    target.navTitle = null;
    target.navRefresh = null;
    target.swipeRefresh = null;
    target.zeroStateLayout = null;

    // Removing the listener drops the anonymous handler's reference to the fragment.
    navRefreshView.setOnClickListener(null);
    navRefreshView = null;
  }
}
