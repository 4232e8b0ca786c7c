/*
 * Fills the bottom bar's three @BindView fields from a view tree and clears them again in unbind,
 * using the same layout ids as the bar's annotations.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupViewBottomBar_ViewBinding implements Unbinder {
    private GroupViewBottomBar target;

    @UiThread
    public GroupViewBottomBar_ViewBinding(GroupViewBottomBar target) {
        // With one argument, the bar itself is the tree searched for the views.
        this(target, target);
    }

    @UiThread
    public GroupViewBottomBar_ViewBinding(GroupViewBottomBar target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the quoted field if the id is absent or its view
        // has another type.
        target.infoText = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_text_info, "field 'infoText'", TextView.class);
        target.groupJoinButton = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_join_button, "field 'groupJoinButton'", GroupJoinButton.class);
        target.groupActionButton = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_action_button, "field 'groupActionButton'", GroupActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupViewBottomBar target = this.target;
        // Unbind works once: the target is dropped on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoText = null;
        target.groupJoinButton = null;
        target.groupActionButton = null;
    }
}
