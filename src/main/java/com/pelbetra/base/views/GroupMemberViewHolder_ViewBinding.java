/*
 * Connects a GroupMemberViewHolder to its icon, name, biography and button views inside the given
 * row view. unbind nulls these fields and throws if it is called a second time.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupMemberViewHolder_ViewBinding implements Unbinder {
  private GroupMemberViewHolder target;

  @UiThread
  public GroupMemberViewHolder_ViewBinding(GroupMemberViewHolder target, View source) {
    // Only a two-argument constructor exists, because the holder needs its item view as the place
    // to search.
    this.target = target;

    // The icon must be an AppCompatRoundedImageView. A missing id or a different class throws,
    // naming the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_user_view_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_user_view_name, "field 'name'", TextView.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_user_view_bio, "field 'biography'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_user_view_button, "field 'button'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind throw at the null check.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.biography = null;
    target.button = null;
  }
}
