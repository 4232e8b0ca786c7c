/*
 * Connects SignInFragment's fields and click handlers to the views of its layout, and undoes that
 * in unbind. The constructor looks up each view by id and stores the typed views into the
 * fragment's fields. It also keeps the four clickable views so unbind can detach their listeners.
 * Clicks on the sign in, Twitter, Facebook and forgot password views call the fragment's matching
 * methods.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SignInFragment target;

  private View signInButtonView;
  private View twitterButtonView;
  private View facebookButtonView;
  private View forgotPasswordView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method, for the error raised when a view with that id is
    // missing or has the wrong type.
    target.email = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_email, "field 'email'", AppCompatEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_password, "field 'password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_sign_in, "field 'signInButton' and method 'onClickSignInEmail'");
    target.signInButton = Utils.castView(view, R.id.fragment_sign_in_sign_in, "field 'signInButton'", AppCompatButton.class);
    signInButtonView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not start two sign ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button before being handed to onClickSignInEmail.
        target.onClickSignInEmail(Utils.<Button>castParam(p0, "doClick", 0, "onClickSignInEmail", 0));
      }
    });
    target.signIn = Utils.findRequiredViewAsType(source, R.id.fragment_sign_in_sign_in_text, "field 'signIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_twitter, "method 'onClickSignInTwitter'");
    twitterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignInTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_facebook, "method 'onClickSignInFacebook'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignInFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sign_in_forgot_password, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second call throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.signInButton = null;
    target.signIn = null;

    // Listeners are removed so the views no longer call back into the fragment.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
