/*
 * Binds the two LinkedTextView children of a DiscoverPostTextView by id into its title and body
 * fields, and unbind clears them again. No click listeners are attached, so unbinding only nulls
 * those fields and this binding's reference to the target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class DiscoverPostTextView_ViewBinding implements Unbinder {
  private DiscoverPostTextView target;

  @UiThread
  public DiscoverPostTextView_ViewBinding(DiscoverPostTextView target) {
    this(target, target);
  }

  @UiThread
  public DiscoverPostTextView_ViewBinding(DiscoverPostTextView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.view_discover_post_text_title, "field 'title'", LinkedTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_discover_post_text_body, "field 'body'", LinkedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPostTextView target = this.target;
    // The first call nulled target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
  }
}
