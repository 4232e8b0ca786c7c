// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GroupPermissionsActivity_ViewBinding implements Unbinder {
  private GroupPermissionsActivity target;

  @UiThread
  public GroupPermissionsActivity_ViewBinding(GroupPermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPermissionsActivity_ViewBinding(GroupPermissionsActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.activity_group_permissions_back, "field 'backButton'", ImageView.class);
    target.groupNameType = Utils.findRequiredViewAsType(source, R.id.activity_group_permissions_name_type, "field 'groupNameType'", TextView.class);
    target.joinType = Utils.findRequiredViewAsType(source, R.id.activity_group_permissions_join_type, "field 'joinType'", TextView.class);
    target.groupText = Utils.findRequiredViewAsType(source, R.id.activity_group_permissions_group_text, "field 'groupText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.groupNameType = null;
    target.joinType = null;
    target.groupText = null;
  }
}
