/*
 * Binds UserFragment's view fields to views in the inflated layout by id and clears them again on
 * unbind. Each lookup fails if the view is missing, and the typed lookups also fail if the view
 * has the wrong type.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.UserDetailAnimationView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when a required view cannot be
    // found or cast.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_user_root_view, "field 'rootView'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.userHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fragment_user_header_container, "field 'userHeaderContainer'", FrameLayout.class);
    target.userDetailView = Utils.findRequiredViewAsType(source, R.id.fragment_user_detail_view, "field 'userDetailView'", UserDetailAnimationView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_smart_tab, "field 'tabLayout'", SmartTabLayout.class);
    // shadowView is a plain View, so the untyped lookup is enough.
    target.shadowView = Utils.findRequiredView(source, R.id.fragment_user_shadow, "field 'shadowView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_user_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.rootView = null;
    target.appBarLayout = null;
    target.userHeaderContainer = null;
    target.userDetailView = null;
    target.tabLayout = null;
    target.shadowView = null;
    target.viewPager = null;
  }
}
