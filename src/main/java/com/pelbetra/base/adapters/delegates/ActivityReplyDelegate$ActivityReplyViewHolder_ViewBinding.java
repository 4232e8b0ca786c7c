/*
 * Wires the four views of an activity-reply row into an ActivityReplyViewHolder and later releases
 * them. The constructor looks up each view in the row by its id, casts it and stores it in the
 * matching holder field. unbind may then run once, clearing the holder's fields.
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
import com.pelbetra.base.views.PostReplyView;

public class ActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which marks the binding as released.
   */
  private ActivityReplyDelegate.ActivityReplyViewHolder target;

  @UiThread
  public ActivityReplyDelegate$ActivityReplyViewHolder_ViewBinding(ActivityReplyDelegate.ActivityReplyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout that lacks one of these ids fails here at binding
    // time.
    target.repliedText = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_reply_text, "field 'repliedText'", TextView.class);
    target.postFrame = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_reply_post_frame, "field 'postFrame'", FrameLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_reply_comment, "field 'commentView'", PostCommentView.class);
    target.replyView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_reply_reply, "field 'replyView'", PostReplyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReplyDelegate.ActivityReplyViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliedText = null;
    target.postFrame = null;
    target.commentView = null;
    target.replyView = null;
  }
}
