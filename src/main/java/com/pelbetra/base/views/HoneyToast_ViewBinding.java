// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for HoneyToast: ButterKnife.bind finds it by name and fills the toast's
 * three fields from its layout; unbind clears them.
 */
public class HoneyToast_ViewBinding implements Unbinder {
  private HoneyToast target;

  @UiThread
  public HoneyToast_ViewBinding(HoneyToast target) {
    // With the target as its own source, the ids are looked up among the toast's own children.
    this(target, target);
  }

  @UiThread
  public HoneyToast_ViewBinding(HoneyToast target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, naming the field in the message.
    target.loafWrap = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_wrap, "field 'loafWrap'", RelativeLayout.class);
    target.loafText = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_text, "field 'loafText'", TextView.class);
    target.loafRoot = Utils.findRequiredViewAsType(source, R.id.view_honey_toast_loaf_root, "field 'loafRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoneyToast target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the toast object lives on; they stay
    // null until bound again.
    target.loafWrap = null;
    target.loafText = null;
    target.loafRoot = null;
  }
}
