/*
 * Wires the hashtag text, latest-user icon and description of a hashtag card into a
 * HashtagCardDelegate.ViewHolder and releases them. The constructor looks up each view by id and
 * casts it to its field's type. unbind may run once and clears all three fields.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class HashtagCardDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HashtagCardDelegate.ViewHolder target;

  @UiThread
  public HashtagCardDelegate$ViewHolder_ViewBinding(HashtagCardDelegate.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a card layout that lacks one of these ids fails at binding
    // time.
    target.hashtag = Utils.findRequiredViewAsType(source, R.id.delegate_hashtag_card_hashtag, "field 'hashtag'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.delegate_hashtag_card_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.delegate_hashtag_card_description, "field 'descriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HashtagCardDelegate.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hashtag = null;
    target.userIcon = null;
    target.descriptionText = null;
  }
}
