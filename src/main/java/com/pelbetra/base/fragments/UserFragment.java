/*
 * Shows a user's page, with a header, a collapsing detail bar and three paged tabs, all driven by
 * a presenter that is given the user id from the fragment arguments. onResume passes the
 * presenter's cached community to onCommunityLoaded, which stores it and asks for the user.
 * displayUser then fills the header and detail views in the community accent color, builds the tab
 * pager once, logs an analytics event and requests the user's groups, which arrive in
 * displayGroups. Header, detail-view and menu callbacks send follow, block, notification and icon
 * actions to the presenter or start new activities. The community must be stored before
 * displayUser runs, because displayUser reads its accent color.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.extensions.UserMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.UserHeaderView;
import com.pelbetra.base.views.animations.UserDetailAnimationView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * Shows a user's page: a header with the user's details and tabs for posts, activity and biography.
 */
public class UserFragment extends InjectedFragment<UserContract.Presenter> implements UserContract.View,
        UserHeaderView.Listener, ViewPager.OnPageChangeListener, SmartTabLayout.TabProvider,
        UserDetailAnimationView.DetailActionsListener, UserMenuExtension.OnMenuClickListener {

    /**
     * Argument key for the user id. newInstance writes it, and both onCreateView and the pager
     * adapter read it back.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * Tab positions shared by the adapter's getItem and getPageTitle and by the analytics names in
     * onPageSelected. SECTION_COUNT must stay equal to the number of positions, because
     * drawTabItems loops over it and getCount returns it.
     */
    private static final int POSITION_POSTS = 0;
    private static final int POSITION_ACTIVITY = 1;
    private static final int POSITION_BIOGRAPHY = 2;
    private static final int SECTION_COUNT = 3;

    /**
     * Not bound from the layout: displayUser creates it because its constructor needs the user's
     * verified flag. It stays null until the first user arrives, so displayGroups, onFollowed and
     * the other header callbacks rely on displayUser having run first.
     */
    protected UserHeaderView userHeaderView;
    @BindView(R.id.fragment_user_root_view) protected CoordinatorLayout rootView;
    @BindView(R.id.fragment_user_header_container) protected FrameLayout userHeaderContainer;
    @BindView(R.id.fragment_user_app_bar_layout) protected AppBarLayout appBarLayout;
    @BindView(R.id.fragment_user_smart_tab) protected SmartTabLayout tabLayout;
    @BindView(R.id.fragment_user_detail_view) protected UserDetailAnimationView userDetailView;
    @BindView(R.id.fragment_user_view_pager) protected ViewPager viewPager;
    @BindView(R.id.fragment_user_shadow) protected View shadowView;

    /**
     * Set in displayUser. It chooses between editing the profile and following, suppresses tips on
     * the user's own page, and is passed to child fragments when the adapter creates them.
     */
    private boolean isCurrentUser;
    /**
     * Filled by getViewComponent().inject in onCreateView.
     */
    @Inject TipTool tipTool;
    /**
     * Set by onCommunityLoaded and used only for its accent color.
     */
    private Community community;
    protected VerifiedContentAdapter adapter;

    public static UserFragment newInstance(String userId) {
        UserFragment userFragment = new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Order matters: views are bound before injection and before setupAppBarLayout, which uses
        // userDetailView and appBarLayout. The presenter is attached with the user id from the
        // arguments.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
        setupAppBarLayout();

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume feeds the cached community back in, and that triggers loadUser, so the user
        // is reloaded every time the fragment resumes.
        onCommunityLoaded(presenter.getCachedCommunity());
    }

    /**
     * Reports PAUSE as the terminal lifecycle event, which pairs with the reload that onResume
     * starts.
     */
    @Override protected FragmentEvent getTerminalEvent() {
        return FragmentEvent.PAUSE;
    }

    @Override public void onCommunityLoaded(Community community) {
        this.community = community;
        presenter.loadUser();
    }

    @Override public void displayUser(boolean isCurrentUser, User user) {
        // The header is added only once. Later calls reuse it, so the verified flag passed to its
        // constructor comes from the first user displayed.
        if (userHeaderView == null) {
            userHeaderView = new UserHeaderView(getContext(), user.isVerified());
            userHeaderContainer.addView(userHeaderView);
        }

        userHeaderView.setAccentColor(community.getAccentColor());
        userHeaderView.setUser(user);
        userHeaderView.setCurrentUser(isCurrentUser);
        userHeaderView.setListener(this);

        userDetailView.setUser(isCurrentUser, user);
        userDetailView.setAccentColor(community.getAccentColor());

        this.isCurrentUser = isCurrentUser;
        // setupTabLayout rebuilds the pager only while it lacks its pages, so repeated displayUser
        // calls do not replace the adapter.
        setupTabLayout(community);

        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("verified", user.isVerified());
        properties.put("own", this.isCurrentUser);
        AnalyticsUtils.log("user_viewed", properties);
        // Groups are requested only after the header exists, so displayGroups can write into it.
        presenter.loadUserGroups();
    }

    @Override public void displayGroups(List<Group> groups) {
        userHeaderView.setGroups(groups);

        // Tips appear only on other users' pages.
        if (!isCurrentUser) {
            tipTool.showFor(getContext(), rootView, false);
        }
    }

    @Override public void onError(@NonNull Throwable e) {
        // Finishes the host activity before opening the error screen, so going back from that
        // screen does not return to a broken user page.
        getActivity().finish();
        startActivity(IntentFactory.error(getContext(),
                getString(R.string.activity_error_user_title),
                getString(R.string.activity_error_user_detail)));
    }

    @Override public void onFollowed(User user) {
        userHeaderView.setUser(user);
        userDetailView.setUser(isCurrentUser, user);
    }

    @Override public void onSubscribeToNotifications(boolean isNotificationEnabled) {
        userHeaderView.setNotificationsEnabled(isNotificationEnabled);

        // Chooses the toast text from the new state, for example "notifications off" when
        // isNotificationEnabled is false.
        int message = isNotificationEnabled ? R.string.post_notifications_on : R.string.post_notifications_off;
        HoneyToast.makeText(this, message)
                .withGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .withBackgroundColor(community.getAccentColor())
                .withShadow(true)
                .show();

        // Marks the post-notification tip as seen once the user has used the feature.
        tipTool.markAsSeen(getString(R.string.tip_user_header_post_notification));
    }

    @Override public void follow(User user) {
        // On the user's own page, the follow button opens the profile editor instead of following.
        if (isCurrentUser) {
            startActivity(IntentFactory.editProfile(getContext()));
            return;
        }

        presenter.followUser();
    }

    @Override public void social(User user, View view) {
        UserMenuExtension.showUserMenu(getContext(), user, isCurrentUser, this).show();
    }

    @Override public void animateUserIcon(User user, View view) {
        // Skips the transition when the fragment is no longer attached to a context.
        if (getContext() == null) {
            return;
        }

        Bundle optionsBundle = new Bundle();

        // On Lollipop and later, the tapped view is shared with the icon screen through a scene
        // transition. Otherwise the empty bundle starts the activity without one.
        if (AndroidUtils.canTarget(LOLLIPOP) && getActivity() != null) {
            String sharedTransitionName = getString(R.string.transition_icon_view);
            optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, sharedTransitionName).toBundle();
        }

        String iconUrl = user.getIcon().getHighResolution();
        startActivity(IntentFactory.userIcon(getContext(), iconUrl), optionsBundle);
    }

    @Override public void subscribeNotification(User user) {
        presenter.subscribeToNotifications();
    }

    @Override public void detailFollow() {
        // The detail bar's follow goes through the header view, so both entry points share its
        // handling.
        userHeaderView.follow();
    }

    @Override public void detailUserIcon(User user, View view) {
        animateUserIcon(user, view);
    }

    @Override public void block(User user) {
        presenter.block(user);
    }

    @Override public void unblock(User user) {
        presenter.unblock(user);
    }

    /**
     * Used as SmartTabLayout's tab provider: it inflates one custom tab per page and takes the
     * text from the adapter's page title.
     */
    @Override public View createTabView(ViewGroup viewGroup, int i, PagerAdapter pagerAdapter) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_user_pagnation_item, viewGroup, false);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(pagerAdapter.getPageTitle(i));
        return view;
    }

    private void setupAppBarLayout() {
        userDetailView.setListener(this);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Prevents division by zero when the app bar cannot scroll.
            if (appBarLayout.getTotalScrollRange() == 0) {
                return;
            }

            // Integer division makes this true only when the bar is fully collapsed. With a range
            // of 300, an offset of -300 gives -1, whose absolute value is 1, but an offset of -299
            // gives 0.
            boolean shouldShowDetailView = Math.abs(verticalOffset / appBarLayout.getTotalScrollRange()) == 1;

            // The in-animation runs only from the collapsed state, so it is not restarted on every
            // offset. Any partial offset animates the bar back out.
            if (shouldShowDetailView && userDetailView.isCollapsed()) {
                userDetailView.animateIn(tabLayout, shadowView);
            } else if (!shouldShowDetailView) {
                userDetailView.animateOut(tabLayout, shadowView);
            }

            // Keeps the detail bar drawn above its sibling views.
            userDetailView.bringToFront();
        });
    }

    private void setupTabLayout(Community community) {
        // With an offscreen limit of 2, all three pages stay attached as pager children once
        // created. Later calls then see three children and skip the rebuild.
        if (viewPager.getChildCount() != SECTION_COUNT) {
            tabLayout.setSelectedIndicatorColors(community.getAccentColor());
            tabLayout.setCustomTabView(this);
            adapter = new VerifiedContentAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            tabLayout.setViewPager(viewPager);
            // Sets the initial tab look: every tab dimmed, and the first tab raised to full
            // opacity.
            drawTabItems(0);
        }
    }

    @Override public void onPageScrolled(int i, float v, int i1) {
    }

    @Override public void onPageSelected(int position) {
        // Restyles the tabs, then logs which tab was opened. An unknown position logs the event
        // with no tab name.
        drawTabItems(position);

        Map<String, Object> properties = new HashMap<String, Object>();
        switch (position) {
            case POSITION_POSTS:
                properties.put("tab_name", "posts");
                break;
            case POSITION_ACTIVITY:
                properties.put("tab_name", "activities");
                break;
            case POSITION_BIOGRAPHY:
                properties.put("tab_name", "biography");
                break;
            default: break;

        }
        AnalyticsUtils.log("user_tab_viewed", properties);
    }

    @Override public void onPageScrollStateChanged(int i) {
    }

    private void drawTabItems(int selectedPosition) {
        // Dims every tab to 0.1 alpha, then fades only the selected tab to full opacity over 100
        // ms.
        for (int i = 0; i < SECTION_COUNT; i++) {
            tabLayout.getTabAt(i).setAlpha(0.1f);
        }

        tabLayout.getTabAt(selectedPosition).animate().alpha(1.0f).setDuration(100).start();
    }

    /**
     * Creates the child fragment for each tab from this fragment's user id.
     * FragmentStatePagerAdapter may destroy pages and recreate them through getItem.
     */
    class VerifiedContentAdapter extends FragmentStatePagerAdapter {
        public VerifiedContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case POSITION_POSTS:
                    // isCurrentUser is read when a page is created. The adapter is built only
                    // after displayUser sets it, so each page gets the shown user's value.
                    return UserPostsFragment.newInstance(getArguments().getString(EXTRA_USER_ID), isCurrentUser);
                case POSITION_ACTIVITY:
                    return UserActivityFragment.newInstance(getArguments().getString(EXTRA_USER_ID), isCurrentUser);
                case POSITION_BIOGRAPHY:
                    return UserBiographyFragment.newInstance(getArguments().getString(EXTRA_USER_ID));
                default:
                    // Any position outside the three tabs fails fast.
                    throw new IllegalStateException("No such position: " + position);
            }
        }

        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case POSITION_POSTS:
                    return getString(R.string.fragment_user_title_posts);
                case POSITION_ACTIVITY:
                    return getString(R.string.fragment_user_title_activity);
                case POSITION_BIOGRAPHY:
                    return getString(R.string.fragment_user_title_bio);
                default:
                    throw new IllegalStateException("No such position: " + position);
            }
        }

        @Override public int getCount() {
            return SECTION_COUNT;
        }
    }
}
