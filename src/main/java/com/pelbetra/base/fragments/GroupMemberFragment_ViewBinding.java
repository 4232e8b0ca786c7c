// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.EndlessRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the GroupMemberFragment whose recyclerView the constructor fills and unbind empties.
 */
public class GroupMemberFragment_ViewBinding implements Unbinder {
  private GroupMemberFragment target;

  @UiThread
  public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
    this.target = target;

    // Throws if the layout under source has no view with this id, or that view is not an
    // EndlessRecyclerView, and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_group_member_recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberFragment target = this.target;
    // target is nulled just below, before the field is, so a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
