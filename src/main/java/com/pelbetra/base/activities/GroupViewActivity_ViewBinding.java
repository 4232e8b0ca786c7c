/*
 * Binds a group view screen to its GroupViewActivity: twenty-four fields get views from the
 * layout, and five views get click listeners that call back into the activity. The overlay calls
 * onPostOverlayClicked. The four post-type views (text, image, video, library) all call
 * onPostTabClicked, passing the clicked view so the activity can tell them apart. The listener
 * views are also kept here so unbind can detach them. unbind clears the activity's fields and the
 * listeners, and throws if called twice.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class GroupViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private GroupViewActivity target;

  /**
   * These five views carry click listeners. They are kept only so that unbind can remove the
   * listeners, because most of them are not stored on the activity.
   */
  private View postOverlayView;
  private View postTextView;
  private View postImageView;
  private View postVideoView;
  private View postLibraryView;

  @UiThread
  public GroupViewActivity_ViewBinding(GroupViewActivity target) {
    // The decor view is the root of the whole window, so this must run after the activity's
    // content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupViewActivity_ViewBinding(final GroupViewActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing or the view has a different class, so a
    // layout change that drops or retypes any of these views fails here at bind time.
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_main_container, "field 'mainContainer'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar, "field 'toolbar'", Toolbar.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_name, "field 'groupName'", TextView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.activity_group_view_group_info, "field 'groupInfo'", TextView.class);
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.activity_group_view_toolbar_menu, "field 'toolbarButton'", ImageButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_view_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    // An untyped lookup, so shadowView is held as a plain View; the same applies to
    // groupHeaderLine below.
    target.shadowView = Utils.findRequiredView(source, R.id.activity_group_view_shadow, "field 'shadowView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_group_view_view_pager, "field 'viewPager'", ViewPager.class);
    target.groupHeader = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header, "field 'groupHeader'", FrameLayout.class);
    target.groupHeaderImage = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_image, "field 'groupHeaderImage'", ImageView.class);
    target.groupHeaderContainer = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_container, "field 'groupHeaderContainer'", RelativeLayout.class);
    target.groupHeaderSettings = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_settings, "field 'groupHeaderSettings'", TextView.class);
    target.groupHeaderInvite = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_invite, "field 'groupHeaderInvite'", TextView.class);
    target.groupHeaderShop = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_shop, "field 'groupHeaderShop'", TextView.class);
    target.groupHeaderBio = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_bio, "field 'groupHeaderBio'", TextView.class);
    target.groupHeaderLine = Utils.findRequiredView(source, R.id.activity_group_view_header_line, "field 'groupHeaderLine'");
    target.groupHeaderName = Utils.findRequiredViewAsType(source, R.id.activity_group_view_header_name, "field 'groupHeaderName'", TextView.class);
    // The overlay is both a bound field and a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.activity_group_view_post_overlay, "field 'postCreationOverlay' and method 'onPostOverlayClicked'");
    target.postCreationOverlay = view;
    postOverlayView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostOverlayClicked();
      }
    });
    target.postCreationBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_content_bar, "field 'postCreationBar'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.activity_group_view_bottom_bar, "field 'bottomBar'", GroupViewBottomBar.class);
    // The four post-type views are not assigned to activity fields; they exist here only as click
    // sources, each routed to onPostTabClicked with the view itself.
    view = Utils.findRequiredView(source, R.id.activity_group_view_post_text, "method 'onPostTabClicked'");
    postTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_group_view_post_image, "method 'onPostTabClicked'");
    postImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_group_view_post_video, "method 'onPostTabClicked'");
    postVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_group_view_post_library, "method 'onPostTabClicked'");
    postLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTabClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twenty-four fields in the same set the constructor assigned; a new bound field
    // needs a matching line here.
    target.slidingPaneLayout = null;
    target.mainContainer = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.nameLayout = null;
    target.groupName = null;
    target.groupInfo = null;
    target.toolbarButton = null;
    target.tabLayout = null;
    target.shadowView = null;
    target.viewPager = null;
    target.groupHeader = null;
    target.groupHeaderImage = null;
    target.groupHeaderContainer = null;
    target.groupHeaderSettings = null;
    target.groupHeaderInvite = null;
    target.groupHeaderShop = null;
    target.groupHeaderBio = null;
    target.groupHeaderLine = null;
    target.groupHeaderName = null;
    target.postCreationOverlay = null;
    target.postCreationBar = null;
    target.bottomBar = null;

    // Each listener captured the target, so removing it is what stops these views from keeping the
    // activity reachable and calling it after unbind.
    postOverlayView.setOnClickListener(null);
    postOverlayView = null;
    postTextView.setOnClickListener(null);
    postTextView = null;
    postImageView.setOnClickListener(null);
    postImageView = null;
    postVideoView.setOnClickListener(null);
    postVideoView = null;
    postLibraryView.setOnClickListener(null);
    postLibraryView = null;
  }
}
