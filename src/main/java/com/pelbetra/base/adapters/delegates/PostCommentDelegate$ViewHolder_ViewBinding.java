/*
 * Binds the comment view and the reply container of a comment row holder by id, and clears both on
 * unbind, which may run only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostCommentView;

public class PostCommentDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PostCommentDelegate.ViewHolder target;

  @UiThread
  public PostCommentDelegate$ViewHolder_ViewBinding(PostCommentDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail as soon as the holder is built if either id is absent from the
    // inflated row.
    target.postReplyView = Utils.findRequiredViewAsType(source, R.id.adapter_post_comments_delegate_comment_view, "field 'postReplyView'", PostCommentView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.adapter_post_comments_delegate_comment_reply_layout, "field 'replyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentDelegate.ViewHolder target = this.target;
    // The target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postReplyView = null;
    target.replyLayout = null;
  }
}
