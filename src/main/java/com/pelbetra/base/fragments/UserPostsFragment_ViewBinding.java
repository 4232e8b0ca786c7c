// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills UserPostsFragment's zeroStateLayout and swipeRefresh fields from the view tree, and nulls
 * them on unbind.
 */
public class UserPostsFragment_ViewBinding implements Unbinder {
  private UserPostsFragment target;

  @UiThread
  public UserPostsFragment_ViewBinding(UserPostsFragment target, View source) {
    this.target = target;

    // The zero-state view is looked up first. If it is missing or of the wrong type, this throws
    // and swipeRefresh is never set.
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_posts_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_user_posts_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostsFragment target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zeroStateLayout = null;
    target.swipeRefresh = null;
  }
}
