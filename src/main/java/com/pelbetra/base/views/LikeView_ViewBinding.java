/*
 * Binds the like card's single UserView field by id and clears it in unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LikeView_ViewBinding implements Unbinder {
    private LikeView target;

    @UiThread
    public LikeView_ViewBinding(LikeView target) {
        this(target, target);
    }

    @UiThread
    public LikeView_ViewBinding(LikeView target, View source) {
        this.target = target;

        // Fails with a message naming mUserView if the id is missing or is not a UserView.
        target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", UserView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeView target = this.target;
        // A second unbind throws because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserView = null;
    }
}
