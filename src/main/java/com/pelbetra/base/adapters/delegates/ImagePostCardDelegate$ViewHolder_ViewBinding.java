/*
 * Binds the image, user view and post text view of an image post card holder by id when the holder
 * is created, and sets all three fields back to null on unbind. Unbind may run only once, because
 * it clears the stored target as it goes.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.DiscoverPostTextView;
import com.pelbetra.base.views.DiscoverUserView;

public class ImagePostCardDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ImagePostCardDelegate.ViewHolder target;

  @UiThread
  public ImagePostCardDelegate$ViewHolder_ViewBinding(ImagePostCardDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at construction if the id is missing from the inflated row, so a
    // layout without it fails when the holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.delegate_image_post_card_image, "field 'image'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_image_post_card_user_view, "field 'userView'", DiscoverUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_image_post_card_text_view, "field 'postTextView'", DiscoverPostTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePostCardDelegate.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.userView = null;
    target.postTextView = null;
  }
}
