// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for PostActionView, filling its five action views from the layout and
 * clearing them on unbind.
 */
public class PostActionView_ViewBinding implements Unbinder {
  private PostActionView target;

  @UiThread
  public PostActionView_ViewBinding(PostActionView target) {
    // Uses the action view as its own source, so all ids must be inside its inflated layout.
    this(target, target);
  }

  @UiThread
  public PostActionView_ViewBinding(PostActionView target, View source) {
    this.target = target;

    // The layout must declare this view as CommentIconView, and the like view below as
    // LikeIconView, since the lookup casts to those classes and throws otherwise.
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.view_post_action_comment_icon, "field 'commentIcon'", CommentIconView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.view_post_action_like_icon, "field 'likeIcon'", LikeIconView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.view_post_action_share, "field 'shareButton'", AppCompatImageButton.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.view_post_action_menu, "field 'menuButton'", AppCompatImageButton.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.view_post_action_reply, "field 'replyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActionView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the action view from holding its children after unbind.
    target.commentIcon = null;
    target.likeIcon = null;
    target.shareButton = null;
    target.menuButton = null;
    target.replyText = null;
  }
}
