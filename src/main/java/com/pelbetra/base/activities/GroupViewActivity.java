/*
 * Shows one group's screen: a collapsing app bar with the group's name and status line, a two-tab
 * pager (feed and members), a bottom bar, a sliding header panel with bio and invite, shop and
 * settings links, and an overlay bar for picking a post type. onCreate binds the views, attaches
 * the presenter with the group id and asks it to load the group. onGroupLoaded then recolors and
 * rebuilds every section from the Group. Because loadGroup is also requested on resume and after
 * settings return, the setup steps are written to run more than once. App bar offsets and
 * sliding-panel states drive the view transforms, and bottom bar actions arrive through the
 * GroupBottomBarActions callbacks.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.AppBarLayoutOnOffsetChanged;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DeepLinkUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.GroupViewBottomBar;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.animations.ProgressAnimationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class GroupViewActivity extends InjectedActivity<GroupViewContract.Presenter> implements GroupViewContract.View,
        GroupViewBottomBar.GroupBottomBarActions {

    /**
     * Intent extra key passed to DeepLinkUtils.getId in onCreate to read the group id this screen
     * shows.
     */
    public static final String EXTRA_GROUP_ID = "GroupViewActivity.extra_group_id";

    private static final String TAG = "GroupViewActivity";

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to decide whether
     * to reload the group or the join request.
     */
    private static final int REQUEST_CHANGE_SETTINGS = 6;
    private static final int REQUEST_JOIN_GROUP = 7;
    /**
     * Index of the sliding layout child whose touch and click listeners toggle the panel between
     * collapsed and expanded.
     */
    private static final int PANEL_TOUCH_LISTENER_CHILD = 1;

    /**
     * Tab positions; they must match the case 0 and case 1 branches in GroupContentAdapter and the
     * analytics switch in amplitudeGroupViewPager.
     */
    private static final int POSITION_FEED = 0;
    private static final int POSITION_MEMBERS = 1;
    /**
     * Sizes shadowStates, the pager's offscreen limit, the adapter's page count and the loop in
     * drawTabItems, so adding a tab means changing all four.
     */
    private static final int TAB_COUNT = 2;

    /**
     * Deep link path fragment; when present for an open or gated group the user is not in, the
     * join screen is opened automatically.
     */
    private static final String PATH_REGISTER = "register";

    @Inject
    @Named("ioScheduler")
    Scheduler ioScheduler;

    @Inject
    UploadManager uploadManager;
    /**
     * Created once in setUpProgressBar and never replaced; the null check there keeps repeated
     * setup from adding a second view.
     */
    protected ProgressAnimationView progressBar;

    @Inject
    TipTool tipTool;

    @BindView(R.id.activity_group_view_main_container)
    protected CoordinatorLayout mainContainer;

    @BindView(R.id.activity_group_view_sliding_layout)
    protected SlidingUpPanelLayout slidingPaneLayout;

    @BindView(R.id.activity_group_view_name_layout)
    protected RelativeLayout nameLayout;

    @BindView(R.id.activity_group_view_shadow)
    protected View shadowView;

    @BindView(R.id.activity_group_view_appbar_layout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.activity_group_view_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.activity_group_view_toolbar_layout)
    protected CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.activity_group_view_header)
    protected FrameLayout groupHeader;

    @BindView(R.id.activity_group_view_header_container)
    protected RelativeLayout groupHeaderContainer;

    @BindView(R.id.activity_group_view_header_image)
    protected ImageView groupHeaderImage;

    @BindView(R.id.activity_group_view_header_name)
    protected TextView groupHeaderName;

    @BindView(R.id.activity_group_view_header_line)
    protected View groupHeaderLine;

    @BindView(R.id.activity_group_view_header_bio)
    protected TextView groupHeaderBio;

    @BindView(R.id.activity_group_view_header_invite)
    protected TextView groupHeaderInvite;

    @BindView(R.id.activity_group_view_header_shop)
    protected TextView groupHeaderShop;

    @BindView(R.id.activity_group_view_header_settings)
    protected TextView groupHeaderSettings;

    @BindView(R.id.activity_group_view_toolbar_menu)
    protected ImageButton toolbarButton;

    @BindView(R.id.activity_group_view_group_name)
    protected TextView groupName;

    @BindView(R.id.activity_group_view_group_info)
    protected TextView groupInfo;

    @BindView(R.id.activity_group_view_tab_layout)
    protected SmartTabLayout tabLayout;

    @BindView(R.id.activity_group_view_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.activity_group_view_bottom_bar)
    protected GroupViewBottomBar bottomBar;

    @BindView(R.id.activity_group_view_post_overlay)
    protected View postCreationOverlay;

    @BindView(R.id.activity_group_view_content_bar)
    protected LinearLayout postCreationBar;

    /**
     * True while the post-type overlay bar is shown; toggleContentBar flips it and onBackPressed
     * uses it to close the bar instead of leaving.
     */
    private boolean showContentBar;
    /**
     * One flag per tab, true when the app bar was fully collapsed while that tab was current;
     * drawPageChange reads it to restore the bar's state on switching tabs.
     */
    private boolean[] shadowStates = new boolean[TAB_COUNT];
    /**
     * Kept so a later setUpToolbar call can detach the previous listener before adding a new one,
     * avoiding duplicate offset handling.
     */
    private AppBarLayoutOnOffsetChanged offsetChangedListener;
    /**
     * Kept for the same reason as offsetChangedListener, because each listener captures the Group
     * from the load that created it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches presenter, ioScheduler, uploadManager or
        // tipTool below.
        getViewComponent().inject(this);

        setContentView(R.layout.activity_group_view);
        // Views are bound before the presenter is attached, since presenter callbacks such as
        // onGroupLoaded write to these views.
        ButterKnife.bind(this);
        presenter.onViewAttached(this, DeepLinkUtils.getId(this, EXTRA_GROUP_ID, R.string.activity_group_view_group_not_valid));
        presenter.loadGroup();
        setUpProgressBar();
        setUpGroupHeaderLayout();

        // amplitude
        amplitudeGroupViewed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so the screen reflects changes made elsewhere; on first start this runs right
        // after the call in onCreate.
        presenter.loadGroup();
    }

    @Override
    public ActivityEvent getTerminalEvent() {
        // Reports PAUSE as this activity's terminal lifecycle event, paired with the reload in
        // onResume.
        return ActivityEvent.PAUSE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for the two known request codes are consumed here; every other
        // case goes to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_SETTINGS:
                    presenter.loadGroup();
                    return;
                case REQUEST_JOIN_GROUP:
                    presenter.loadGroupJoinRequest();
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the post-type bar if it is open, so a second press is needed to leave
        // the screen.
        if (showContentBar) {
            toggleContentBar();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Colors come first so the later steps render against the group's palette; the order of
        // the rest is not otherwise constrained except that setUpBottomBar reads the pager set up
        // by setUpViewPager.
        setUpColors(group);
        setUpGroupsHeader(group);
        setUpToolbar(group);
        setUpDetailView(group);
        setUpViewPager(group);
        setUpBottomBar(group);
        setUpDeepLinking(group);

        tipTool.showFor(this, toolbarLayout, false);
    }

    @Override
    public void onGroupJoinRequestLoaded(Group group) {
        // Shows the pending or approved toast, then redraws the whole screen with the updated
        // membership.
        setUpJoinRequest(group);
        onGroupLoaded(group);
    }

    private void setUpColors(Group group) {
        // Text color is derived from the group color so labels stay readable on it; the same rule
        // is used for the header and toasts.
        int textColor = ColorUtils.getTextColorForBackground(group.getColor());

        // Window.setStatusBarColor and setNavigationBarColor exist only from API 21, hence the
        // guard; older devices keep the theme's bars.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ColorUtils.darkenColor(group.getColor()));
            getWindow().setNavigationBarColor(ColorUtils.darkenColor(group.getColor()));
        }
        groupName.setTextColor(textColor);
        groupInfo.setTextColor(textColor);
        toolbarButton.setColorFilter(textColor);
        toolbar.setBackgroundColor(group.getColor());
        nameLayout.setBackgroundColor(group.getColor());
        tabLayout.setSelectedIndicatorColors(group.getColor());
    }

    private void setUpToolbar(Group group) {
        groupName.setText(group.getName());
        groupName.setTypeface(Typeface.DEFAULT_BOLD);

        if (offsetChangedListener != null) {
            this.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        AppBarLayoutOnOffsetChanged appBarLayoutOnOffsetChanged = new AppBarLayoutOnOffsetChanged();
        offsetChangedListener = appBarLayoutOnOffsetChanged;
        this.appBarLayout.addOnOffsetChangedListener(appBarLayoutOnOffsetChanged);

        // sample keeps only the latest offset in each 15 ms window, so the transforms in
        // listeningTabbarOffset run at most about 66 times a second while scrolling; observeOn
        // moves delivery to the main thread because the handler changes views.
        appBarLayoutOnOffsetChanged.getObservable()
                .sample(15, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppBarLayoutOnOffsetChanged.Measurements>() {
                    @Override
                    public void onNext(AppBarLayoutOnOffsetChanged.Measurements measurements) {
                        listeningTabbarOffset(measurements);
                    }
                });
    }

    private void setUpDetailView(Group group) {
        String message;
        // Membership is checked before group type: a pending or approved user always sees status
        // text, and only others see a message chosen by type. Example: a non-member of a GATED
        // group sees the apply text; a non-member of an OPEN group with 1200 users gets the
        // join-members plural selected by quantity 1200.
        if (GroupJoinRequest.State.PENDING.equals(group.getMembership())) {
            message = getString(R.string.activity_group_view_join_in_review);
        } else if (GroupJoinRequest.State.APPROVED.equals(group.getMembership())) {
            message =  getResources().getQuantityString(R.plurals.activity_group_view_member_count, group.getUsersCount(), HumanNumbers.format(group.getUsersCount()));
        } else {
            switch (group.getGroupType()) {
                case GATED:
                    message = getString(R.string.activity_group_view_join_apply);
                    break;
                case CLOSED:
                case RESTRICTED:
                    message = getString(R.string.activity_group_view_closed);
                    break;
                default:
                    message = getResources().getQuantityString(R.plurals.activity_group_view_join_members, group.getUsersCount(), HumanNumbers.format(group.getUsersCount()));
            }
        }

        // Html.fromHtml lets the string resources carry inline markup such as bold counts.
        groupInfo.setText(Html.fromHtml(message));
    }

    private void setUpJoinRequest(Group group) {
        // The null check is required because switching on a null enum throws a
        // NullPointerException.
        if (group.getMembership() != null) {
            String message = null;
            switch (group.getMembership()) {
                case PENDING:
                    message = getString(R.string.activity_group_view_application_submitted);
                    break;
                case APPROVED:
                    message = getString(R.string.activity_group_view_youre_in);
                    break;
            }
            // States other than PENDING and APPROVED leave message null, so no toast is shown for
            // them.
            if (message != null) {
                int color = presenter.getCachedCommunity().getAccentColor();
                HoneyToast.makeText(this, message)
                        .withBackgroundColor(color)
                        .withTextColor(ColorUtils.getTextColorForBackground(color))
                        .withGravity(Gravity.CENTER)
                        .withIcon(R.drawable.ic_check_black_24dp)
                        .show();
            }

        }
    }

    private void setUpViewPager(Group group) {
        // Each tab is a custom inflated view whose label comes from the adapter's getPageTitle;
        // drawTabItems later finds the text_view inside it.
        tabLayout.setCustomTabView((container, position, adapter) -> {
            View itemView = LayoutInflater.from(this).inflate(R.layout.view_user_pagnation_item, container, false);
            ((TextView) itemView.findViewById(R.id.text_view)).setText(adapter.getPageTitle(position));
            return itemView;
        });
        // With a limit of TAB_COUNT and only two pages, both fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        viewPager.setAdapter(new GroupContentAdapter(getSupportFragmentManager(), group));
        // The old listener captured the previous Group; removing it keeps tab redraws from using
        // stale colors.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPagerSelectionListener() {
            @Override
            public void onPageSelected(int position) {
                drawPageChange(group, position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // setViewPager creates the tab views, so drawTabItems must run after it or getTabAt would
        // have no tab to return.
        tabLayout.setViewPager(viewPager);
        drawTabItems(group, POSITION_FEED);
    }

    private void setUpBottomBar(Group group) {
        bottomBar.setUp(group, this);
        // Syncs the bar to whatever page is showing, which after a reload may not be the feed.
        bottomBar.pageChanged(viewPager.getCurrentItem());
    }

    private void setUpDeepLinking(Group group) {
        switch (group.getGroupType()) {
            case OPEN:
            case GATED:
                // The path is read before the intent's data is cleared below; swapping these two
                // lines would lose it.
                boolean shouldOpenSignUpFlow = DeepLinkUtils.getPath(this).contains(PATH_REGISTER);
                getIntent().setData(null);
                // Only a user with no membership at all is sent to join; pending or approved users
                // are not.
                if (group.getMembership() == null && shouldOpenSignUpFlow) {
                    // The join screen starts after a 200 ms delay posted on the bottom bar's
                    // message queue instead of immediately.
                    bottomBar.postDelayed(() ->
                            startActivity(IntentFactory.groupJoin(this, group.getId())), 200);
                }
                break;
        }
    }

    private void setUpProgressBar() {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, natural height and bottom gravity place the upload progress view along the
        // bottom edge above the content.
        params.gravity = Gravity.BOTTOM;
        if (progressBar == null) {
            progressBar = new ProgressAnimationView(this);
            progressBar.subscribe(uploadManager);
            this.addContentView(progressBar, params);
        }
    }

    private void setUpGroupsHeader(Group group) {
        int groupColor = group.getColor();
        int colorText = ColorUtils.getTextColorForBackground(groupColor);

        // Clears any collapse-on-click listener left from an expanded state, matching what the
        // COLLAPSED case of listeningPanelState does.
        this.slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
        this.slidingPaneLayout.setBackgroundColor(groupColor);
        this.groupHeader.setBackgroundColor(groupColor);

        // Gradient runs from the full group color at the bottom to the same color at alpha 85 of
        // 255, about one third opaque, at the top, so the header image shows through above the
        // text.
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        group.getColor(),
                        ColorUtils.setAlphaComponent(groupColor, 85)
                });
        shape.setCornerRadius(0f);
        groupHeaderContainer.setBackground(shape);


        Glide.with(this)
                .load(group.getArt().getStandardResolution())
                .into(groupHeaderImage);

        groupHeaderName.setTextColor(colorText);
        groupHeaderName.setText(group.getName());
        groupHeaderLine.setBackgroundColor(colorText);
        groupHeaderBio.setTextColor(colorText);
        groupHeaderBio.setText(group.getDescription());
        groupHeaderInvite.setTextColor(colorText);
        groupHeaderSettings.setTextColor(colorText);
        groupHeaderShop.setTextColor(colorText);

        // Each click stream is bound until DESTROY and routes errors to onError.
        addDisposable(RxView.clicks(groupHeaderSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o ->
                                startActivity(IntentFactory.groupSettings(this, group.getId()))
                        , this::onError));

        // Invite is hidden when there is no invite URL or the group is CLOSED or RESTRICTED;
        // otherwise it is shown and wired.
        if (TextUtils.isEmpty(group.getInviteUrl()) || group.getGroupType() == Group.Type.CLOSED || group.getGroupType() == Group.Type.RESTRICTED) {
            groupHeaderInvite.setVisibility(View.GONE);
        } else {
            groupHeaderInvite.setVisibility(View.VISIBLE);
            addDisposable(RxView.clicks(groupHeaderInvite)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> {
                                IntentFactory.inviteGroup(this, presenter.getCachedCommunity().getName(), group);
                            }
                            , this::onError));
        }

        // Shop link appears only when the group has a shop URL, which it opens in a browser.
        if (TextUtils.isEmpty(group.getShopUrl())) {
            groupHeaderShop.setVisibility(View.GONE);
        } else {
            groupHeaderShop.setVisibility(View.VISIBLE);
            addDisposable(RxView.clicks(groupHeaderShop)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> {
                                startActivity(IntentFactory.browser(this, group.getShopUrl()));
                            }
                            , this::onError));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpGroupHeaderLayout() {
        // Touches at or to the right of the toolbar button's x position expand a collapsed panel
        // and ask drawAppBarStateChange to expand the app bar with dragging off; other touches go
        // to the activity's onTouchEvent.
        this.slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getX() >= toolbarButton.getX() && slidingPaneLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                drawAppBarStateChange(true);
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                super.onTouchEvent(motionEvent);
            }
            // Returning false leaves the event unconsumed so the child's click listener and the
            // panel still receive it.
            return false;
        });

        this.slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // Relayout on every slide step keeps the main container sized to the panel's
                // current position.
                mainContainer.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                listeningPanelState(previousState, newState);
            }
        });

        Configuration configuration = getResources().getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.groupHeader.getLayoutParams();
        // Header height is the screen height minus 206 dp, converted to pixels; on a 640 dp tall
        // screen it is 434 dp.
        params.height = AndroidUtils.dpToPx(screenHeightDp - 206);
        this.groupHeader.setLayoutParams(params);
    }

    private void drawPageChange(Group group, int position) {
        drawTabItems(group, position);

        // Restores the app bar per tab: if the new tab was left fully collapsed (true) the bar
        // stays collapsed, otherwise it expands.
        appBarLayout.setExpanded(!shadowStates[position]);
        bottomBar.pageChanged(position);
        AndroidUtils.hideKeyboard(this);

        //amplitude
        amplitudeGroupViewPager(position);
    }

    private void drawTabItems(Group group, int position) {
        // Every tab is first dimmed to 0.1 alpha with black text, then the selected one fades to
        // full alpha over 100 ms and takes the group color.
        for (int i = 0; i < TAB_COUNT; i++) {
            View view = tabLayout.getTabAt(i);
            view.setAlpha(0.1f);
            ((TextView) view.findViewById(R.id.text_view)).setTextColor(Color.BLACK);
        }
        View view = tabLayout.getTabAt(position);
        view.animate()
                .alpha(1f)
                .setDuration(100)
                .start();
        ((TextView) view.findViewById(R.id.text_view)).setTextColor(group.getColor());
    }

    private void drawAppBarStateChange(boolean state) {
        // Replaces the app bar's behavior with one whose drag callback allows dragging only when
        // state is false, so an expanded request also locks the bar against dragging.
        appBarLayout.setExpanded(state);
        if (appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return !state;
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    protected void listeningTabbarOffset(AppBarLayoutOnOffsetChanged.Measurements measurements) {
        // Ratio is 0 with the app bar fully expanded and 1 when it is scrolled its whole range.
        float ratio = Math.abs(measurements.verticalOffset) / measurements.totalScrollRange;

        // Only full collapse counts; the white tab strip and shadow are shown then, and the flag
        // is stored for the current tab for drawPageChange.
        boolean shadowShow = ratio == 1;
        tabLayout.setBackgroundColor(shadowShow ? Color.WHITE : ContextCompat.getColor(this, R.color.background_gray));
        shadowStates[viewPager.getCurrentItem()] = shadowShow;
        shadowView.setVisibility(shadowShow ? View.VISIBLE : View.GONE);

        // Pivot at the left edge keeps the name left-aligned while it shrinks.
        groupName.setPivotX(0);
        // At ratio 0 the name sits 16 dp down at full scale; at ratio 1 it moves to 41 dp and
        // scales to 0.75. The menu button follows the same curve from 8 dp to 33 dp.
        groupName.setY(AndroidUtils.dpToPx(16) + AndroidUtils.dpToPx(25) * ratio);
        groupName.setScaleX(1.0f - (0.25f * ratio));
        groupName.setScaleY(1.0f - (0.25f * ratio));

        toolbarButton.setY(AndroidUtils.dpToPx(8) + AndroidUtils.dpToPx(25) * ratio);
        toolbarButton.setScaleX(1.0f - (0.25f * ratio));
        toolbarButton.setScaleY(1.0f - (0.25f * ratio));

        // Status line fades from half opacity at ratio 0 to invisible at ratio 1.
        groupInfo.setAlpha(.5f - (ratio * .5f));
    }

    protected void listeningPanelState(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        switch (newState) {
            // Leaving COLLAPSED shows the header name, hides the toolbar name and expands the app
            // bar with dragging off; dragging from any other state does the reverse.
            case DRAGGING:
                boolean isCollapsed = previousState == SlidingUpPanelLayout.PanelState.COLLAPSED;
                groupHeaderName.setVisibility(isCollapsed ? View.VISIBLE : View.INVISIBLE);
                groupName.setVisibility(isCollapsed ? View.INVISIBLE : View.VISIBLE);
                drawAppBarStateChange(isCollapsed);
                break;
            case EXPANDED:
                groupHeaderName.setVisibility(View.VISIBLE);
                groupName.setVisibility(View.INVISIBLE);

                AndroidUtils.hideKeyboard(this);
                // While expanded, a click on the touch child collapses the panel; the COLLAPSED
                // case removes this listener again.
                this.slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(view ->
                        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
                break;
            case COLLAPSED:
                groupHeaderName.setVisibility(View.INVISIBLE);
                groupName.setVisibility(View.VISIBLE);
                this.slidingPaneLayout.getChildAt(PANEL_TOUCH_LISTENER_CHILD).setOnClickListener(null);
                break;
        }
    }

    @Override
    public void onRequestJoinApplication(Group group) {
        // The join screen's OK result comes back as REQUEST_JOIN_GROUP and triggers
        // loadGroupJoinRequest in onActivityResult.
        startActivityForResult(IntentFactory.groupJoin(this, group.id), REQUEST_JOIN_GROUP);
    }

    @Override
    public void onPost() {
        // The panel is collapsed first so the post-type bar opens over the main content.
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        toggleContentBar();
    }

    @Override
    public void onSearch() {
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Every attached GroupMemberFragment is told to start searching, then the app bar is
        // expanded.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupMemberFragment) {
                ((GroupMemberFragment) fragment).startSearch();
            }
        }
        appBarLayout.setExpanded(true);
    }

    @OnClick(R.id.activity_group_view_post_overlay)
    protected void onPostOverlayClicked() {
        toggleContentBar();
    }

    @OnClick({
            R.id.activity_group_view_post_comment,
            R.id.activity_group_view_post_picture,
            R.id.activity_group_view_post_link,
            R.id.activity_group_view_post_qa
    })
    protected void onPostTabClicked(View view) {
        // Each of the four post buttons carries its post type in its view tag, which is logged and
        // passed to IntentFactory.create.
        final String postType = view.getTag().toString();
        // The bar is closed before leaving so it is not still open when the user returns.
        this.toggleContentBar();

        // amplitude
        amplitudePostAttempt(postType);

        startActivity(IntentFactory.create(this, postType, presenter.getGroupId()));
    }

    protected void toggleContentBar() {
        // Targets are taken from the state before the flip at the end: opening animates both views
        // to alpha 1 and the bar to translation 0; closing animates to alpha 0 and slides the bar
        // down 56 dp.
        float alpha = this.showContentBar ? 0f : 1f;
        float translationY = this.showContentBar ? AndroidUtils.dpToPx(56) : 0.0f;

        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(this.postCreationOverlay, "alpha", alpha);
        ObjectAnimator contentBarAlphaAnimator = ObjectAnimator.ofFloat(this.postCreationBar, "alpha", alpha);
        ObjectAnimator contentBarTranslationYAnimator = ObjectAnimator.ofFloat(this.postCreationBar, "translationY", translationY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(overlayAnimator, contentBarAlphaAnimator, contentBarTranslationYAnimator);
        animatorSet.setDuration(175);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!showContentBar) {
                    postCreationOverlay.setAlpha(0);
                    postCreationOverlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd fires after the 175 ms run, by which time the flag has been
                // flipped, so the overlay is set GONE only after a close and stays for an open.
                if (!showContentBar) {
                    postCreationOverlay.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
        this.showContentBar = !this.showContentBar;
    }

    /* Amplitude */

    private void amplitudeGroupViewed(){
        // Logs group_viewed with the group id once per onCreate.
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", presenter.getGroupId());
        AnalyticsUtils.log("group_viewed", map);
    }

    private void amplitudeGroupViewPager(int position){
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", presenter.getGroupId());
        // Only the two known tab positions are logged; any other position sends no event.
        switch (position) {
            case POSITION_FEED:
                AnalyticsUtils.log("group_feed_viewed", map);
                break;
            case POSITION_MEMBERS:
                AnalyticsUtils.log("group_members_viewed", map);
                break;
        }
    }

    private void amplitudePostAttempt(String postType){
        // Records which post type was attempted and that the attempt came from a group screen.
        Map<String, Object> map = new HashMap<>();
        map.put("post_type", postType);
        map.put("origin", "group");
        AnalyticsUtils.log("post_create_attempt", map);
    }

    /**
     * Builds the two pager pages from the Group given at construction; a new adapter is made on
     * each setUpViewPager call, so pages always reflect the latest load.
     */
    class GroupContentAdapter extends FragmentStatePagerAdapter {
        private Group group;

        GroupContentAdapter(FragmentManager fm, Group group) {
            super(fm);
            this.group = group;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the feed and 1 the members list, which also gets the group color; any
            // other position throws.
            switch (position) {
                case 0:
                    return GroupFeedFragment.newInstance(group.id);
                case 1:
                    return GroupMemberFragment.newInstance(group.id, group.getColor());
            }
            throw new RuntimeException("Position not valid: " + position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // The feed tab title is formatted with the group's short name; the members
                    // title is fixed.
                    return getString(R.string.activity_group_view_tab_feed, group.getShortName());
                case 1:
                    return getString(R.string.activity_group_view_tab_members);
            }
            throw new IllegalStateException();
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
