/*
 * Connects PostImageViewHolder to its layout: the constructor finds the required card view by id
 * under the source view and stores it in the holder's field, and unbind releases that field and
 * the holder.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostImageViewHolder_ViewBinding implements Unbinder {
  private PostImageViewHolder target;

  @UiThread
  public PostImageViewHolder_ViewBinding(PostImageViewHolder target, View source) {
    this.target = target;

    target.imagePostCardView = Utils.findRequiredViewAsType(source, R.id.adapter_post_image_delegate_card, "field 'imagePostCardView'", ImagePostCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageViewHolder target = this.target;
    // Unbinding twice is an error; target is cleared on the first call, so a second call is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePostCardView = null;
  }
}
