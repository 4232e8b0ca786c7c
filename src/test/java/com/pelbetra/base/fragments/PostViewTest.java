/*
 * Covers opening a post from the feed, its comments and thread view, pull to refresh, and a post
 * opened from its share link. openWelcomePostAs is the route shared with LikeTest: it signs in
 * before launch, scrolls the home feed to the welcome post and taps it. Some tests first add
 * comments or look up posts through PostsService, so the screens have known content to show.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.net.Uri;

import com.pelbetra.base.activities.CommentViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostViewTest {

    /**
     * Body text of the welcome post; the feed lookup, the tap and the service filter all match it
     * exactly.
     */
    private static final String WELCOME = "Welcome to Hive Local! Say hi below #welcome";

    @Test
    public void aPostOpensWithItsComments() {
        Device device = openWelcomePostAs("ann");

        assertTrue(device.top() instanceof PostViewActivity);
        assertNotNull(device.find("Hello everyone #welcome"));
        assertNotNull(device.scrollTo("fragment_post_view_recycler", "Hi @ann, glad to be here!"));
    }

    @Test
    public void pullToRefreshReloadsTheCommentsAndBackReturnsToTheFeed() {
        Device device = openWelcomePostAs("bob");
        PostsService posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        // The comment is created through the service, behind the screen, using the open post's id
        // from the activity's intent, so only the refresh can make it appear.
        posts.createPost(new UploadData(((PostViewActivity) device.top()).getIntent().getStringExtra(PostViewActivity.EXTRA_POST_ID), null, "Late hello", null, null), null).blockingFirst();
        // A drag at mid-width from 30% to 90% of the height is a downward pull.
        device.swipe(.5f, .3f, .5f, .9f);
        assertNotNull(device.scrollTo("fragment_post_view_recycler", "Late hello"));

        device.back();
        device.waitFor(1000);

        assertTrue(device.top() instanceof MainActivity);
        assertNotNull(device.find("zero_state_layout_recycler"));
    }

    @Test
    public void aCommentOpensItsThreadWithThePreviousReplies() {
        Device device = new Device();
        device.signIn("ann", "password1");
        PostsService posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        Post welcome = posts.posts(null, null, null).blockingFirst().stream().filter(p -> WELCOME.equals(p.body)).findFirst().get();
        // The parent comment is found in the welcome post's comment list by its opening words.
        Post hi = posts.comments(welcome.id, false, null, null).blockingFirst().stream().filter(p -> p.body.startsWith("Hi @ann")).findFirst().get();
        // Each reply is awaited with blockingFirst before the next one is made, and all four exist
        // before launch, so the post view has them when it loads.
        for (int i = 1; i <= 4; i++) posts.createPost(new UploadData(hi.id, null, "Reply " + i, null, null), null).blockingFirst();
        device.launch();
        device.waitFor(3000);
        device.scrollTo("zero_state_layout_recycler", WELCOME);
        device.tap(WELCOME);
        device.scrollTo("fragment_post_view_recycler", "previous_replies");
        device.tap("previous_replies");

        assertTrue(device.top() instanceof CommentViewActivity);
        // The newest reply is found without scrolling, while the first reply and the parent
        // comment need a scroll of the thread list.
        assertNotNull(device.find("Reply 4"));
        assertNotNull(device.scrollTo("fragment_comment_view_recycler", "Reply 1"));
        assertNotNull(device.scrollTo("fragment_comment_view_recycler", "Hi @ann, glad to be here!"));
    }

    @Test
    public void aPostInARestrictedGroupShowsTheGroupInsteadOfTheCommentBar() {
        Device device = new Device();
        device.signIn("bob", "password1");
        PostsService posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        // The post is found among another account's posts by its opening words, and its share URL
        // is then opened as a VIEW link.
        Post rules = posts.userPosts("ann", null, null).blockingFirst().stream().filter(p -> p.body.startsWith("Please read the house rules")).findFirst().get();
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse(rules.getShareUrl())));

        assertTrue(device.top() instanceof PostViewActivity);
        assertNotNull(device.find("Announcements"));
        // find returns null here, so no comment bar view is found on the screen.
        assertNull(device.find("fragment_post_view_comment_bar"));
    }

    /** Signs in as this user, starts the app and opens the welcome post from the home feed. */
    static Device openWelcomePostAs(String user) {
        Device device = new Device();
        device.signIn(user, "password1");
        device.launch();
        device.waitFor(3000);
        device.scrollTo("zero_state_layout_recycler", WELCOME);
        device.tap(WELCOME);
        return device;
    }
}
