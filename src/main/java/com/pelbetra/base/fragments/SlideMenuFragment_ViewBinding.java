/*
 * Connects a SlideMenuFragment's view fields to views in an inflated layout and sends clicks on
 * ten menu entries to the fragment's two click handlers. The constructor first assigns the plain
 * fields, then gives each clickable entry a debouncing listener and keeps it in its own private
 * field, and finally builds the two button arrays from the same ids. unbind reverses this by
 * clearing the fragment's view fields, removing every listener and dropping the stored views.
 * unbind may run only once: a second call finds no target and throws.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SlideMenuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SlideMenuFragment target;

  /**
   * Each view field from here on holds one clickable entry so unbind can remove the listener set
   * on it. The first five hold profile, settings, invite, search and shop; the last five hold
   * terms of service, privacy policy, data policy, help center and log out.
   */
  private View view2131231198;

  private View view2131231200;

  private View view2131231197;

  private View view2131231199;

  private View view2131231201;

  private View view2131231212;

  private View view2131231209;

  private View view2131231203;

  private View view2131231206;

  private View view2131231207;

  /**
   * Must run on the UI thread. Every lookup searches below source and is required, so ButterKnife
   * raises an error that quotes the description string, such as "field 'name'", when an id is
   * missing or the view has the wrong type.
   */
  @UiThread
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    // Reused for each clickable entry: it holds the lookup result just long enough to be stored in
    // that entry's field and given its listener.
    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_container, "field 'container'", RelativeLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_background_image, "field 'backgroundImage'", AppCompatImageView.class);
    // backgroundTriangle and groupsDivider are bound as plain View with no type check, so any view
    // type in the layout will do.
    target.backgroundTriangle = Utils.findRequiredView(source, R.id.fragment_slide_menu_background_triangle, "field 'backgroundTriangle'");
    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_username, "field 'username'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.statsAdded = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_added, "field 'statsAdded'", TextView.class);
    target.statsNotifying = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_stats_notifying, "field 'statsNotifying'", TextView.class);
    target.groupsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_slide_menu_groups_container, "field 'groupsContainer'", LinearLayout.class);
    target.groupsDivider = Utils.findRequiredView(source, R.id.fragment_slide_menu_groups_divider, "field 'groupsDivider'");
    // All five primary entries share this pattern and one handler. castParam casts the clicked
    // view to TextView and fails with a message naming doClick and onPrimaryButtonClick if it is
    // some other type. The debouncing listener drops a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_profile, "method 'onPrimaryButtonClick'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // listener keeps the fragment reachable until unbind removes it.
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_settings, "method 'onPrimaryButtonClick'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_invite, "method 'onPrimaryButtonClick'");
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_search, "method 'onPrimaryButtonClick'");
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_btn_shop, "method 'onPrimaryButtonClick'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onPrimaryButtonClick", 0));
      }
    });
    // The five secondary entries follow the same pattern but call onSecondaryButtonClick. The
    // clicked view is the only argument, so it is the only thing that tells the entries apart.
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_terms_of_service, "method 'onSecondaryButtonClick'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_privacy_policy, "method 'onSecondaryButtonClick'");
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_data_policy, "method 'onSecondaryButtonClick'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_help_center, "method 'onSecondaryButtonClick'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_slide_menu_log_out, "method 'onSecondaryButtonClick'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick(Utils.<TextView>castParam(p0, "doClick", 0, "onSecondaryButtonClick", 0));
      }
    });
    // Looks up the same five ids a second time and builds buttonsPrimary in the order profile,
    // settings, invite, search, shop. Reordering the ids here changes which index each entry has
    // in the array.
    target.buttonsPrimary = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_profile, "field 'buttonsPrimary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_settings, "field 'buttonsPrimary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_invite, "field 'buttonsPrimary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_search, "field 'buttonsPrimary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_btn_shop, "field 'buttonsPrimary'", TextView.class));
    // buttonsSecondary is built the same way, in the order terms of service, privacy policy, data
    // policy, help center, log out.
    target.buttonsSecondary = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_terms_of_service, "field 'buttonsSecondary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_privacy_policy, "field 'buttonsSecondary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_data_policy, "field 'buttonsSecondary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_help_center, "field 'buttonsSecondary'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.fragment_slide_menu_log_out, "field 'buttonsSecondary'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuFragment target = this.target;
    // A second call fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call fails fast instead of
    // partly repeating the work.
    this.target = null;

    // After this block the fragment no longer refers to any view in the layout, including the two
    // button arrays.
    target.container = null;
    target.backgroundImage = null;
    target.backgroundTriangle = null;
    target.name = null;
    target.username = null;
    target.userIcon = null;
    target.statsAdded = null;
    target.statsNotifying = null;
    target.groupsContainer = null;
    target.groupsDivider = null;
    target.buttonsPrimary = null;
    target.buttonsSecondary = null;

    // Each entry's listener is removed before its field is cleared. Otherwise the view would keep
    // the anonymous listener, and with it the fragment, reachable.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
  }
}
