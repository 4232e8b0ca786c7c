/*
 * Looks up the like sentence and the post frame of an ActivityLikeViewHolder row by id and assigns
 * them to the holder. Lookup fails at construction if either id is missing. unbind nulls both
 * fields and the stored target. A second call throws IllegalStateException.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding implements Unbinder {
  private ActivityLikeDelegate.ActivityLikeViewHolder target;

  @UiThread
  public ActivityLikeDelegate$ActivityLikeViewHolder_ViewBinding(ActivityLikeDelegate.ActivityLikeViewHolder target, View source) {
    this.target = target;

    // Throws with the field description in the message when the id is absent or the view has
    // another type.
    target.likeText = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_like_text, "field 'likeText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_like_post_frame, "field 'postFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLikeDelegate.ActivityLikeViewHolder target = this.target;
    // A null target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeText = null;
    target.postFrame = null;
  }
}
