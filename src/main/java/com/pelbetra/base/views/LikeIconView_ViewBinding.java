/*
 * Butter Knife binding for LikeIconView: it fills the icon and count fields from the view's own
 * children, and unbind sets them back to null.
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

public class LikeIconView_ViewBinding implements Unbinder {
  private LikeIconView target;

  @UiThread
  public LikeIconView_ViewBinding(LikeIconView target) {
    this(target, target);
  }

  @UiThread
  public LikeIconView_ViewBinding(LikeIconView target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or holds another view type, so the layout must keep both
    // ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_like_icon_image, "field 'icon'", AppCompatImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.view_like_icon_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeIconView target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.count = null;
  }
}
