/*
 * Connects AbstractChildPostView's fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id under source, checking the type where a class is given,
 * and unbind nulls the same six fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class AbstractChildPostView_ViewBinding implements Unbinder {
  private AbstractChildPostView target;

  @UiThread
  public AbstractChildPostView_ViewBinding(AbstractChildPostView target) {
    // The view itself is used as the search root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public AbstractChildPostView_ViewBinding(AbstractChildPostView target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.view_child_post_user_view, "field 'userView'", PostUserView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_child_post_action, "field 'actionView'", PostActionView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.view_child_post_content, "field 'contentView'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_child_post_text, "field 'textView'", PostTextView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.view_child_post_url_view, "field 'urlView'", PostUrlView.class);
    target.processingView = Utils.findRequiredView(source, R.id.view_child_post_processing, "field 'processingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractChildPostView target = this.target;
    // Guards against unbinding twice; target is copied to a local and nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.actionView = null;
    target.contentView = null;
    target.textView = null;
    target.urlView = null;
    target.processingView = null;
  }
}
