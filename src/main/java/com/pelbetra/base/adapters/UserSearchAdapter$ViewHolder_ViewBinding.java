// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the icon, name, username and follow button of a user search row, and clears them on
 * unbind.
 */
public class UserSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSearchAdapter.ViewHolder target;

  @UiThread
  public UserSearchAdapter$ViewHolder_ViewBinding(UserSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view has another type, and the error
    // names the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_username, "field 'username'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.adapter_search_user_view_follow_button, "field 'followButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields go null, so code that uses the holder after unbind meets null views.
    target.icon = null;
    target.name = null;
    target.username = null;
    target.followButton = null;
  }
}
