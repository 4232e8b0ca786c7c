/*
 * Robolectric tests of the fullscreen media screen for the ann account. In the first test, an
 * image card opens fullscreen, and a comment posted from there must show on the post view and be
 * stored on the server. In the second, a video post is created first with a stream URL. It opens
 * fullscreen, shows and hides its controls on taps, and closes back to the post.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FullscreenMediaTest {

    /**
     * start() must run before posts is used in each test, because it signs in and then fetches the
     * service.
     */
    private final Device device = new Device();
    private PostsService posts;

    private void start() {
        device.signIn("ann", "password1");
        posts = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService();
    }

    @Test
    public void anImageOpensFullScreenAndAReplyFromThereLandsOnThePost() {
        start();
        device.launch();
        device.waitFor(3000);
        device.tap("view_image_post_card_image_view");
        device.tap("view_image_post_card_image_view");
        assertTrue(device.top() instanceof FullscreenMediaActivity);
        assertNotNull(device.find("fragment_image_photo_view"));

        device.tap("comments_icon");
        device.type("txt_input", "Love this one");
        device.tap("btn_post");

        assertTrue(device.top() instanceof PostViewActivity);
        assertNotNull(device.find("Love this one"));
        // The first post of the feed is taken as the one commented on, and its first comment must
        // be the new reply.
        Post friday = posts.posts(null, null, null).blockingFirst().get(0);
        assertEquals("Love this one", posts.comments(friday.id, false, null, null).blockingFirst().get(0).body);
    }

    @Test
    public void aVideoOpensFullScreenAndClosesBackToThePost() {
        start();
        // The post's media is a URL under the configured base, and the body is its text.
        // blockingFirst waits until the server has created the post, before launch.
        posts.createPost(new UploadData(null, null, "A clip", null, null),
                RuntimeEnvironment.getApplication().getString(R.string.config_base_url) + "media/clip.m3u8").blockingFirst();
        device.launch();
        device.waitFor(3000);
        device.tap("A clip");
        device.tap("exo_fullscreen");
        assertTrue(device.top() instanceof FullscreenMediaActivity);
        assertNotNull(device.find("video_view_fragment"));
        // A tap on the video shows or hides its controls.
        boolean controls = device.find("exo_fullscreen") != null;
        device.touch("video_view_fragment");
        assertEquals(!controls, device.find("exo_fullscreen") != null);
        device.touch("video_view_fragment");
        assertEquals(controls, device.find("exo_fullscreen") != null);

        // close returns to the post view, not to the feed.
        device.tap("close");
        assertTrue(device.top() instanceof PostViewActivity);
        assertNotNull(device.find("A clip"));
    }
}
