/*
 * Exercises the post action menu and the share button on feed cards for a signed-in member. Each
 * action is confirmed on screen and in the server's post list read through PostsService. start
 * must run first in every test, since it signs in, fills the posts field and launches. tapOnCard
 * then finds a card by its text and presses a button on it, and post looks a post up by its body.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.EditPostActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.PostsService;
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
public class PostMenuTest {

    private final Device device = new Device();
    /**
     * Set only by start; until then it is null and post cannot be used.
     */
    private PostsService posts;

    private void start() {
        device.signIn("ann", "password1");
        posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
        device.launch();
        device.waitFor(3000);
    }

    /** Taps the button with this id on the feed card that shows this text. */
    private void tapOnCard(String text, int button) {
        // Finding the text scrolls its card into view; the climb below needs some ancestor of that
        // view to contain the button.
        View view = device.scrollTo("zero_state_layout_recycler", text);
        while (view.findViewById(button) == null) view = (View) view.getParent();
        view.findViewById(button).performClick();
        device.settle();
    }

    private Post post(String body) {
        // Returns the first post whose body equals the text exactly, or null when none does; the
        // deletion test relies on the null.
        return posts.posts(null, null, null).blockingFirst().stream().filter(p -> body.equals(p.body)).findFirst().orElse(null);
    }

    @Test
    public void anEditedPostShowsItsNewText() {
        start();
        tapOnCard("Friday mood #friday", R.id.view_post_action_menu);
        device.tap("Edit");
        assertTrue(device.top() instanceof EditPostActivity);
        device.type("fragment_edit_post_body", "Saturday mood");
        device.tap("fragment_edit_post_save");

        assertNotNull(device.scrollTo("zero_state_layout_recycler", "Saturday mood"));
        assertNotNull(post("Saturday mood"));
    }

    @Test
    public void aDeletedPostLeavesTheFeed() {
        start();
        tapOnCard("Friday mood #friday", R.id.view_post_action_menu);
        device.tap("Delete");

        assertNull(device.scrollTo("zero_state_layout_recycler", "Friday mood #friday"));
        assertNull(post("Friday mood #friday"));
    }

    @Test
    public void anotherMembersPostCanOnlyBeReported() {
        start();
        tapOnCard("Anyone up for a meetup this weekend? #meetup", R.id.view_post_action_menu);
        // Neither Edit nor Delete may be offered on another member's post.
        assertNull(device.find("Edit"));
        assertNull(device.find("Delete"));
        device.tap("Report");

        assertTrue(post("Anyone up for a meetup this weekend? #meetup").hasUserFlag());
    }

    @Test
    public void aPostIsSharedByItsShareUrl() {
        start();
        tapOnCard("Friday mood #friday", R.id.view_post_action_share);

        // get throws if no chooser intent left the app. The shared text sits in the send intent
        // wrapped inside the chooser's EXTRA_INTENT.
        Intent chooser = device.leftTheApp().stream().filter(left -> Intent.ACTION_CHOOSER.equals(left.getAction())).findFirst().get();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(post("Friday mood #friday").getShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
