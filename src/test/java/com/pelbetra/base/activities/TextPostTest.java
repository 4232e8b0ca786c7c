/*
 * Covers the text-post composer end to end. Each test signs in and opens the composer, either from
 * the tab bar or from a group reached by a deep link. It then posts, or fails to post, and checks
 * two things: the screen the app returns to, and the newest post the server reports through the
 * app's own post service. Screen checks use a text dump of the views, searched line by line for a
 * view id. Server checks take the first emission of the unfiltered post list.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextPostTest {

    private final Device device = new Device();

    @Test
    public void aTextPostAppearsAtTheTopOfTheHomeFeed() {
        openComposerFromTheTabBar();
        device.type("activity_create_title", "Hello there");
        device.type("activity_create_body", "A first post #fresh");
        device.tap("post");

        assertTrue(device.top() instanceof MainActivity);
        String screen = device.screen();
        // The dump is passed as the failure message so a mismatch shows the whole screen;
        // firstLine picks the first row for the title view, which here is the newest post.
        assertTrue(screen, firstLine(screen, "view_post_text_title").contains("Hello there"));
        Post top = posts().get(0);
        assertEquals("Hello there", top.title);
        assertEquals("A first post #fresh", top.body);
    }

    @Test
    public void aPostIntoAGroupAppearsAtTheTopOfTheGroupsFeed() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // The deep link opens the group screen directly on top of the signed-in main screen.
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/groups/general")));
        device.tap("view_group_bottom_bar_action_button");
        device.tap("activity_group_view_post_text");
        // The composer names the target group; find is given visible text here, not a view id.
        assertNotNull(device.find("Posting in General Chat"));
        device.type("activity_create_body", "See you all at the meetup");
        device.tap("post");

        assertTrue(device.top() instanceof GroupViewActivity);
        String screen = device.screen();
        assertTrue(screen, firstLine(screen, "view_discover_post_text_body").contains("See you all at the meetup"));
        assertEquals("general", posts().get(0).getGroups().get(0).get("slug"));
    }

    @Test
    public void anEmptyPostIsRefusedWithTheServersReason() {
        openComposerFromTheTabBar();
        // The newest id is read before posting so the test can prove that no post was created.
        String newest = posts().get(0).id;
        device.tap("post");

        assertTrue(device.top() instanceof CreateActivity);
        // The server's validation message is shown on the composer, which stays on top.
        assertNotNull(device.find("can't be blank"));
        assertEquals(newest, posts().get(0).id);
    }

    @Test
    public void mentionsAndHashtagsAreOfferedFromTheServer() {
        openComposerFromTheTabBar();
        device.type("activity_create_body", "Thanks @bo");
        // The pause lets suggestions arrive from the server before the suggestion is tapped by its
        // text.
        device.waitFor(500);
        device.tap("@bob");
        device.type("activity_create_title", "Weekend #fri");
        device.waitFor(500);
        device.tap("#friday");

        // Picking a suggestion replaces the partial word and appends a space, for example a
        // partial mention becomes the full mention followed by a space.
        assertEquals("Thanks @bob ", ((EditText) device.find("activity_create_body")).getText().toString());
        assertEquals("Weekend #friday ", ((EditText) device.find("activity_create_title")).getText().toString());
    }

    private void openComposerFromTheTabBar() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_create");
        device.tap("view_tab_bar_text");
        assertTrue(device.top() instanceof CreateActivity);
    }

    private static String firstLine(String screen, String id) {
        // Matching on the id followed by a space avoids hitting ids that merely share a prefix; an
        // empty result makes the caller's contains check fail instead of throwing.
        for (String line : screen.split("\n")) if (line.trim().startsWith(id + " ")) return line;
        return "";
    }

    private static List<Post> posts() {
        // All three null arguments ask for the unpaged list; blockingFirst waits for the first
        // emission.
        return ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService().posts(null, null, null).blockingFirst();
    }
}
