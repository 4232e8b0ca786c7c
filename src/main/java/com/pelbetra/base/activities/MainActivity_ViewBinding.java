/*
 * Binds MainActivity's drawer, main content, view pager and tab bar fields to views found by id
 * under a root view, and nulls them again on unbind. findRequiredViewAsType throws when a view is
 * absent or of another class, using the quoted field name in its message.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.slideMenu = Utils.findRequiredViewAsType(source, R.id.activity_main_drawer_layout, "field 'slideMenu'", DrawerLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.activity_main_main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'viewPager'", StaticViewPager.class);
    target.tabBarView = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_bar_view, "field 'tabBarView'", TabBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException rather than clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideMenu = null;
    target.mainContent = null;
    target.viewPager = null;
    target.tabBarView = null;
  }
}
