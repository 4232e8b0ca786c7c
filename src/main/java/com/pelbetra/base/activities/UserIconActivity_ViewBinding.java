/*
 * Binds UserIconActivity's root layout and icon image and routes root clicks to onTouch through a
 * debouncing listener. Unbind clears both fields and removes the click listener through the
 * separately kept rootView field, because the target has already been released by then.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserIconActivity_ViewBinding implements Unbinder {
    private UserIconActivity target;

    /**
     * Holds the same view as target.rootView so that unbind can remove the click listener after
     * the target is cleared.
     */
    private View rootView;

    @UiThread
    public UserIconActivity_ViewBinding(UserIconActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserIconActivity_ViewBinding(UserIconActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names both the field and
        // onTouch.
        view = Utils.findRequiredView(source, R.id.activity_user_icon_root_view, "field 'rootView' and method 'onTouch'");
        target.rootView = Utils.castView(view, R.id.activity_user_icon_root_view, "field 'rootView'", RelativeLayout.class);
        rootView = view;
        // The debouncing listener ignores a tap that closely follows another, so a double tap
        // calls onTouch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTouch();
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.activity_user_icon_image, "field 'image'", AppCompatRoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserIconActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.image = null;

        // Removing the listener drops its captured reference to the activity.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
