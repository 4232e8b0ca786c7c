/*
 * Connects a FloatingUserPostHeader to the views it uses and later disconnects them. The
 * constructor finds the card, user icon, name and up-arrow views by resource id and stores them in
 * the header's fields. unbind sets those fields back to null. unbind may run only once, because a
 * second call finds no target and throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class FloatingUserPostHeader_ViewBinding implements Unbinder {
  private FloatingUserPostHeader target;

  @UiThread
  public FloatingUserPostHeader_ViewBinding(FloatingUserPostHeader target) {
    // Passes the header as both the target and the view to search, so the header's own children
    // must carry these ids.
    this(target, target);
  }

  @UiThread
  public FloatingUserPostHeader_ViewBinding(FloatingUserPostHeader target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The quoted field name
    // appears in that error message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.view_floating_header_card, "field 'cardView'", CardView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.view_floating_header_user_icon, "field 'userImage'", AppCompatRoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_floating_header_user_name, "field 'name'", TextView.class);
    target.upArrow = Utils.findRequiredViewAsType(source, R.id.view_floating_header_user_arrow_up, "field 'upArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingUserPostHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the null check instead
    // of running again.
    this.target = null;

    target.cardView = null;
    target.userImage = null;
    target.name = null;
    target.upArrow = null;
  }
}
