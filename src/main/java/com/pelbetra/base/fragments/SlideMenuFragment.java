/*
 * Draws the slide out menu for one user. It shows a header with cover image, avatar, name and
 * follow stats, primary and secondary buttons, and a list of the user's groups. The presenter is
 * attached in onCreateView with the user id from the fragment arguments, and it calls back into
 * drawUser, drawCommunity and drawGroups. Each onResume requests the user and groups again. Every
 * button and group tap logs an analytics event and then asks the host activity, which must
 * implement SlideMenuListener, to close the menu.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.InjectedActivity;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.GroupMenuTagView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Slide menu fragment containing buttons and logo.
 */
public class SlideMenuFragment extends InjectedFragment<SlideMenuContract.Presenter> implements SlideMenuContract.View {

    private static final String TAG = "SlideMenuFragment";
    /**
     * Argument key for the user id: newInstance stores it and getUserId reads it.
     */
    private static final String EXTRA_USER_ID = TAG + ".user_id";

    @Inject
    TipTool tipTool;
    @BindView(R.id.fragment_slide_menu_container)
    protected RelativeLayout container;
    /**
     * Order matters: drawCommunity reaches the shop button as index 4, the fifth id in this list.
     */
    @BindViews({
            R.id.fragment_slide_menu_btn_profile,
            R.id.fragment_slide_menu_btn_settings,
            R.id.fragment_slide_menu_btn_invite,
            R.id.fragment_slide_menu_btn_search,
            R.id.fragment_slide_menu_btn_shop
    })
    protected TextView[] buttonsPrimary;
    @BindViews({
            R.id.fragment_slide_menu_terms_of_service,
            R.id.fragment_slide_menu_privacy_policy,
            R.id.fragment_slide_menu_data_policy,
            R.id.fragment_slide_menu_help_center,
            R.id.fragment_slide_menu_log_out
    })
    protected TextView[] buttonsSecondary;
    @BindView(R.id.fragment_slide_menu_name)
    protected TextView name;
    @BindView(R.id.fragment_slide_menu_username)
    protected TextView username;
    @BindView(R.id.fragment_slide_menu_stats_added)
    protected TextView statsAdded;
    @BindView(R.id.fragment_slide_menu_stats_notifying)
    protected TextView statsNotifying;
    @BindView(R.id.fragment_slide_menu_user_icon)
    protected AppCompatRoundedImageView userIcon;
    @BindView(R.id.fragment_slide_menu_background_image)
    protected AppCompatImageView backgroundImage;
    @BindView(R.id.fragment_slide_menu_background_triangle)
    protected View backgroundTriangle;
    @BindView(R.id.fragment_slide_menu_groups_divider)
    protected View groupsDivider;
    @BindView(R.id.fragment_slide_menu_groups_container)
    protected LinearLayout groupsContainer;
    /**
     * Host activity, cast in onCreateView; closeMenu and the profile button check it for null
     * before use.
     */
    protected SlideMenuListener listener;

    /**
     * Factory method for fragment.
     *
     * @param userId User ID to display stats on screen.
     * @return New instance of fragment.
     */
    public static SlideMenuFragment newInstance(String userId) {
        SlideMenuFragment fragment = new SlideMenuFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_menu, container, false);
        // Binding and injection come before attaching the presenter, since drawCommunity right
        // after writes to the bound views.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);

        presenter.onViewAttached(this, getUserId());
        drawCommunity(presenter.getCachedCommunity());

