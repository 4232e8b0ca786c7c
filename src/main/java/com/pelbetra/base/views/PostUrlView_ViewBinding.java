/*
 * Connects PostUrlView to its eight child views: the constructor looks each one up by id under the
 * source view, checks its type and stores it in the matching field, and unbind sets all eight
 * fields and the target reference to null.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostUrlView_ViewBinding implements Unbinder {
  private PostUrlView target;

  @UiThread
  public PostUrlView_ViewBinding(PostUrlView target) {
    // A PostUrlView binds against itself, since its children are inflated directly into it.
    this(target, target);
  }

  @UiThread
  public PostUrlView_ViewBinding(PostUrlView target, View source) {
    this.target = target;

    // Each lookup is required, so the small and the full layouts must both contain all eight ids;
    // a missing id makes the lookup fail with the quoted field name in its message.
    target.urlContainer = Utils.findRequiredViewAsType(source, R.id.view_post_url_container, "field 'urlContainer'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.view_post_url_image_container, "field 'imageContainer'", FrameLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.view_post_url_image_placeholder, "field 'placeholder'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.view_post_url_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_post_url_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_post_url_body, "field 'body'", TextView.class);
    target.bottomDetail = Utils.findRequiredViewAsType(source, R.id.view_post_url_bottom_detail, "field 'bottomDetail'", RelativeLayout.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.view_post_url_bottom_text, "field 'bottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostUrlView target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlContainer = null;
    target.imageContainer = null;
    target.placeholder = null;
    target.image = null;
    target.title = null;
    target.body = null;
    target.bottomDetail = null;
    target.bottomText = null;
  }
}
