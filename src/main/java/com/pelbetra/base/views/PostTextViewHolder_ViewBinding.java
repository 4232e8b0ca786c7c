/*
 * Connects PostTextViewHolder to its layout by finding the required TextPostCardView by id under
 * the source view; unbind releases the card field and the holder reference.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostTextViewHolder_ViewBinding implements Unbinder {
  private PostTextViewHolder target;

  @UiThread
  public PostTextViewHolder_ViewBinding(PostTextViewHolder target, View source) {
    this.target = target;

    target.textPostCardView = Utils.findRequiredViewAsType(source, R.id.adapter_post_delegate_text_card, "field 'textPostCardView'", TextPostCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTextViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPostCardView = null;
  }
}
