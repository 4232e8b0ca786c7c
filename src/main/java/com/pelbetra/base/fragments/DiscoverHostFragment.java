/*
 * Hosts the discover screen: a collapsing app bar with a search view, a tab strip and a view pager
 * of content pages, all tinted with the cached community's accent color. onCreateView binds and
 * injects, then sets up the search bar, toolbar, pager and tab strip in turn, and it posts the
 * collapse animation so that it starts with measured widths. App bar offsets flow through an
 * observable, sampled and delivered on the main thread, into an observer that resizes the search
 * view and rescales the tab strip. Page scrolls fade the tabs, page selection logs an analytics
 * event, and tapping search opens the search screen with a shared transition.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.rx.AppBarLayoutOnOffsetChanged;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class DiscoverHostFragment extends InjectedFragment<DiscoverHostContract.Presenter> implements ViewPager.OnPageChangeListener, SmartTabLayout.TabProvider {
    /**
     * Scheduler on which animateNavBar subscribes to the offset stream.
     */
    @Inject
    @Named("ioScheduler")
    Scheduler ioScheduler;
    @BindView(R.id.fragment_discover_host_app_bar)
    protected AppBarLayout appBar;
    @BindView(R.id.fragment_discover_host_toolbar_layout)
    protected CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.fragment_discover_host_search)
    protected View searchView;
    @BindView(R.id.fragment_discover_host_search_icon)
    protected ImageView searchIcon;
    @BindView(R.id.fragment_discover_host_tab_strip_container)
    RelativeLayout tabStripContainer;
    @BindView(R.id.fragment_discover_host_tab_strip)
    protected SmartTabLayout tabStrip;
    @BindView(R.id.fragment_discover_host_tab_strip_shadow_left)
    protected View tabStripShadowLeft;
    @BindView(R.id.fragment_discover_host_tab_strip_shadow_right)
    protected View tabStripShadowRight;
    @BindView(R.id.fragment_discover_host_view_pager)
    protected ViewPager viewPager;
    protected AppBarLayoutOnOffsetChanged offsetListener;
    /**
     * Bottom padding of the tab strip as laid out, captured in setupTabStrip; the collapse
     * animation scales from this value rather than from the padding it has already shrunk.
     */
    protected int tabPaddingBottom;
    /**
     * Kept so onDestroyView can dispose the subscription.
     */
    protected BaseObserver<AppBarLayoutOnOffsetChanged.Measurements> offsetObserver;

    public static DiscoverHostFragment newInstance(){
        return new DiscoverHostFragment();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_host, container, false);
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // post defers the call until after onCreateView returns and layout has measured the views,
        // so both widths are real, and by then setupTabStrip has stored tabPaddingBottom. The
        // search view's expanded width becomes the maximum and the root width the container's full
        // width.
        searchView.post(() -> animateNavBar(searchView.getWidth(), view.getWidth()));
        setUpSearchBar();
        setUpToolbar();
        setUpViewPager();
        setupTabStrip();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing stops offset updates from touching views that are being released; the null
        // check covers a view destroyed before the posted animateNavBar ran.
        if (offsetObserver != null) offsetObserver.dispose();
        super.onDestroyView();
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_discover_tab, container, false);
        TextView textView = tabView.findViewById(R.id.custom_tab_text);
        textView.setText(adapter.getPageTitle(position));
        return tabView;
    }

    /**
     * ViewPager passes the page index first and the fraction scrolled toward the next page second.
     * The current tab gets one minus that fraction and the following tab the fraction itself, so
     * emphasis shifts between them, and the bound check avoids asking for a tab past the last
     * page.
     */
    @Override
    public void onPageScrolled(int positionOffset, float positionOffsetPixels, int positionOffsetPixels2) {
        animateTab(positionOffset, 1 - positionOffsetPixels);
        if(positionOffset < viewPager.getAdapter().getCount() - 1){
            animateTab(positionOffset + 1, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 4 map to a type label; any other position logs the event with an empty
        // map.
        Map<String, Object> discoverTabAnalytics = new HashMap<>();
        switch (position){
            case 0:
                discoverTabAnalytics.put("type", "verified");
                break;
            case 1:
                discoverTabAnalytics.put("type", "featured");
                break;
            case 2:
                discoverTabAnalytics.put("type", "trending");
                break;
            case 3:
                discoverTabAnalytics.put("type", "new");
                break;
            case 4:
                discoverTabAnalytics.put("type", "all_time");
                break;
        }
        AnalyticsUtils.log("discover_tab_viewed", discoverTabAnalytics);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.fragment_discover_host_search)
    public void search(){
        if(getContext() ==null){
            return;
        }
        Bundle options = new Bundle();
        // The shared-element transition is used only where the platform supports it and an
        // activity is attached; otherwise an empty options bundle is passed.
        if(AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP) && getActivity() !=null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchView, getString(R.string.transition_search_view)).toBundle();
        }
        startActivity(IntentFactory.search(getContext()), options);
    }

    private void setUpSearchBar(){
        // Recolors the existing background in place, so the layout must give the search view a
        // GradientDrawable or this cast fails.
        GradientDrawable gradientDrawable = (GradientDrawable)searchView.getBackground();
        @ColorInt int darkenedColor = ColorUtils.darkenColor(presenter.getCachedCommunity().getAccentColor());
        gradientDrawable.setColor(darkenedColor);
        searchView.setBackground(gradientDrawable);
    }

    private void setUpToolbar(){
        @ColorInt int accentColor = presenter.getCachedCommunity().getAccentColor();
        searchIcon.setColorFilter(accentColor);
        toolbarLayout.setBackgroundColor(accentColor);
        toolbarLayout.setContentScrimColor(accentColor);
        toolbarLayout.setStatusBarScrimColor(accentColor);
    }

    private void setUpViewPager(){
        // Looks up the label for the verified tab in the current locale and hands it to the
        // adapter that builds the pages.
        String verifiedString = presenter.getCachedCommunity().getTranslation("verifieds", getResources().getConfiguration().locale);
        DiscoverFragmentAdapter discoverFragmentAdapter = new DiscoverFragmentAdapter(getChildFragmentManager(), getContext(), verifiedString);
        viewPager.setAdapter(discoverFragmentAdapter);
        // Keeps pages within five of the current one alive instead of destroying them as the user
        // swipes.
        viewPager.setOffscreenPageLimit(5);
    }

    private void setupTabStrip(){
        @ColorInt int accentColor = presenter.getCachedCommunity().getAccentColor();
        // Tab views are built by createTabView in this class.
        tabStrip.setCustomTabView(this);
        tabStrip.setOnPageChangeListener(this);
        // Touches on the strip are forwarded to the pager and reported as handled, so dragging
        // across the tabs swipes pages.
        tabStrip.setOnTouchListener((view, motionEvent) -> {
            viewPager.onTouchEvent(motionEvent);
            return true;
        });
        tabStrip.setViewPager(viewPager);
        tabPaddingBottom = tabStrip.getPaddingBottom();
        // A single left-to-right fade from accent to transparent, shared by both edge shadows,
        // whose alpha the collapse animation raises.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{accentColor, Color.TRANSPARENT});
        tabStripShadowLeft.setBackground(gradientDrawable);
        tabStripShadowRight.setBackground(gradientDrawable);
    }

    protected void animateNavBar(int maxWidth, int minWidth){
        offsetListener = new AppBarLayoutOnOffsetChanged();
        offsetObserver = new BaseObserver<AppBarLayoutOnOffsetChanged.Measurements>(){
            @Override
            public void onNext(AppBarLayoutOnOffsetChanged.Measurements measurements) {
                // l is the collapse fraction, 0 when expanded and 1 when fully collapsed. For
                // example, totalScrollRange 300 and verticalOffset -150 give l = 0.5, so a
                // maxWidth of 800 gives a targetWidth of 400, the tab strip scales to 1.5, the
                // bottom padding halves and the shadows reach alpha 0.5.
                float l = (float) Math.abs(measurements.verticalOffset)/measurements.totalScrollRange;
                int targetWidth = (int) (maxWidth * (1 - l));
                ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
                // The width never drops below the view's layout height, so when collapsed the
                // search view stays at least as wide as it is tall.
                layoutParams.width = targetWidth < layoutParams.height ? layoutParams.height : targetWidth;
                searchView.setLayoutParams(layoutParams);
                tabStrip.setScaleX(2 - l);
                tabStrip.setScaleY(2 - l);
                tabStrip.setPadding(tabStrip.getPaddingLeft(), tabStrip.getPaddingTop(), tabStrip.getPaddingRight(), (int)(tabPaddingBottom * (1-l)));
                tabStripShadowLeft.setAlpha(l);
                tabStripShadowRight.setAlpha(l);
                ViewGroup.LayoutParams params = tabStripContainer.getLayoutParams();
                // The container narrows by up to 200 px on a curve that stays flat for most of the
                // collapse: at l = 0.5 the reduction is about 3 px, and at l = 1 it is the full
                // 200.
                params.width = (int) (minWidth - 200 * (1 - Math.sqrt(1- Math.pow(l, 5))));
                tabStripContainer.setLayoutParams(params);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        };
        appBar.addOnOffsetChangedListener(offsetListener);
        // Offsets are sampled every 15 ms to limit layout passes, and they are delivered on the
        // main thread because the observer changes views.
        offsetListener.getObservable()
                .sample(15, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offsetObserver);
    }

    private void animateTab(int position, float percentage){
        // Alpha is 0.5 plus twice the given share, so 0.1 gives 0.7 and 0.25 gives 1.0.
        View tab = tabStrip.getTabAt(position);
        tab.setAlpha(0.5f + 2 * percentage);
    }
}
