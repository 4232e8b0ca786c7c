/*
 * Tests commenting on a seeded welcome post from its post screen. A comment can be text, a picked
 * GIF, a camera photo or a reply to an existing comment. Each test checks the comment count on
 * screen or the new row in the comment list, then confirms through the app's posts service that
 * the server now holds the comment. The helper commentsOn walks from the home feed to the welcome
 * post, and for a reply, on to the comment that carries the given text.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.PostsService;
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
public class CommentTest {

    /**
     * Body text of a seeded post, used both to find it on screen and to pick it out of the
     * server's feed.
     */
    private static final String WELCOME = "Welcome to Hive Local! Say hi below #welcome";
    private final Device device = new Device();
    /**
     * The graph is the one the running app uses, so the service calls share the app's session.
     */
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    private final PostsService posts = graph.postService();

    private void openWelcomePost() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // The post must first be scrolled into view in the feed before it can be tapped by its
        // text.
        device.scrollTo("zero_state_layout_recycler", WELCOME);
        device.tap(WELCOME);
    }

    /** The comments the server holds under the post (or comment) that shows this text, newest first. */
    private List<Post> commentsOn(String body) {
        // Only the first feed page is searched; if the welcome post is not there, get() throws
        // NoSuchElementException.
        Post welcome = posts.posts(null, null, null).blockingFirst().stream().filter(p -> WELCOME.equals(p.body)).findFirst().get();
        // For the post's own text, the top-level comments are returned.
        if (body.equals(WELCOME)) return posts.comments(welcome.id, false, null, null).blockingFirst();
        Post comment = posts.comments(welcome.id, false, null, null).blockingFirst().stream().filter(p -> body.equals(p.body)).findFirst().get();
        // Otherwise the text must belong to a top-level comment, and that comment's replies are
        // returned.
        return posts.replies(comment.id, null).blockingFirst();
    }

    @Test
    public void aTextCommentShowsUnderThePostAndTheCountGrows() {
        openWelcomePost();
        device.type("txt_input", "Nice to meet you all");
        device.tap("btn_post");

        // The count of 3 follows from the two comments the post is expected to hold before this
        // one.
        assertEquals("3", ((TextView) device.find("view_comment_icon_count")).getText().toString());
        assertNotNull(device.scrollTo("fragment_post_view_recycler", "Nice to meet you all"));
        assertEquals("Nice to meet you all", commentsOn(WELCOME).get(0).body);
    }

    @Test
    public void aGifChosenInThePickerIsPostedAsAComment() {
        openWelcomePost();
        // The toggle shows the media buttons; the pause lets them become tappable.
        device.tap("btn_toggle");
        device.waitFor(500);
        device.tap("btn_gif");
        // The GIF is picked by its caption text in the picker.
        device.tap("Cat nap");
        assertTrue(device.find("media_image").isShown());
        device.tap("btn_post");

        assertEquals("3", ((TextView) device.find("view_comment_icon_count")).getText().toString());
        assertTrue(commentsOn(WELCOME).get(0).getStandardMedia().endsWith("/gifs/cat.gif"));
    }

    @Test
    public void aPhotoFromTheCameraIsPostedAsAComment() {
        openWelcomePost();
        device.tap("btn_toggle");
        device.waitFor(500);
        device.tap("btn_photo");
        assertTrue(device.find("media_image").isShown());
        device.tap("btn_post");
        // A photo comment goes through the upload queue, so the test waits for the queue to empty
        // before asking the server.
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        assertEquals("3", ((TextView) device.find("view_comment_icon_count")).getText().toString());
        assertEquals("image", commentsOn(WELCOME).get(0).postType);
    }

    @Test
    public void aReplyToACommentShowsUnderIt() {
        openWelcomePost();
        View comment = device.scrollTo("fragment_post_view_recycler", "Hi @ann, glad to be here!");
        while (comment.findViewById(R.id.view_post_action_reply) == null) comment = (View) comment.getParent();
        comment.findViewById(R.id.view_post_action_reply).performClick();
        device.settle();
        // The reply prompt names the comment's author, and the input is prefilled with a mention.
        assertEquals("Replying to @bob's comment", ((TextView) device.find("reply_to_name")).getText().toString());
        // Appending keeps the prefilled mention, so the body becomes the mention followed by
        // "thanks!".
        device.type("txt_input", ((TextView) device.find("txt_input")).getText() + "thanks!");
        device.tap("btn_post");

        assertNotNull(device.scrollTo("fragment_post_view_recycler", "@bob thanks!"));
        assertEquals("@bob thanks!", commentsOn("Hi @ann, glad to be here!").get(0).body);
    }
}
