/*
 * Checks likes in the feed and in an opened post, reading the count from the screen and, where it
 * can, the like state from the server through PostsService. One test follows the count to the
 * likers list. Another stops ReplacementServer before refreshing that list and expects the refresh
 * spinner to end.
 */
package com.pelbetra.base.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.LikesActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    @Test
    public void likingAndUnlikingAPostCountsOnTheServer() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        View like = device.scrollTo("zero_state_layout_recycler", "view_like_icon_image");
        // The count is looked up inside the icon's parent, so it is the counter beside this icon
        // and not one on another card.
        TextView count = ((View) like.getParent()).findViewById(R.id.view_like_icon_count);
        PostsService posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        // The first post of the service's first emitted list is taken as the post whose icon was
        // found, which presumes it is the feed's first card.
        String friday = posts.posts(null, null, null).blockingFirst().get(0).id;

        like.performClick();
        // Each click is followed by settle before the count on screen and the server state are
        // read.
        device.settle();
        assertEquals("1", count.getText().toString());
        assertTrue(posts.post(friday).blockingFirst().hasUserLike());

        like.performClick();
        device.settle();
        assertEquals("0", count.getText().toString());
        assertFalse(posts.post(friday).blockingFirst().hasUserLike());
    }

    @Test
    public void likingThePostAtTheTopOfItsViewShowsTheNewCount() {
        Device device = PostViewTest.openWelcomePostAs("bob");
        // The welcome post starts at 2 and the first tap lowers it to 1, so this account's like is
        // already one of the two; the second tap restores it.
        assertEquals("2", ((TextView) device.find("view_like_icon_count")).getText().toString());

        device.tap("view_like_icon_image");
        assertEquals("1", ((TextView) device.find("view_like_icon_count")).getText().toString());

        device.tap("view_like_icon_image");
        assertEquals("2", ((TextView) device.find("view_like_icon_count")).getText().toString());
    }

    @Test
    public void theLikeCountOpensTheListOfLikers() {
        Device device = PostViewTest.openWelcomePostAs("ann");
        device.tap("view_like_icon_count");

        assertTrue(device.top() instanceof LikesActivity);
        assertNotNull(device.find("Bob Baker"));
        assertNotNull(device.find("Cleo Chen★"));
    }

    @Test
    public void aRefreshOfTheLikersThatFailsStopsTheSpinner() {
        Device device = PostViewTest.openWelcomePostAs("ann");
        device.tap("view_like_icon_count");
        ReplacementServer.stop();

        // A drag at mid-width from 30% to 90% of the height is a downward pull, made after the
        // server has been stopped.
        device.swipe(.5f, .3f, .5f, .9f);
        assertFalse(((SwipeRefreshLayout) device.find("swipe_refresh")).isRefreshing());
    }
}