        // Throws ClassCastException if the host activity does not implement SlideMenuListener.
        listener = (SlideMenuListener) getActivity();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the user and groups again on every resume, including the first one.
        reload();
    }

    @Override
    protected FragmentEvent getTerminalEvent() {
        // Names PAUSE as the terminal lifecycle event, which pairs with the reload that each
        // onResume starts.
        return FragmentEvent.PAUSE;
    }

    /**
     * Shows the tips for the slide menu.
     */
    public void showTips() {
        tipTool.showFor(getContext(), container, false);
    }

    /**
     * Reloads user stats and groups.
     */
    public void reload() {
        presenter.onViewDestroyed();
        presenter.getUser();
        presenter.getGroups();
    }

    @Override
    public void drawUser(User user) {
        // Images load only while the fragment is added and has a context; the text and layout
        // changes below run either way.
        if (isAdded() && getContext() != null) {
            if (!TextUtils.isEmpty(user.coverImage())) {
                Glide.with(getContext()).load(user.coverImage()).into(backgroundImage);
            }

            userIcon.bringToFront();

            if (!TextUtils.isEmpty(user.getSquareIcon()) && isAdded()) {
                Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
            }
        }

        name.setText(user.getNamedDisplay());
        username.setText(user.getUsernameDisplay());
        addImageToTextView(statsAdded, R.drawable.ic_checkmark_circle);
        // Verified users show their follower count and others their followings count; the leading
        // spaces leave a gap after the icon set just above.
        statsAdded.setText(user.isVerified() ?
                boldNumbersInString("  " + getString(R.string.followers_count, user.getFollowsCount() + "")) :
                boldNumbersInString("  " + getString(R.string.followings_count, user.getFollowingsCount() + "")));
        addImageToTextView(statsNotifying, R.drawable.ic_subscribed_clear);
        statsNotifying.setText(boldNumbersInString("  " + getString(R.string.notifying, user.getSubscribersCount() + "")));

        // A verified user gets a 175 dp header with the triangle and the notifying stat shown; any
        // other user gets 150 dp with both hidden.
        backgroundImage.getLayoutParams().height = AndroidUtils.dpToPx(user.isVerified() ? 175 : 150);
        backgroundTriangle.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
        statsNotifying.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void drawCommunity(Community community) {
        // Index 4 is the shop button, hidden when the community has no e-commerce URL.
        buttonsPrimary[4].setVisibility(TextUtils.isEmpty(community.getEcommerceUrl()) ? View.GONE : View.VISIBLE);
        backgroundImage.setBackgroundColor(community.getAccentColor());

        for (TextView item : buttonsPrimary) {
            item.setTextColor(community.getAccentColor());
        }
    }

    @Override
    public void drawGroups(List<Group> groups) {
        // Clearing first keeps repeated reloads from stacking duplicate group views.
        groupsContainer.removeAllViews();

        for (final Group group : groups) {
            // Tapping a group opens its screen, logs group_open with the group id and origin
            // slide_out, and closes the menu.
            GroupMenuTagView groupView = new GroupMenuTagView(getContext(), group, v -> {
                getContext().startActivity(IntentFactory.group(getContext(), group.id));
                Map<String, Object> props = new HashMap<>();
                props.put("group_id", group.id);
                props.put("origin", "slide_out");
                AnalyticsUtils.log("group_open", props);
                closeMenu();
            });
            groupsContainer.addView(groupView);
        }

        // An empty list hides both the container and its divider.
        groupsContainer.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        groupsDivider.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called when primary button is tapped.
     *
     * @param btn View tapped.
     */
    @OnClick({
            R.id.fragment_slide_menu_btn_profile,
            R.id.fragment_slide_menu_btn_settings,
            R.id.fragment_slide_menu_btn_invite,
            R.id.fragment_slide_menu_btn_search,
            R.id.fragment_slide_menu_btn_shop
    })
    public void onPrimaryButtonClick(TextView btn) {
        Map<String, Object> props = new HashMap<>();
        // Stays no_action only when the profile button is tapped while no listener is attached.
        props.put("action", "no_action");

        switch (btn.getId()) {
            case R.id.fragment_slide_menu_btn_profile:
                if (listener != null) {
                    props.put("action", "profile");
                    listener.onProfileClicked();
                }
                break;
            case R.id.fragment_slide_menu_btn_settings:
                props.put("action", "settings");
                startActivity(IntentFactory.settings(getContext()));
                break;
            case R.id.fragment_slide_menu_btn_invite:
                props.put("action", "invite");
                // Invite reads the cached community name and cached user, and marks the invite tip
                // as seen.
                IntentFactory.invite(getActivity(), presenter.getCachedCommunity().getName(), presenter.getCachedUser());
                tipTool.markAsSeen(getString(R.string.tip_slideout_menu_invite));
                break;
            case R.id.fragment_slide_menu_btn_search:
                props.put("action", "search");
                startActivity(IntentFactory.search(getContext()));
                break;
            case R.id.fragment_slide_menu_btn_shop:
                props.put("action", "shop");
                startActivity(IntentFactory.browser(getContext(), presenter.getCachedCommunity().getEcommerceUrl()));
                break;
        }

        // The event is logged and the menu closed for every primary button, whichever branch ran.
        AnalyticsUtils.log("slideout_closed", props);
        closeMenu();
    }

    /**
     * Called when secondary button is tapped.
     *
     * @param btn View tapped.
     */
    @OnClick({
            R.id.fragment_slide_menu_terms_of_service,
            R.id.fragment_slide_menu_privacy_policy,
            R.id.fragment_slide_menu_data_policy,
            R.id.fragment_slide_menu_help_center,
            R.id.fragment_slide_menu_log_out
    })
    public void onSecondaryButtonClick(TextView btn) {
        Map<String, Object> props = new HashMap<>();
        props.put("action", "no_action");

        switch (btn.getId()) {
            case R.id.fragment_slide_menu_terms_of_service:
                props.put("action", "terms_of_service");
                startActivity(IntentFactory.terms(getContext(), true));
                break;
            case R.id.fragment_slide_menu_privacy_policy:
                props.put("action", "privacy_policy");
                startActivity(IntentFactory.privacyPolicy(getContext()));
                break;
            case R.id.fragment_slide_menu_data_policy:
                props.put("action", "data_policy");
                startActivity(IntentFactory.dataPolicy(getContext()));
                break;
            case R.id.fragment_slide_menu_help_center:
                props.put("action", "help_center");
                startActivity(IntentFactory.browser(getContext(), "https://helpcenter.example/"));
                break;
            case R.id.fragment_slide_menu_log_out:
                // Log out sends its own logged_out event before the menu event, then hands off to
                // the host's onUnauthorized; the host must be an InjectedActivity or the cast
                // throws.
                AnalyticsUtils.log("logged_out");
                props.put("action", "log_out");
                ((InjectedActivity) getActivity()).onUnauthorized();
                break;
        }

        AnalyticsUtils.log("slideout_closed", props);
        closeMenu();
    }

    private void closeMenu() {
        if (listener != null) {
            listener.closeMenu();
        }
    }

    private String getUserId() {
        // Arguments must have been set, as newInstance does; a missing key yields an empty id.
        return getArguments().getString(EXTRA_USER_ID, "");
    }

    private void addImageToTextView(TextView textView, int resId) {
        Drawable icon = ContextCompat.getDrawable(getContext(), resId);
        if (icon != null) {
            // SRC_IN paints the icon's shape solid white. Bounds are set explicitly because
            // setCompoundDrawables draws with the drawable's own bounds. A null drawable leaves
            // the view unchanged.
            icon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            icon.setBounds(0, 0, AndroidUtils.dpToPx(15), AndroidUtils.dpToPx(15));
            textView.setCompoundDrawables(icon, null, null, null);
        }
    }

    // Bolds everything after the first colon.
    private SpannableString boldNumbersInString(String text) {
        // For "  a: 7" the colon is at index 3, so the span covers indices 4 to 6, the text " 7".
        // With no colon, indexOf gives -1, the start becomes 0 and the whole text is bold.
        int indexOfColon = text.indexOf(":") + 1;
        int length = text.length();

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOfColon, length, 0);
        return spannableString;
    }

    /**
     * Callbacks to the hosting activity.
     */
    public interface SlideMenuListener {
        void onProfileClicked();

        /**
         * Called after every button or group tap handled in this fragment.
         */
        void closeMenu();
    }
}
