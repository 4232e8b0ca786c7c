/*
 * Fills SplashActivity's two bound image fields from a view tree and sets them back to null on
 * unbind. ButterKnife.bind(this) in SplashActivity finds and constructs this class.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before binding, as
        // it does in SplashActivity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or its view has the wrong type, and
        // the message names the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", AppCompatRoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.appIconImageView = null;
    }
}
