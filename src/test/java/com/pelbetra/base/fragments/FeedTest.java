/*
 * Tests the home feed as the signed-in member sees it: post order, paging, the banner's dismissal,
 * pull-to-refresh, and replacement of a stored banner. Posts are created through the app's own
 * posts service, and a stale banner is written straight into the local database before launch. The
 * device is then launched, and the tests look for views by id or visible text, scrolling the
 * feed's recycler where needed.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.R;
import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.operator.FeedBannerOperator;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.GsonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void theFeedShowsTheNewestPostFirstAndLoadsOlderPagesOnScrolling() {
        Device device = new Device();
        device.signIn("ann", "password1");
        PostsService posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        // The posts are created and awaited before launch, so the feed's first load already
        // includes them.
        for (int i = 1; i <= 20; i++) posts.createPost(new UploadData(null, null, "Note " + i, null, null), null).blockingFirst();
        // The clip's media URL is built on the configured base URL, giving the feed a video post
        // as its newest item.
        posts.createPost(new UploadData(null, null, "A clip", null, null), RuntimeEnvironment.getApplication().getString(R.string.config_base_url) + "media/clip.mp4").blockingFirst();
        device.launch();
        device.waitFor(3000);

        // The newest post, the video, should be on screen without any scrolling.
        assertTrue(device.find("zero_state_layout_recycler").findViewById(R.id.adapter_post_video_delegate_card).isShown());
        // "Note 1" is the oldest of the twenty, so reaching it means older pages were loaded while
        // scrolling.
        assertNotNull(device.scrollTo("zero_state_layout_recycler", "Note 1"));
        // Seed posts lie beyond the new ones: an image card, a post with a link, and finally the
        // welcome post.
        assertNotNull(device.scrollTo("zero_state_layout_recycler", "adapter_post_image_delegate_card"));
        assertNotNull(device.scrollTo("zero_state_layout_recycler", "https://example.com/rules"));
        assertNotNull(device.scrollTo("zero_state_layout_recycler", "Welcome to Hive Local! Say hi below #welcome"));
    }

    @Test
    public void aDismissedBannerStaysDismissed() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // The banner comes through the database after the posts; on a busy machine it may take a while.
        for (int i = 0; i < 50 && device.find("view_adapter_delegate_banner_button") == null; i++) device.waitFor(100);
        device.tap("view_adapter_delegate_banner_button");
        device.waitFor(1000);
        // After dismissal, the banner text is gone from the screen.
        assertNull(device.find("Welcome to Hive Local"));

        // Relaunching shows that the dismissal was stored, not just hidden, while the posts still
        // load.
        device.launch();
        device.waitFor(3000);
        assertNull(device.find("Welcome to Hive Local"));
        assertNotNull(device.find("Friday mood #friday"));
    }

    @Test
    public void pullingToRefreshShowsTheBannerAndTheNewestPostsAgain() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);

        // Swipes down at mid-width from 30% to 90% of the screen height, which is a pull to
        // refresh.
        device.swipe(.5f, .3f, .5f, .9f);
        assertNotNull(device.find("Welcome to Hive Local"));
        assertNotNull(device.find("Friday mood #friday"));
    }

    @Test
    public void aNewerBannerFromTheServerTakesThePlaceOfTheStoredOne() throws Exception {
        Device device = new Device();
        device.signIn("ann", "password1");
        // An earlier run stored last month's banner.
        HoneycommbDatabase database = new DatabaseModule(RuntimeEnvironment.getApplication()).provideHoneycommbDatabase();
        // The stored banner's expiry is set far ahead, so only the newer banner from the server
        // can replace it.
        new FeedBannerOperator(database).insert(GsonFactory.defaultGson().fromJson("""
                {"id": "old", "title": "Last month's news", "body": "Old", "url": "http://localhost/old", "dismissible": true,
                 "created_at": "2026-11-01T00:00:00Z", "updated_at": "2026-11-01T00:00:00Z", "expires_at": "2099-01-01T00:00:00Z"}""", FeedBanner.class)).perform();
        database.close();
        device.launch();
        device.waitFor(3000);
        // Waits for the server's banner to arrive, since it can show up after the 3000 ms pause.
        device.waitUntil(() -> device.find("Welcome to Hive Local") != null);

        assertNotNull(device.find("Welcome to Hive Local"));
        assertNull(device.find("Last month's news"));
    }
}
