/*
 * Connects a TabBarView to the views inside a source view. The constructor looks up each required
 * child by id, stores some of them in the target's fields, and installs click or touch listeners
 * that forward to the target's handler methods. Each view that gets a listener is also kept in a
 * field of this binding. unbind() reverses this by nulling the target's fields and detaching every
 * listener it installed, and it may run only once per binding.
 */
package com.pelbetra.base.views;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TabBarView_ViewBinding implements Unbinder {
  private TabBarView target;

  /**
   * Fields like this one keep the views that received a listener, so unbind() can detach exactly
   * those; this one gets the video button, and view2131362408 gets the overlay.
   */
  private View view2131362404;

  private View view2131362408;

  private View view2131362403;

  private View view2131362406;

  private View view2131362414;

  private View view2131362402;

  private View view2131362415;

  private View view2131362416;

  private View view2131362410;

  private View view2131362400;

  private View view2131362401;

  /**
   * Uses the target itself as the hierarchy to search, so the TabBarView's children must already
   * be inflated.
   */
  @UiThread
  public TabBarView_ViewBinding(TabBarView target) {
    this(target, target);
  }

  /**
   * Every lookup is required, so a layout lacking any of these ids makes construction fail, and
   * the quoted field or method description names what was expected.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TabBarView_ViewBinding(final TabBarView target, View source) {
    this.target = target;

    View view;
    // The overlay is stored twice: in target.overlay for the view, and in a field here so unbind()
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_tab_bar_post_overlay, "field 'overlay' and method 'onOverlayClick'");
    target.overlay = view;
    view2131362408 = view;
    // The debounced listener keeps a burst of quick taps from each firing the handler; every one
    // of these listeners just calls the matching no-argument method on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlayClick();
      }
    });
    target.postCreationBar = Utils.findRequiredViewAsType(source, R.id.view_tab_bar_post_creation_bar, "field 'postCreationBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_tab_bar_feed, "method 'onFeedClick'");
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_discover, "method 'onDiscoverClick'");
    view2131362406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_create, "method 'onCreateClick'");
    view2131362414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_activity, "method 'onActivityClick'");
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_user, "method 'onProfileClick'");
    view2131362415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_text, "method 'onCreateTextClick'");
    view2131362416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_image, "method 'onCreateImageClick'");
    view2131362410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_video, "method 'onCreateVideoClick'");
    view2131362404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_bar_library, "method 'onCreateGalleryClick'");
    view2131362400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateGalleryClick();
      }
    });
    // The bottom bar gets a touch listener rather than a click listener; the MotionEvent is
    // dropped, and the boolean the target returns decides whether Android treats the touch as
    // consumed.
    view = Utils.findRequiredView(source, R.id.view_tab_bar_bottom_bar, "method 'onTouch'");
    view2131362401 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    // The five tab buttons are looked up again, this time as AppCompatImageButton, and packed in a
    // fixed order: feed, discover, create, activity, user, so tabButtons[2] is the create button;
    // a tab of another type makes binding fail here.
    target.tabButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.view_tab_bar_feed, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_discover, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_create, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_activity, "field 'tabButtons'", AppCompatImageButton.class), Utils.findRequiredViewAsType(source, R.id.view_tab_bar_user, "field 'tabButtons'", AppCompatImageButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first means a second unbind() call hits the null check and
    // throws instead of touching views that were already released.
    TabBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlay = null;
    target.postCreationBar = null;
    target.tabButtons = null;

    // Each anonymous listener holds the target, so detaching them stops a view that outlives the
    // binding from keeping the TabBarView reachable.
    view2131362408.setOnClickListener(null);
    view2131362408 = null;
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
    view2131362406.setOnClickListener(null);
    view2131362406 = null;
    view2131362414.setOnClickListener(null);
    view2131362414 = null;
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131362415.setOnClickListener(null);
    view2131362415 = null;
    view2131362416.setOnClickListener(null);
    view2131362416 = null;
    view2131362410.setOnClickListener(null);
    view2131362410 = null;
    view2131362404.setOnClickListener(null);
    view2131362404 = null;
    view2131362400.setOnClickListener(null);
    view2131362400 = null;
    // The bottom bar had a touch listener, so it is cleared with setOnTouchListener rather than
    // setOnClickListener.
    view2131362401.setOnTouchListener(null);
    view2131362401 = null;
  }
}
