/*
 * Wires DiscoverHostFragment's view fields and its search click to the inflated layout. The
 * constructor finds each view by id, checks the expected class where one is given, assigns it into
 * the fragment and routes clicks on the search view to search(). unbind nulls the fields, detaches
 * the click listener and drops the target, so calling it twice throws IllegalStateException.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;

public class DiscoverHostFragment_ViewBinding implements Unbinder {
  private DiscoverHostFragment target;

  /**
   * A separate reference to the search view, so unbind can still remove its listener after the
   * fragment's searchView field has been nulled.
   */
  private View searchClickView;

  @UiThread
  public DiscoverHostFragment_ViewBinding(final DiscoverHostFragment target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_discover_host_search, "field 'searchView' and method 'search'");
    target.searchView = view;
    searchClickView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in the same burst as
    // one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_search_icon, "field 'searchIcon'", ImageView.class);
    target.tabStripContainer = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_tab_strip_container, "field 'tabStripContainer'", RelativeLayout.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_tab_strip, "field 'tabStrip'", SmartTabLayout.class);
    // The shadow views are looked up without a class check because the fragment holds them as
    // plain View fields.
    target.tabStripShadowLeft = Utils.findRequiredView(source, R.id.fragment_discover_host_tab_strip_shadow_left, "field 'tabStripShadowLeft'");
    target.tabStripShadowRight = Utils.findRequiredView(source, R.id.fragment_discover_host_tab_strip_shadow_right, "field 'tabStripShadowRight'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_discover_host_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverHostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbarLayout = null;
    target.searchView = null;
    target.searchIcon = null;
    target.tabStripContainer = null;
    target.tabStrip = null;
    target.tabStripShadowLeft = null;
    target.tabStripShadowRight = null;
    target.viewPager = null;

    // Removing the listener stops a late click from calling search() on a fragment whose view
    // fields are now null.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
