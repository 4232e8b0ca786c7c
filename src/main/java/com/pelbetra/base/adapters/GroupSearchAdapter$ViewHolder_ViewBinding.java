// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the five view fields of a group search row from its item view and clears them again on
 * unbind.
 */
public class GroupSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupSearchAdapter.ViewHolder target;

  @UiThread
  public GroupSearchAdapter$ViewHolder_ViewBinding(GroupSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type. The error names
    // the field given in the third argument.
    target.groupInitials = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_initials, "field 'groupInitials'", TextView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_icon_container, "field 'iconContainer'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder let go of the row's views. Using the holder after unbind
    // meets null fields.
    target.groupInitials = null;
    target.iconContainer = null;
    target.icon = null;
    target.name = null;
    target.description = null;
  }
}
