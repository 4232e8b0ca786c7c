// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LikeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single like view of a likes row and releases it on unbind.
 */
public class LikesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikesAdapter.ViewHolder target;

  @UiThread
  public LikesAdapter$ViewHolder_ViewBinding(LikesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout has no view with this id or the view is not a LikeView.
    target.likeView = Utils.findRequiredViewAsType(source, R.id.adapter_likes_like_view, "field 'likeView'", LikeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here and does not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeView = null;
  }
}
