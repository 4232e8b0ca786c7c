/*
 * Looks up the three views of an ActivityCommentViewHolder in the inflated row by id and assigns
 * them to the holder's fields. unbind nulls those fields and the stored target, so a holder can be
 * bound and released only once per binding object.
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
import com.pelbetra.base.views.PostCommentView;

public class ActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding implements Unbinder {
  private ActivityCommentDelegate.ActivityCommentViewHolder target;

  @UiThread
  public ActivityCommentDelegate$ActivityCommentViewHolder_ViewBinding(ActivityCommentDelegate.ActivityCommentViewHolder target,
      View source) {
    this.target = target;

    // Throws, with the quoted field description in its message, when the id is absent from the row
    // or the view is of a different type.
    target.repliedText = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_comment_text, "field 'repliedText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_comment_post_frame, "field 'postFrame'", FrameLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_comment_comment, "field 'commentView'", PostCommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommentDelegate.ActivityCommentViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliedText = null;
    target.postFrame = null;
    target.commentView = null;
  }
}
