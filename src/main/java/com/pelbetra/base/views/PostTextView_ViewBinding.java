// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for PostTextView: it fills title, body and clip from the view's layout, and
 * unbind sets them to null.
 */
public class PostTextView_ViewBinding implements Unbinder {
  private PostTextView target;

  @UiThread
  public PostTextView_ViewBinding(PostTextView target) {
    this(target, target);
  }

  @UiThread
  public PostTextView_ViewBinding(PostTextView target, View source) {
    this.target = target;

    // Title and body must be LinkedTextView in the layout; a plain TextView there makes the lookup
    // throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.view_post_text_title, "field 'title'", LinkedTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_post_text_body, "field 'body'", LinkedTextView.class);
    // clip only needs to be a TextView.
    target.clip = Utils.findRequiredViewAsType(source, R.id.view_post_text_clipped, "field 'clip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTextView target = this.target;
    // Null once unbound, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null until the view is bound again.
    target.title = null;
    target.body = null;
    target.clip = null;
  }
}
