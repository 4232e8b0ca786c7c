/*
 * Butter Knife binding for FeedFragment. The constructor looks up four required views in the
 * inflated source view and stores them in the fragment's fields. unbind nulls those same fields so
 * the fragment stops holding the view hierarchy. The target reference is cleared on the first
 * unbind, so unbind must follow construction and may run only once.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is absent from the layout or the view is not of
    // the given class, rather than leaving a null field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.fragment_feed_appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.fragment_feed_toolbar_logo, "field 'toolbarImage'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_feed_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_feed_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbarImage = null;
    target.swipeRefresh = null;
    target.zeroStateLayout = null;
  }
}
