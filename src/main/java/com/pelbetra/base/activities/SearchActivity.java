/*
 * Hosts a four-tab search screen in which one text field feeds whichever tab's search fragment is
 * showing. onCreate binds the views and injects the presenter, then builds the pager, the tabs,
 * the search bar styling and the text subscription, in that order. Colours and the verified tab
 * title come from the presenter's cached community, so injection must come before every setup
 * call. Typed text is debounced and sent to the fragment at the pager's current position. Each
 * page change rewrites the hint and resubscribes, and the one live subscription is kept in
 * textDisposable and released in onDestroy.
 */
package com.pelbetra.base.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.fragments.BaseSearchFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends InjectedActivity<SearchContract.Presenter> {

    /**
     * These positions must match the order in which setUpViewPager adds fragments, because
     * setUpHint and amplitudeSearchPerformed switch on them. Reordering the pages means changing
     * these values too.
     */
    private static final int VERIFIED_TAB = 0;
    private static final int MEMBER_TAB = 1;
    private static final int HASHTAG_TAB = 2;
    private static final int GROUP_TAB = 3;

    @BindView(R.id.activity_search_app_bar)
    protected AppBarLayout appBar;
    @BindView(R.id.activity_search_tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.activity_search_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.activity_search_view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.activity_search_search_bar)
    protected LinearLayout searchBar;
    @BindView(R.id.activity_search_search_icon)
    protected ImageView searchIcon;
    @BindView(R.id.activity_search_search_text)
    protected AppCompatEditText searchEditText;

    /**
     * Holds the only live text subscription; setUpText disposes of the previous one before storing
     * a new one.
     */
    protected Disposable textDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Must run before the setup calls below, which read the presenter's cached community for
        // the accent colour and the verified title.
        getViewComponent().inject(this);

        setUpActionBar();
        setUpViewPager();
        setUpTabs();
        setUpSearchBar();
        setUpText();

        // Position 0 is VERIFIED_TAB, the page setUpViewPager selects first, so the first hint
        // matches the first tab.
        setUpHint(0);

        amplitudeSearchViewed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxUtils.dispose(textDisposable);
    }

    @Override
    public void onBackPressed() {
        searchEditText.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    private void setUpActionBar() {
        toolbar.setBackgroundColor(getAccentColor());
        searchIcon.setColorFilter(getAccentColor());

        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setUpViewPager() {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(SearchUserFragment.newInstance(true), getVerifiedsTranslation());
        adapter.addFragment(SearchUserFragment.newInstance(false), getString(R.string.activity_search_members));
        adapter.addFragment(SearchTagFragment.newInstance(), getString(R.string.activity_search_hashtags));
        adapter.addFragment(SearchGroupFragment.newInstance(), getString(R.string.activity_search_groups));

        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every fragment attached whichever tab is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // Passing false selects the first page without the scroll animation.
        viewPager.setCurrentItem(VERIFIED_TAB, false);

        // RxTextView.textChanges emits the current text as soon as it is subscribed. Resubscribing
        // here therefore makes the newly selected tab search at once for whatever is already
        // typed.
        viewPager.addOnPageChangeListener(new ViewPagerSelectionListener() {

            @Override
            public void onPageSelected(int position) {

                setUpHint(position);
                setUpText();
            }
        });
    }

    private void setUpTabs() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getAccentColor());
    }

    private void setUpSearchBar() {
        // The bar is filled with a darkened accent, so the text colour is picked for contrast
        // against that darkened colour and not against the raw accent.
        int accentColorDarkened = ColorUtils.darkenColor(getAccentColor());
        int textColorForBackground = ColorUtils.getTextColorForBackground(accentColorDarkened);

        searchEditText.setTextColor(textColorForBackground);
        // An alpha of 128 out of 255 draws the hint at about half the opacity of the text.
        searchEditText.setHintTextColor(ColorUtils.setAlphaComponent(textColorForBackground, 128));

        // The cast requires the layout to give the bar a GradientDrawable background. setColor
        // changes only its fill and keeps the drawable's shape.
        GradientDrawable backgroundShape = (GradientDrawable) searchBar.getBackground();
        backgroundShape.setColor(accentColorDarkened);

        searchBar.setBackground(backgroundShape);
    }

    private void setUpText() {

        // The adapter is read once here and reused by the lambda on every emission.
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();

        RxUtils.dispose(textDisposable);
        // debounce waits for 250 ms without a change before emitting. Typing "abc" quickly
        // therefore gives one search for "abc" instead of three, and observeOn puts the fragment
        // and view calls on the main thread.
        textDisposable = getTextObservable()
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence -> {

                    // Each search expands the app bar again, with animation.
                    appBar.setExpanded(true, true);

                    int currentItem = viewPager.getCurrentItem();

                    // The fragment is looked up at the position that is current when the debounced
                    // text arrives, not when typing began; a null fragment skips the search.
                    BaseSearchFragment searchFragment = (BaseSearchFragment) adapter.getItem(currentItem);
                    if (searchFragment != null) {
                        searchFragment.searchStream(sequence.toString(), false);
                    }

                    // Logged for every debounced emission, including the one that follows a tab
                    // change.
                    amplitudeSearchPerformed(currentItem);
                }, e -> showToast(e.getMessage()));
    }

    private void setUpHint(int position) {

        // A position outside the four tabs keeps this empty title, so the hint becomes the prefix
        // string with nothing filled in.
        String tabTitle = "";
        switch (position) {
            case VERIFIED_TAB:
                tabTitle = getVerifiedsTranslation();
                break;
            case MEMBER_TAB:
                tabTitle = getString(R.string.activity_search_members);
                break;
            case HASHTAG_TAB:
                tabTitle = getString(R.string.activity_search_hashtags);
                break;
            case GROUP_TAB:
                tabTitle = getString(R.string.activity_search_groups);
                break;
            default:
                break;
        }

        searchEditText.setHint(getString(R.string.activity_search_hint_prefix, tabTitle));

        // The field's underline is tinted with the accent colour each time the hint is rewritten.
        ViewCompat.setBackgroundTintList(searchEditText, AndroidUtils.editTextColorStateList(getAccentColor()));
    }

    private int getAccentColor() {
        // Needs the injected presenter to already have a cached community.
        return presenter.getCachedCommunity().getAccentColor();
    }

    protected Observable<CharSequence> getTextObservable() {
        return RxTextView.textChanges(searchEditText);
    }

    /**
     * The verified title is looked up in the community's translations, keyed by the string
     * resource and the device locale, and is not read from resources directly.
     */
    private String getVerifiedsTranslation() {

        return presenter.getCachedCommunity()
                .getTranslation(getString(R.string.activity_search_verifieds),
                        getResources().getConfiguration().locale);
    }

    private void amplitudeSearchViewed() {

        AnalyticsUtils.log("search_viewed");
    }

    /**
     * Maps the tab index to an analytics type; an unknown position logs the event with an empty
     * property map.
     */
    private void amplitudeSearchPerformed(int position) {

        Map<String, Object> properties = new HashMap<>();

        switch (position) {
            case VERIFIED_TAB:
                properties.put("type", "verified");
                break;
            case MEMBER_TAB:
                properties.put("type", "member");
                break;
            case HASHTAG_TAB:
                properties.put("type", "hashtag");
                break;
            case GROUP_TAB:
                properties.put("type", "group");
                break;
            default:
                break;
        }

        AnalyticsUtils.log("search_performed", properties);
    }
}
