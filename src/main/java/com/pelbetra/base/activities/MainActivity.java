package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.StaticViewPager;
import com.pelbetra.base.views.TabBarView;

import javax.inject.Inject;

/**
 * Home screen: the feed, discover, activity and profile tabs in a pager under the tab bar, and the
 * slide menu in a drawer. The tab bar's create tab opens CreateActivity instead of a page.
 */
public class MainActivity extends InjectedActivity<MainContract.Presenter>
        implements MainContract.View, SlideMenuFragment.SlideMenuListener, TabBarView.TabBarListener {

    @BindView(R.id.activity_main_drawer_layout)
    DrawerLayout slideMenu;
    @BindView(R.id.activity_main_main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.activity_main_view_pager)
    StaticViewPager viewPager;
    @BindView(R.id.activity_main_tab_bar_view)
    TabBarView tabBarView;

    @Inject TipTool tipTool;
    @Inject UploadManager uploadManager;

    protected FeedFragment feedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        String userId = presenter.getCachedUser().id;
        setUpViewPager(userId);
        setUpTabBar();
        setUpSlideMenu(userId);

        presenter.listenForChanges();
        presenter.checkTermsOfService();
        tipTool.showFor(this, mainContent, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FeedFragment collapses the bar before it opens a post.
        setTabBarExpanded(true);
    }

    @Override
    public void onBackPressed() {
        if (slideMenu.isDrawerOpen(GravityCompat.START)) {
            closeMenu();
        } else if (tabBarView.isPostCreationShowing()) {
            tabBarView.hidePostCreationBar();
        } else {
            super.onBackPressed();
        }
    }

    public void setTabBarActivityIndicator(boolean show) {
        tabBarView.drawActivityBubble(show);
    }

    public void setTabBarExpanded(boolean expanded) {
        tabBarView.animate().translationY(expanded ? 0 : tabBarView.getHeight());
    }

    @Override
    public void onStreamActivity() {
        setTabBarActivityIndicator(true);
    }

    @Override
    public void onTermsHaveUpdated(boolean termsHaveUpdated) {
        if (termsHaveUpdated) {
            startActivity(IntentFactory.terms(this, false));
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Called before the tab bar updates its current tab, so a match means the tab was tapped
        // again.
        if (position == TabBarView.TAB_FEED && tabBarView.getCurrentTab() == TabBarView.TAB_FEED) {
            feedFragment.scrollToTop();
        }
        viewPager.setCurrentItem(getPage(position), false);
    }

    @Override
    public void onTabCreateSelected() {
        // The tab bar shows its post tools; a post is started from onPostToolsSelected.
    }

    @Override
    public void onPostToolsSelected(@CreateActivity.CreateType String type) {
        startActivity(IntentFactory.create(this, type, null));
    }

    @Override
    public void onProfileClicked() {
        tabBarView.onTabClick(TabBarView.TAB_PROFILE);
    }

    @Override
    public void closeMenu() {
        slideMenu.closeDrawer(GravityCompat.START);
    }

    private void setUpViewPager(String userId) {
        feedFragment = FeedFragment.newInstance();

        // Page order follows the tab bar without its create tab; see getPage.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(feedFragment, "feed");
        adapter.addFragment(DiscoverHostFragment.newInstance(), "discover");
        adapter.addFragment(ActivityFragment.newInstance(), "activity");
        adapter.addFragment(UserFragment.newInstance(userId), "profile");

        viewPager.setAdapter(adapter);
        // Keeps every page alive, so switching tabs keeps each page's state.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void setUpTabBar() {
        tabBarView.setUp(presenter.getCachedCommunity().getAccentColor(), this, TabBarView.TAB_FEED);
    }

    private void setUpSlideMenu(String userId) {
        insertFragment(SlideMenuFragment.newInstance(userId));

        slideMenu.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof SlideMenuFragment) {
                    ((SlideMenuFragment) fragment).showTips();
                }
            }
        });
    }

    /**
     * The pager has no page for the create tab, so the tabs after it move down by one.
     */
    private static int getPage(@TabBarView.Tab int tab) {
        return tab < TabBarView.TAB_CREATE ? tab : tab - 1;
    }
}
