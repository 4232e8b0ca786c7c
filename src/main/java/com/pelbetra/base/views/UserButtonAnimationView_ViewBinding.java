/*
 * Fills UserButtonAnimationView's container and toggle fields from a source view tree and clears
 * them on unbind. The one-argument constructor uses the target itself as the source.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserButtonAnimationView_ViewBinding implements Unbinder {

    private UserButtonAnimationView target;

//////////////////////////////////////////////////////////////////////////////////////////////////

    @UiThread
    public UserButtonAnimationView_ViewBinding(
        final UserButtonAnimationView target) {

        this(target, target);
    }

    @UiThread
    public UserButtonAnimationView_ViewBinding(
        final UserButtonAnimationView target,

        final View source) {

        this.target = target;

        // Both lookups are required, so a layout missing either id or holding the wrong view type
        // fails here, and the message names the field.
        target.actionContainer = Utils.findRequiredViewAsType(source,
            R.id.action_container, "field 'actionContainer'", LinearLayout.class);
        target.actionToggle = Utils.findRequiredViewAsType(source,
            R.id.action_toggle, "field 'actionToggle'", Button.class);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////

    @CallSuper
    @Override public void unbind() {

        final UserButtonAnimationView target = this.target;
        // unbind works once; target is nulled before the fields, so a second call throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionContainer = null;
        target.actionToggle = null;
    }
}
