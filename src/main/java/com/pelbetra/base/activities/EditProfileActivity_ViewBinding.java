/*
 * Assigns the fourteen view fields of EditProfileActivity from its layout and clears them again in
 * unbind. Unlike the dialog's binding, it attaches no listeners; the activity observes clicks
 * itself through RxView. Each lookup fails at once if the id is missing or the view has the wrong
 * type, so the layout must contain all fourteen ids.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches the window's decor view, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The two containers are only found, not cast, because their fields are plain View; every
    // other field is found and cast to its declared type.
    target.coverImageContainer = Utils.findRequiredView(source, R.id.edit_profile_cover_image_container, "field 'coverImageContainer'");
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.edit_profile_cover_image, "field 'coverImage'", ImageView.class);
    target.iconContainer = Utils.findRequiredView(source, R.id.edit_profile_icon_container, "field 'iconContainer'");
    // The icon must be an AppCompatRoundedImageView, or the cast fails with this description.
    target.icon = Utils.findRequiredViewAsType(source, R.id.edit_profile_icon, "field 'icon'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_profile_name, "field 'name'", TextView.class);
    target.nameButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_name_button, "field 'nameButton'", AppCompatImageButton.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.edit_profile_biography, "field 'biography'", TextView.class);
    target.biographyButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_biography_button, "field 'biographyButton'", AppCompatImageButton.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.edit_profile_twitter, "field 'twitter'", TextView.class);
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_twitter_button, "field 'twitterButton'", AppCompatImageButton.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.edit_profile_instagram, "field 'instagram'", TextView.class);
    target.instagramButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_instagram_button, "field 'instagramButton'", AppCompatImageButton.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.edit_profile_facebook, "field 'facebook'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_facebook_button, "field 'facebookButton'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // The first call nulls target, so unbinding twice throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a view added to one list has to be
    // added to the other.
    target.coverImageContainer = null;
    target.coverImage = null;
    target.iconContainer = null;
    target.icon = null;
    target.name = null;
    target.nameButton = null;
    target.biography = null;
    target.biographyButton = null;
    target.twitter = null;
    target.twitterButton = null;
    target.instagram = null;
    target.instagramButton = null;
    target.facebook = null;
    target.facebookButton = null;
  }
}
