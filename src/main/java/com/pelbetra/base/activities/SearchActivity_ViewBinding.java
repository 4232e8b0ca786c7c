// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.activity_search_app_bar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_search_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_search_view_pager, "field 'viewPager'", ViewPager.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.activity_search_search_bar, "field 'searchBar'", LinearLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.activity_search_search_icon, "field 'searchIcon'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.activity_search_search_text, "field 'searchEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.searchBar = null;
    target.searchIcon = null;
    target.searchEditText = null;
  }
}
