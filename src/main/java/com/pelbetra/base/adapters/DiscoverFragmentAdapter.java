/*
 * Supplies the five discover tabs as DiscoverContentFragments, each created with a localized type
 * string. A tweak read in the constructor decides whether the verified list is at position 0 and
 * new at position 3, or the two swap places. Page titles are read back from each fragment's type,
 * and the verified type is shown as the translation passed in.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.utils.ABUtils;

public class DiscoverFragmentAdapter extends FragmentPagerAdapter {
    public static final int NUM_ITEMS = 5;
    public static final int POSITION_VERIFIED = 0;
    public static final int POSITION_FEATURED = 1;
    public static final int POSITION_TRENDING = 2;
    public static final int POSITION_NEW = 3;
    public static final int POSITION_ALL_TIME = 4;

    private Context context;
    private String verifiedTranslation;
    private boolean caseAB;

    public DiscoverFragmentAdapter(FragmentManager fragmentManager, Context context, String verifiedTranslation) {
        super(fragmentManager);
        this.context = context;
        this.verifiedTranslation = verifiedTranslation;
        // Read once per adapter, so the tab order stays fixed for the adapter's lifetime.
        caseAB = ABUtils.tweakFor("discover_position", "verified");
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public DiscoverContentFragment getItem(int position) {
        switch (position) {
            case POSITION_ALL_TIME:
                return DiscoverContentFragment.newInstance(context.getString(R.string.discover_all_time));
            case POSITION_FEATURED:
                return DiscoverContentFragment.newInstance(context.getString(R.string.discover_featured));
            case POSITION_NEW:
                // Positions 0 and 3 swap content with the tweak: when true, verified is at 0 and
                // new is at 3; when false, the reverse.
                return DiscoverContentFragment.newInstance(caseAB ? context.getString(R.string.discover_new) : context.getString(R.string.discover_verified));
            case POSITION_TRENDING:
                return DiscoverContentFragment.newInstance(context.getString(R.string.discover_trending));
            case POSITION_VERIFIED:
                return DiscoverContentFragment.newInstance(caseAB ? context.getString(R.string.discover_verified) : context.getString(R.string.discover_new));
        }
        // Positions outside 0 to 4 give null.
        return null;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Builds a fresh fragment only to read its type. The verified type is replaced by the
        // caller's translation before upper-casing.
        String title = getItem(position).getType();
        if(title.equals(context.getString(R.string.discover_verified))) {
            title = verifiedTranslation;
        }
        return title.toUpperCase();
    }

}
