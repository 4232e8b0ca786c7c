/*
 * Checks the card order on each Discover tab against the seed data. The test taps each tab in
 * turn. The helper cards finds the page fragment the pager is showing and reduces every card to a
 * short label, so the order can be compared as a list of strings.
 */
package com.pelbetra.base.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private final Device device = new Device();

    /**
     * Cards interleave one post, one user and one tag. Every seed item is new this week, so
     * trending and all time both follow likes and comments (posts), followers (users) and then age.
     */
    @Test
    public void eachTabShowsPostsUsersAndTagsInTheOrderItsNameSays() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_discover");

        assertEquals(asList("Friday", "@cleo", "Staff", "@ann", "Please", "Golden", "Welcome"), cards("CREATORS"));
        assertEquals(asList("Welcome"), cards("FEATURED"));
        // The same list is expected again for ALL-TIME below.
        List<String> popular = asList("Welcome", "@ann", "#friday", "Golden", "@cleo", "#meetup", "Friday", "@dan", "#photo",
                "Staff", "@bob", "#welcome", "Anyone", "Please");
        assertEquals(popular, cards("TRENDING"));
        assertEquals(asList("Friday", "#friday", "Staff", "#meetup", "Anyone", "#photo", "Please", "#welcome", "Golden", "Welcome"),
                cards("NEW"));
        assertEquals(popular, cards("ALL-TIME"));
    }

    /** Taps the tab and reads its cards: a post by its first word, a user by @name, a tag by #tag. */
    private List<String> cards(String tab) {
        device.tap(tab);
        ViewPager pager = (ViewPager) device.find("fragment_discover_host_view_pager");
        Fragment page = null;
        // The pager's pages are children of the Discover host fragment, so the search starts from
        // the top activity's fragments.
        for (Fragment fragment : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverHostFragment) {
                // The tag follows FragmentPagerAdapter's format, android:switcher:<pager
                // id>:<position>, which picks the visible page.
                page = fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
            }
        }
        // If no host fragment was found, page is still null here and the test fails with a
        // NullPointerException.
        DiscoverCardAdapter adapter = (DiscoverCardAdapter) ((RecyclerView) page.getView().findViewById(R.id.fragment_discover_content_recycler)).getAdapter();
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Model item = adapter.getItem(i);
            // A post's label is the first space-separated word of its body, such as "Friday" for a
            // body starting "Friday mood".
            if (item instanceof Post) cards.add(((Post) item).body.split(" ")[0]);
            if (item instanceof User) cards.add("@" + ((User) item).getUsername());
            // The display tag already carries the leading #.
            if (item instanceof Hashtag) cards.add(((Hashtag) item).getDisplayTag());
        }
        return cards;
    }
}
