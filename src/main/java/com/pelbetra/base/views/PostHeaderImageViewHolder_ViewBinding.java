/*
 * ButterKnife binder for PostHeaderImageViewHolder. The constructor finds the card and empty-state
 * views in the source view and assigns them to the holder, and unbind clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostHeaderImageViewHolder_ViewBinding implements Unbinder {
  private PostHeaderImageViewHolder target;

  @UiThread
  public PostHeaderImageViewHolder_ViewBinding(PostHeaderImageViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.adapter_post_header_image_delegate_card, "field 'cardView'", ImagePostCardView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.adapter_post_header_image_delegate_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before its fields are nulled, so a second unbind call throws
    // instead of running again.
    PostHeaderImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.emptyState = null;
  }
}
