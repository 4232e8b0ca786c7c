/*
 * Butter Knife binding for ForgotPasswordFragment. The constructor fills three view fields and
 * wires two click handlers: the reset button calls reset() and the sign-in view calls signin().
 * unbind nulls the fields and removes both listeners, so neither the views nor the fragment keep a
 * reference to each other.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View view2131231343;

  private View view2131231375;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetPassword'", TextView.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", AppCompatEditText.class);
    // One lookup serves both the resetButton field and its click handler; castView then checks
    // that the view is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.reset_button, "field 'resetButton' and method 'reset'");
    target.resetButton = Utils.castView(view, R.id.reset_button, "field 'resetButton'", AppCompatButton.class);
    view2131231343 = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one, so a
    // double tap calls reset() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'signin'");
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because signin takes a View parameter.
        target.signin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPassword = null;
    target.emailAddress = null;
    target.resetButton = null;

    // Clearing the listeners drops the anonymous classes, which hold the final target, so the
    // fragment is not kept alive by its views.
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
  }
}
