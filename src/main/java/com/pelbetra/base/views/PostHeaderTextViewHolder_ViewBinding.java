/*
 * ButterKnife binder for PostHeaderTextViewHolder. On construction it looks up the text card and
 * empty-state label in the source view and stores them in the holder, and unbind sets them back to
 * null. A missing id or a view of the wrong type makes the lookup throw.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostHeaderTextViewHolder_ViewBinding implements Unbinder {
  private PostHeaderTextViewHolder target;

  @UiThread
  public PostHeaderTextViewHolder_ViewBinding(PostHeaderTextViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.adapter_post_header_text_delegate_card, "field 'cardView'", TextPostCardView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.adapter_post_header_text_delegate_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored target first means a repeated unbind call fails with an exception rather
    // than nulling the fields twice.
    PostHeaderTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.emptyState = null;
  }
}
