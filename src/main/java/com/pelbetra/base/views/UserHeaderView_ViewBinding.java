/*
 * Connects UserHeaderView's fields to views in the source tree and wires five click handlers to
 * its methods. Each clicked view is kept in its own field so unbind can detach its listener after
 * the header's fields are nulled. Required lookups fail on a missing id or a wrong type; only the
 * follow count is optional. Each listener is a debouncing listener, so rapid repeat clicks are
 * dropped before the header method runs.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserHeaderView_ViewBinding implements Unbinder {

    private UserHeaderView target;

    /**
     * These hold the clicked views apart from the header's fields, because unbind nulls those
     * fields before removing listeners.
     */
    private View socialClickView;
    private View notificationsClickView;
    private View settingsClickView;
    private View iconClickView;
    private View followClickView;

//////////////////////////////////////////////////////////////////////////////////////////////////

    @UiThread
    public UserHeaderView_ViewBinding(
        final UserHeaderView target) {

        this(target, target);
    }

    @UiThread
    public UserHeaderView_ViewBinding(
        final UserHeaderView target,

        final View source) {

        this.target = target;

        target.coverImage = Utils.findRequiredViewAsType(source,
            R.id.user_header_view_cover_image, "field 'coverImage'", AppCompatImageView.class);
        target.name = Utils.findRequiredViewAsType(source,
            R.id.user_header_view_name, "field 'name'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source,
            R.id.user_header_view_handle, "field 'username'", TextView.class);

        // The view is found once as a plain View, checked as a Button for the field, and reused
        // for the listener.
        final View socialButton = Utils.findRequiredView(source,
            R.id.user_header_view_social, "field 'socialButton' and method 'social'");
        target.socialButton = Utils.castView(socialButton,
            R.id.user_header_view_social, "field 'socialButton'", Button.class);
        socialClickView = socialButton;
        socialButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(final View p0) {

                // castParam turns the clicked view into the Button that social expects, and its
                // arguments name the method for the error if that cast fails.
                target.social(Utils.castParam(p0, "doClick", 0, "social", 0));
            }
        });

        // Returns null instead of failing when the id is absent, matching the nullable field.
        target.followCount = Utils.findOptionalViewAsType(source,
            R.id.user_header_view_follow_count, "field 'followCount'", TextView.class);
        target.groupsContainer = Utils.findRequiredViewAsType(source,
            R.id.user_header_view_groups_container, "field 'groupsContainer'", LinearLayout.class);
        target.buttonAnimationView = Utils.findRequiredViewAsType(source,
            R.id.user_header_view_animation_view, "field 'buttonAnimationView'", UserButtonAnimationView.class);

        final View notificationsButton = Utils.findRequiredView(source,
            R.id.user_header_view_notifications_button, "field 'notificationsButton' and method 'notifications'");
        target.notificationsButton = Utils.castView(notificationsButton,
            R.id.user_header_view_notifications_button, "field 'notificationsButton'", AppCompatImageButton.class);
        notificationsClickView = notificationsButton;
        notificationsButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(final View p0) {

                target.notifications();
            }
        });

        final View settingsButton = Utils.findRequiredView(source,
            R.id.user_header_view_settings_button, "field 'settingsButton' and method 'settings'");
        target.settingsButton = Utils.castView(settingsButton,
            R.id.user_header_view_settings_button,"field 'settingsButton'", AppCompatImageButton.class);
        settingsClickView = settingsButton;
        settingsButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(final View p0) {

                target.settings();
            }
        });

        final View userIcon = Utils.findRequiredView(source,
            R.id.user_header_view_icon, "field 'userIcon' and method 'zoomProfile'");
        target.userIcon = Utils.castView(userIcon,
            R.id.user_header_view_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
        iconClickView = userIcon;
        userIcon.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(final View p0) {

                target.zoomProfile();
            }
        });

        // action_toggle is searched for across the whole source tree, which reaches the toggle
        // inside the embedded UserButtonAnimationView; only a listener is attached, no field, and
        // it replaces any listener already on that button.
        final View follow = Utils.findRequiredView(source,
            R.id.action_toggle, "method 'follow'");
        followClickView = follow;
        follow.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(final View p0) {

                target.follow();
            }
        });
    }

//////////////////////////////////////////////////////////////////////////////////////////////////

    @CallSuper
    @Override public void unbind() {

        final UserHeaderView target = this.target;
        // Same single-use guard: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverImage = null;
        target.name = null;
        target.username = null;
        target.socialButton = null;
        target.followCount = null;
        target.groupsContainer = null;
        target.buttonAnimationView = null;
        target.notificationsButton = null;
        target.settingsButton = null;
        target.userIcon = null;

        // Removing each listener stops the views from calling back into the header after unbind.
        socialClickView.setOnClickListener(null);
        socialClickView = null;
        notificationsClickView.setOnClickListener(null);
        notificationsClickView = null;
        settingsClickView.setOnClickListener(null);
        settingsClickView = null;
        iconClickView.setOnClickListener(null);
        iconClickView = null;
        followClickView.setOnClickListener(null);
        followClickView = null;
    }
}
