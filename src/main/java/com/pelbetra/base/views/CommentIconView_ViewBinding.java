/*
 * Butter Knife binding for CommentIconView: ButterKnife.bind finds it by the view's class name and
 * fills the icon and count fields, and unbind clears them.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class CommentIconView_ViewBinding implements Unbinder {
  private CommentIconView target;

  @UiThread
  public CommentIconView_ViewBinding(CommentIconView target) {
    this(target, target);
  }

  @UiThread
  public CommentIconView_ViewBinding(CommentIconView target, View source) {
    this.target = target;

    // Throws when the id is missing from source or is not of the given type, naming the field in
    // the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_comment_icon_image, "field 'icon'", AppCompatImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.view_comment_icon_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentIconView target = this.target;
    // target is set to null below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.count = null;
  }
}
