/*
 * Wires WelcomeActivity's view fields and click handlers to views found under a root view, and
 * undoes the wiring in unbind. Each lookup is required, so an id that is missing or of the wrong
 * type fails at once, and the quoted description names the field and method involved. Clickable
 * views are also kept in their own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. Clicks go through DebouncingOnClickListener, which suppresses
 * rapid repeat clicks before calling the activity's handler.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the bindings as already cleared.
     */
    private WelcomeActivity target;

    /**
     * Views that carry click listeners, kept here because unbind nulls the activity's own fields
     * before it removes the listeners.
     */
    private View viewImageView;
    private View viewEmail;
    private View viewTwitter;
    private View viewFacebook;
    private View viewLogin;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        // A single lookup serves both the backgroundImageView field and the dismiss click handler;
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.image_view, "field 'backgroundImageView' and method 'dismiss'");
        target.backgroundImageView = Utils.castView(view, R.id.image_view, "field 'backgroundImageView'", ImageView.class);
        viewImageView = view;
        // The click is forwarded to the activity together with the view that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss(p0);
            }
        });
        target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", AppCompatRoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'loginTextView' and method 'login'");
        target.loginTextView = Utils.castView(view, R.id.login, "field 'loginTextView'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });
        target.closedCommunityTextView = Utils.findRequiredViewAsType(source, R.id.closed_community, "field 'closedCommunityTextView'", TextView.class);
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.email, "field 'emailButton' and method 'email'");
        target.emailButton = Utils.castView(view, R.id.email, "field 'emailButton'", Button.class);
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.email(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter, "field 'twitterButton' and method 'twitter'");
        target.twitterButton = Utils.castView(view, R.id.twitter, "field 'twitterButton'", Button.class);
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twitter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook, "field 'facebookButton' and method 'facebook'");
        target.facebookButton = Utils.castView(view, R.id.facebook, "field 'facebookButton'", Button.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebook(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Calling unbind a second time is an error, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so that it holds no views after unbind.
        target.fragmentContainer = null;
        target.backgroundImageView = null;
        target.appIconImageView = null;
        target.loginTextView = null;
        target.closedCommunityTextView = null;
        target.buttonContainer = null;
        target.emailButton = null;
        target.twitterButton = null;
        target.facebookButton = null;

        // Removing each listener stops these views from calling back into the activity.
        viewImageView.setOnClickListener(null);
        viewImageView = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
    }
}
