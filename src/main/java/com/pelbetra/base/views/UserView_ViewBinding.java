/*
 * Assigns UserView's icon, name and handle fields from the source tree and nulls them on unbind.
 * No click listeners are wired here, because UserView hands its listener to those views itself.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserView_ViewBinding implements Unbinder {

    private UserView target;

//////////////////////////////////////////////////////////////////////////////////////////////////

    @UiThread
    public UserView_ViewBinding(
        final UserView target) {

        this(target, target);
    }

    @UiThread
    public UserView_ViewBinding(
        final UserView target,

        final View source) {

        this.target = target;

        // All three lookups are required, so a missing id or wrong view type fails here with the
        // field named in the message.
        target.userIcon = Utils.findRequiredViewAsType(source,
            R.id.view_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source,
            R.id.view_user_name, "field 'name'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source,
            R.id.view_user_username, "field 'username'", TextView.class);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////

    @CallSuper
    @Override public void unbind() {

        final UserView target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.name = null;
        target.username = null;
    }
}
