/*
 * Binds the eight views of a UserCardDelegate.ViewHolder from the inflated user card and releases
 * them on unbind, following the ButterKnife Unbinder contract. Each view is looked up by its id,
 * and the typed lookups also check the view's class. A missing view makes construction fail, and
 * the message names the quoted field. unbind clears every field and may run only once: the target
 * is nulled first, so a repeated call throws IllegalStateException.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserCardDelegate$ViewHolder_ViewBinding implements Unbinder {
  private UserCardDelegate.ViewHolder target;

  @UiThread
  public UserCardDelegate$ViewHolder_ViewBinding(UserCardDelegate.ViewHolder target, View source) {
    this.target = target;

    target.coverImage = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_cover_image, "field 'coverImage'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_username, "field 'username'", TextView.class);
    // verifiedSlant is fetched as a plain View, so the layout only has to provide a view with this
    // id, of any class.
    target.verifiedSlant = Utils.findRequiredView(source, R.id.delegate_user_card_verified_view, "field 'verifiedSlant'");
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_user_layout, "field 'userLayout'", RelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_biography, "field 'biography'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.delegate_user_card_follow_button, "field 'followButton'", AppCompatRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields are cleared is what lets a later unbind detect
    // the repeat.
    this.target = null;

    target.coverImage = null;
    target.name = null;
    target.username = null;
    target.verifiedSlant = null;
    target.userLayout = null;
    target.userIcon = null;
    target.biography = null;
    target.followButton = null;
  }
}
