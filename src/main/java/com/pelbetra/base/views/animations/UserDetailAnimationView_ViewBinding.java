/*
 * Wires a UserDetailAnimationView to its layout. It finds cover, button, name, handle and icon by
 * id, checks that each has the expected type and assigns it to the view's fields, failing if any
 * is missing. Button and icon also get debounced click listeners that forward to onButtonClick and
 * onIconClick. Their views are kept so that unbind can remove those listeners.
 */
package com.pelbetra.base.views.animations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserDetailAnimationView_ViewBinding implements Unbinder {
  private UserDetailAnimationView target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View buttonView;
  private View iconView;

  @UiThread
  public UserDetailAnimationView_ViewBinding(UserDetailAnimationView target) {
    this(target, target);
  }

  @UiThread
  public UserDetailAnimationView_ViewBinding(final UserDetailAnimationView target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.detail_cover, "field 'cover'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.detail_button, "field 'button' and method 'onButtonClick'");
    target.button = Utils.castView(view, R.id.detail_button, "field 'button'", AppCompatImageView.class);
    buttonView = view;
    // The debouncing listener ignores clicks that arrive before the current click has been handled
    // on the main thread, so rapid taps do not fire onButtonClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'name'", AppCompatTextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.detail_handle, "field 'handle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.detail_icon, "field 'icon' and method 'onIconClick'");
    target.icon = Utils.castView(view, R.id.detail_icon, "field 'icon'", AppCompatRoundedImageView.class);
    iconView = view;
    // Same debounced forwarding for the icon, which hands the user and icon view to the listener
    // through onIconClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailAnimationView target = this.target;
    // Guards against a second unbind, since the fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.button = null;
    target.name = null;
    target.handle = null;
    target.icon = null;

    // Detaches the listeners so they no longer hold a reference to the target view.
    buttonView.setOnClickListener(null);
    buttonView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
