/*
 * Profile header that inflates a verified or member layout, binds its views and redraws them from
 * a User whenever the user or the current-user flag changes. Taps on social, notifications, the
 * icon and the follow toggle are handed to a Listener, while settings opens an activity directly.
 * The follow tap also drives the embedded UserButtonAnimationView, whose look redraw picks from
 * currentUser and the user's following flag. Group tags are built separately by setGroups.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHeaderView extends RelativeLayout {

    /**
     * Fills the cover when the user has no cover image; setAccentColor does not redraw, so it only
     * shows once setUser or setCurrentUser runs after it.
     */
    @ColorInt
    protected int color;
    protected User user;
    protected boolean currentUser;
    protected Listener listener;

    @BindView(R.id.user_header_view_cover_image)
    protected AppCompatImageView coverImage;
    @BindView(R.id.user_header_view_name)
    protected TextView name;
    @BindView(R.id.user_header_view_handle)
    protected TextView username;
    @BindView(R.id.user_header_view_social)
    protected Button socialButton;
    /**
     * Bound as optional because the inflated layout may lack this id; redraw skips it when null.
     */
    @Nullable @BindView(R.id.user_header_view_follow_count)
    protected TextView followCount;
    @BindView(R.id.user_header_view_groups_container)
    protected LinearLayout groupsContainer;
    @BindView(R.id.user_header_view_animation_view)
    protected UserButtonAnimationView buttonAnimationView;
    @BindView(R.id.user_header_view_notifications_button)
    protected AppCompatImageButton notificationsButton;
    @BindView(R.id.user_header_view_settings_button)
    protected AppCompatImageButton settingsButton;
    @BindView(R.id.user_header_view_icon)
    protected AppCompatRoundedImageView userIcon;

///////////////////////////////////////////////////////////////////////////

    public UserHeaderView(final Context context, final boolean verified) {

        super(context);
        // attachToRoot is true, so the inflated views become children of this layout before bind
        // looks them up.
        LayoutInflater.from(context).inflate(verified
            ? R.layout.view_verified_header
            : R.layout.view_member_header, this, true);
        ButterKnife.bind(this, this);
    }

///////////////////////////////////////////////////////////////////////////

    public void setAccentColor(@ColorInt final int color) {

        this.color = color;
    }

    public void setUser(final User user) {

        this.user = user;
        redraw();
    }

    public User getUser() {

        return user;
    }

    public void setCurrentUser(final boolean currentUser) {

        this.currentUser = currentUser;
        redraw();
    }

    public boolean getCurrentUser() {

        return currentUser;
    }

    public void setListener(final Listener listener) {

        this.listener = listener;
    }

    public Listener getListener() {

        return listener;
    }

    public void setGroups(final List<Group> groups) {

        // The old tags are removed before the empty check, so a null or empty list leaves the
        // container empty.
        groupsContainer.removeAllViews();

        if (groups == null || groups.size() == 0)
            return;

        final int margin = AndroidUtils.dpToPx(16);
        // A single 16dp-square params object is shared by both invisible spacers placed before and
        // after the tags.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            margin, margin);

        final View leftPadding = new View(getContext());
        leftPadding.setLayoutParams(layoutParams);
        leftPadding.setAlpha(0.0f);
        groupsContainer.addView(leftPadding);

        // Example: two groups give four children: spacer, tag, tag, spacer.
        for (final Group group : groups) {

            // Each tag's click opens that group and logs group_open with its id and the origin
            // "profile".
            groupsContainer.addView(new GroupUserTagView(getContext(), group, (view)-> {

                getContext().startActivity(IntentFactory.group(getContext(), group.id));

                final Map<String, Object> arguments = new HashMap<>();
                arguments.put("group_id", group.id);
                arguments.put("origin", "profile");
                AnalyticsUtils.log("group_open", arguments);
            }));
        }

        final View rightPadding = new View(getContext());
        rightPadding.setLayoutParams(layoutParams);
        rightPadding.setAlpha(0.0f);
        groupsContainer.addView(rightPadding);
    }

    public void setNotificationsEnabled(final boolean value) {

        // Only the opacity changes; the button stays visible and clickable when notifications are
        // off.
        if (value) {
            notificationsButton.setAlpha(1f);
        }

        else {
            notificationsButton.setAlpha(0.5f);
        }
    }

