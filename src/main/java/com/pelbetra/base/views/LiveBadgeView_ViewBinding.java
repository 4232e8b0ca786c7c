// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for LiveBadgeView, holding the badge view between bind and unbind.
 */
public class LiveBadgeView_ViewBinding implements Unbinder {
  private LiveBadgeView target;

  @UiThread
  public LiveBadgeView_ViewBinding(LiveBadgeView target) {
    // The badge itself is the source, so the id is looked up among its own children.
    this(target, target);
  }

  @UiThread
  public LiveBadgeView_ViewBinding(LiveBadgeView target, View source) {
    this.target = target;

    // The layout's view must be an AppCompatTextView or a subclass, or the lookup throws.
    target.badgeText = Utils.findRequiredViewAsType(source, R.id.view_live_badge_text, "field 'badgeText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBadgeView target = this.target;
    // Cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeText = null;
  }
}
