/*
 * Connects a GroupMenuTagView to its container and textView fields by resource id, and nulls them
 * again on unbind. unbind throws if it is called more than once.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupMenuTagView_ViewBinding implements Unbinder {
  private GroupMenuTagView target;

  @UiThread
  public GroupMenuTagView_ViewBinding(GroupMenuTagView target) {
    // The tag view is both the target and the view in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public GroupMenuTagView_ViewBinding(GroupMenuTagView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class. The message names the
    // field.
    target.container = Utils.findRequiredViewAsType(source, R.id.group_menu_tag_container, "field 'container'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.group_menu_tag_text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMenuTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails fast at the check above.
    this.target = null;

    target.container = null;
    target.textView = null;
  }
}
