/*
 * Connects PostImageView to its image view: it finds the required AppCompatImageView by id under
 * the source view and stores it in the view's field, and unbind nulls both the field and the
 * stored target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostImageView_ViewBinding implements Unbinder {
  private PostImageView target;

  @UiThread
  public PostImageView_ViewBinding(PostImageView target) {
    // The view itself serves as the search root when no separate source view is given.
    this(target, target);
  }

  @UiThread
  public PostImageView_ViewBinding(PostImageView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.view_post_image_image_view, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