///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.user_header_view_social)
    public void social(final Button button) {

        if (listener != null) {
            listener.social(user, button);
        }
    }

    @OnClick(R.id.action_toggle)
    public void follow() {

        // Taps during an animation are dropped so the listener is not told twice; with no listener
        // nothing happens, not even the animation.
        if (listener != null && !buttonAnimationView.animationState()) {
            listener.follow(user);

            // The target look is the negation of user.isFollowing() read after the listener
            // returns; on the user's own profile the tap is reported but nothing animates.
            if (!getCurrentUser()) {
                buttonAnimationView.animateView(!user.isFollowing());
            }
        }
    }

    @OnClick(R.id.user_header_view_notifications_button)
    public void notifications() {

        if (listener != null) {
            listener.subscribeNotification(user);
        }
    }

    @OnClick(R.id.user_header_view_settings_button)
    public void settings() {

        getContext().startActivity(IntentFactory.settings(getContext()));
    }

    @OnClick(R.id.user_header_view_icon)
    public void zoomProfile() {

        if (listener != null) {
            listener.animateUserIcon(user, userIcon);
        }
    }

///////////////////////////////////////////////////////////////////////////

    private void redraw() {

        // Nothing is drawn until a user is set, so setCurrentUser before setUser only stores the
        // flag.
        if (user == null)
            return;

        if (TextUtils.isEmpty(user.coverImage())) {
            coverImage.setBackgroundColor(color);
        }

        else {
            Glide.with(getContext())
                .load(user.coverImage())
                .into(coverImage);
        }

        Glide.with(getContext())
            .load(user.getSquareIcon())
            .into(userIcon);

        name.setText(user.isVerified()
            ? user.getNameProfileDisplay()
            : user.getNamedDisplay());
        username.setText(user.getUsernameDisplay());

        if (followCount != null) {
            // The stats string takes the follows and followings counts and is parsed as HTML so
            // markup in the resource is rendered.
            followCount.setText(Html.fromHtml(getContext().getString(
                R.string.view_user_header_follow_stats,
                user.getFollowsCount(),
                user.getFollowingsCount())));
        }

        // The social button is hidden only on the user's own profile when Twitter, Instagram and
        // Facebook are all empty; for example, your own profile with just Instagram set still
        // shows it.
        if (!TextUtils.isEmpty(user.getTwitter())
            || !TextUtils.isEmpty(user.getInstagram())
            || !TextUtils.isEmpty(user.getFacebook())
            || !currentUser) {

            socialButton.setVisibility(VISIBLE);

        }

        else {
            socialButton.setVisibility(GONE);
        }

        // Own profile: settings shown, notifications hidden, edit-profile look. Other users:
        // notification opacity from the subscription flag and the follow look from isFollowing.
        if (currentUser) {
            notificationsButton.setVisibility(GONE);
            settingsButton.setVisibility(VISIBLE);
            buttonAnimationView.drawCurrentUser();
        }

        else {
            setNotificationsEnabled(user.isSubscribed());
            notificationsButton.setVisibility(VISIBLE);
            settingsButton.setVisibility(GONE);
            buttonAnimationView.drawCurrentState(user.isFollowing());
        }
    }

///////////////////////////////////////////////////////////////////////////

    public interface Listener {

        /**
         * social receives the tapped button as an anchor view, and animateUserIcon receives the
         * icon view.
         */
        void social(User user, View anchor);
        void follow(User user);
        void subscribeNotification(User user);
        void animateUserIcon(User user, View userIcon);
    }
}
