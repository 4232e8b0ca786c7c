/*
 * Looks up the biography fragment's two views in the inflated layout and assigns them, and unbind
 * clears them again. There are no listeners to detach. A second unbind throws because target is
 * already null.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;

public class UserBiographyFragment_ViewBinding implements Unbinder {
  private UserBiographyFragment target;

  @UiThread
  public UserBiographyFragment_ViewBinding(UserBiographyFragment target, View source) {
    this.target = target;

    target.noContent = Utils.findRequiredViewAsType(source, R.id.fragment_user_biography_no_content, "field 'noContent'", TextView.class);
    target.userBiography = Utils.findRequiredViewAsType(source, R.id.fragment_user_biography_text, "field 'userBiography'", LinkedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBiographyFragment target = this.target;
    // Throws if bindings were already cleared, so unbind can succeed at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noContent = null;
    target.userBiography = null;
  }
}
