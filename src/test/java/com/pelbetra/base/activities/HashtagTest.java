/*
 * Robolectric tests of the hashtag feed for the ann account. A tag tapped in a post body, or
 * picked from the hashtag search, opens a feed titled with the tag that holds only the posts
 * carrying it. A second test fills the server with 45 tagged posts and scrolls to load them page
 * by page.
 */
package com.pelbetra.base.activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HashtagTest {

    @Test
    public void aTagFromAPostBodyOrASearchShowsThePostsThatCarryIt() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);

        device.tap("#friday");
        assertTrue(device.top() instanceof HashtagActivity);
        assertEquals("#friday", ((AppCompatActivity) device.top()).getSupportActionBar().getTitle());
        assertNotNull(device.find("Friday mood #friday"));
        // The meetup post must be absent, so the feed is filtered by tag rather than showing the
        // whole timeline.
        assertNull(device.find("Anyone up for a meetup this weekend? #meetup"));
        device.back();

        device.tap("view_tab_bar_discover");
        device.tap("fragment_discover_host_search");
        device.tap("Hashtags");
        device.type("activity_search_search_text", "meet");
        // The pause lets the search for "meet" run before its #meetup result is tapped.
        device.pause(300);
        device.tap("#meetup");
        assertEquals("#meetup", ((AppCompatActivity) device.top()).getSupportActionBar().getTitle());
        assertNotNull(device.find("Anyone up for a meetup this weekend? #meetup"));
        assertNull(device.find("Friday mood #friday"));
    }

    @Test
    public void scrollingATagFeedLoadsPageAfterPage() {
        Device device = new Device();
        device.signIn("ann", "password1");
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        // 45 posts tagged #lap. With pages of 20, the count goes 20, then 40, then 45, which makes
        // three pages in all.
        for (int lap = 1; lap <= 45; lap++) {
            app.getAppComponent().postService().createPost(new UploadData(null, null, "Lap " + lap + " #lap", null, null), null).blockingFirst();
        }
        device.launch();
        device.waitFor(3000);
        device.tap("#lap");
        RecyclerView posts = (RecyclerView) device.find("zero_state_layout_recycler");
        // Only the first page of 20 is loaded before any scrolling.
        assertEquals(20, posts.getAdapter().getItemCount());
        for (int page = 2; page <= 3; page++) {
            // Each scroll goes far past the content to reach the end of the list. The two passes
            // must bring in pages two and three.
            posts.scrollBy(0, 100000);
            device.pause(300);
        }
        assertEquals(45, posts.getAdapter().getItemCount());
    }
}
