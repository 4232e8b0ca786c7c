/*
 * Looks up the follow sentence and the followed user's header view in an ActivityFollowViewHolder
 * row by id and assigns them to the holder. unbind nulls both fields and forgets the target. A
 * second unbind throws.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserActivityFollowView;

public class ActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding implements Unbinder {
  private ActivityFollowDelegate.ActivityFollowViewHolder target;

  @UiThread
  public ActivityFollowDelegate$ActivityFollowViewHolder_ViewBinding(ActivityFollowDelegate.ActivityFollowViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the layout or the view has another type.
    target.followText = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_follow_text, "field 'followText'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_delegate_follow_view, "field 'headerView'", UserActivityFollowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFollowDelegate.ActivityFollowViewHolder target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followText = null;
    target.headerView = null;
  }
}
