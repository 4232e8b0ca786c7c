/*
 * Exercises the search screen reached from the discover tab, signing in before each test. The
 * first test moves through the tabs and checks that a matching name appears while a non-matching
 * one does not, then opens the chosen result. The second checks the empty-result view. The third
 * seeds posts through the post service and checks paging in the hashtag tab. search types text and
 * then pauses 300 ms so the screen's typing delay passes.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Device device = new Device();

    @Before
    public void signIn() {
        device.signIn("ann", "password1");
    }

    @Test
    public void typingFindsUsersTagsAndGroupsWhoseNamesHoldTheTextAndOpensTheChosenOne() {
        openSearch();
        search("cle");
        assertNotNull(device.find("Cleo Chen★"));
        assertNull(device.find("Ann Archer★"));
        device.tap("Cleo Chen★");
        assertTrue(device.top() instanceof UserActivity);
        assertNotNull(device.find("@cleo"));
        device.back();

        // Each tab tap moves the pager to another page, and the search is typed again there.
        device.tap("Members");
        search("bo");
        assertNotNull(device.find("Bob Baker"));
        assertNull(device.find("Dan Dorsey"));

        device.tap("Hashtags");
        search("meet");
        assertNotNull(device.find("#meetup"));
        assertNull(device.find("#friday"));

        device.tap("Groups");
        search("photo");
        assertNotNull(device.find("Photography"));
        assertNull(device.find("General Chat"));
        device.tap("Photography");
        assertTrue(device.top() instanceof GroupViewActivity);
        assertNotNull(device.find("Photography"));
    }

    @Test
    public void noMatchShowsTheZeroState() {
        openSearch();
        search("zzz");
        TextView zeroState = (TextView) device.find("Nothing here yet");
        // Color.alpha takes the top byte of the ARGB int. 255 is fully opaque, while 0 would make
        // the text invisible.
        assertNotNull(zeroState);
        // A layout that gives no text colour keeps the text's own, readable one.
        assertEquals(255, Color.alpha(zeroState.getCurrentTextColor()));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        // Creates 21 posts, each with its own tag lap1 to lap21. That is one more than the 20 the
        // first page is expected to hold, so the next load must add exactly one.
        for (int lap = 1; lap <= 21; lap++) {
            app.getAppComponent().postService().createPost(new UploadData(null, null, "Lap " + lap + " #lap" + lap, null, null), null).blockingFirst();
        }
        openSearch();
        device.tap("Hashtags");
        search("lap");
        RecyclerView results = shownResults();
        assertEquals(20, results.getAdapter().getItemCount());

        // Scrolling by 10000 px passes the end of the list, and the pause gives the next page time
        // to arrive.
        results.scrollBy(0, 10000);
        device.pause(300);
        assertEquals(21, results.getAdapter().getItemCount());
    }

    private void openSearch() {
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_discover");
        device.tap("fragment_discover_host_search");
        assertTrue(device.top() instanceof SearchActivity);
    }

    /** Types the text and lets the search's pause pass. */
    private void search(String text) {
        device.type("activity_search_search_text", text);
        device.pause(300);
    }

    /**
     * Takes the fragment of the pager's current page and finds the recycler inside its view, which
     * must already exist.
     */
    private RecyclerView shownResults() {
        ViewPager pager = (ViewPager) device.find("activity_search_view_pager");
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.zero_state_layout_recycler);
    }
}
