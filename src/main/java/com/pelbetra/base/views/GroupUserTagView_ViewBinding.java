/*
 * Connects a GroupUserTagView to its single text view by resource id, and nulls it on unbind. A
 * second unbind throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupUserTagView_ViewBinding implements Unbinder {
  private GroupUserTagView target;

  @UiThread
  public GroupUserTagView_ViewBinding(GroupUserTagView target) {
    // Searches the tag itself, because its constructor attaches the layout to it.
    this(target, target);
  }

  @UiThread
  public GroupUserTagView_ViewBinding(GroupUserTagView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.group_user_tag_text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUserTagView target = this.target;
    // Nulling the target before the field makes any further unbind throw "Bindings already
    // cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
