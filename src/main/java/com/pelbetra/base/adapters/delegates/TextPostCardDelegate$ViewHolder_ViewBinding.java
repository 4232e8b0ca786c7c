/*
 * Binds the two views of a TextPostCardDelegate.ViewHolder from its item view and releases them
 * later, following the ButterKnife Unbinder contract. The constructor looks up each view by id and
 * expected class, and it fails with the quoted field name if a view is missing. unbind clears both
 * fields and can run only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.DiscoverPostTextView;
import com.pelbetra.base.views.DiscoverUserView;

public class TextPostCardDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TextPostCardDelegate.ViewHolder target;

  @UiThread
  public TextPostCardDelegate$ViewHolder_ViewBinding(TextPostCardDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_text_post_card_user_view, "field 'userView'", DiscoverUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_text_post_card_text_view, "field 'postTextView'", DiscoverPostTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPostCardDelegate.ViewHolder target = this.target;
    // A second unbind finds the stored target already null and throws instead of succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.postTextView = null;
  }
}
