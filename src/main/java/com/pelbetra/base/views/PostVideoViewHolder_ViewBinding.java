/*
 * Assigns PostVideoViewHolder's card view from the given source view by id, and clears it on
 * unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostVideoViewHolder_ViewBinding implements Unbinder {
  private PostVideoViewHolder target;

  @UiThread
  public PostVideoViewHolder_ViewBinding(PostVideoViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a VideoPostThumbnailCardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.adapter_post_video_delegate_card, "field 'cardView'", VideoPostThumbnailCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
