/*
 * Connects a GroupMemberSearchViewHolder to its search icon, text field, verified icon and
 * empty-state views inside a row view. unbind nulls those fields and throws if it is called twice.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupMemberSearchViewHolder_ViewBinding implements Unbinder {
  private GroupMemberSearchViewHolder target;

  @UiThread
  public GroupMemberSearchViewHolder_ViewBinding(GroupMemberSearchViewHolder target, View source) {
    // There is no one-argument form: a holder is not a view, so the row view to search must be
    // passed in.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the named class.
    // The field name goes into the message.
    target.iconSearch = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_search_icon, "field 'iconSearch'", ImageView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_search_edit_text, "field 'searchField'", EditText.class);
    target.iconVerified = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_search_verified_icon, "field 'iconVerified'", ImageView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.adapter_group_member_search_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.iconSearch = null;
    target.searchField = null;
    target.iconVerified = null;
    target.emptyState = null;
  }
}
