/*
 * Covers posting a camera photo, a recorded video and a gallery picture from the create tab, plus
 * the path where a permission is refused. Each test signs in, opens the composer for one tool and
 * posts. It then waits until the upload queue in preferences is empty before it looks at the feed.
 * The newest post is read back through the post service. Its standard media URL is downloaded and
 * compared byte for byte with the file the camera wrote to the cache, or with the bytes the
 * gallery held.
 */
package com.pelbetra.base.activities;

import android.graphics.Bitmap;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.start.Photos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaPostTest {

    private final Device device = new Device();
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void aPhotoFromTheCameraIsUploadedAndTheFeedShowsIt() throws IOException {
        openComposerFor("view_tab_bar_image");
        assertNotNull(device.find("activity_create_image_view"));
        device.type("activity_create_body", "Sunset from the pier");
        device.tap("post");
        // Waiting on the queue rather than for a fixed time ties the following server checks to
        // the upload finishing.
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        assertTrue(device.top() instanceof MainActivity);
        assertNotNull(device.find("Sunset from the pier"));
        Post top = newestPost();
        assertEquals("image", top.postType);
        assertEquals("Sunset from the pier", top.body);
        // The captured file is found by suffix in the cache. Exactly one must match, so a leftover
        // or missing file fails the test.
        assertArrayEquals(Files.readAllBytes(captured(".jpg").toPath()), download(top.getStandardMedia()));
    }

    @Test
    public void aVideoIsRecordedTrimmedAndUploaded() throws IOException {
        openComposerFor("view_tab_bar_video");
        assertNotNull(device.find("activity_create_video_view"));
        device.tap("post");
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        Post top = newestPost();
        assertEquals("video", top.postType);
        assertArrayEquals(Files.readAllBytes(captured(".mp4").toPath()), download(top.getStandardMedia()));
    }

    @Test
    public void aPictureFromTheGalleryIsUploaded() throws IOException {
        byte[] picture = jpeg();
        device.willPick(Photos.add("beach.jpg", picture));
        openComposerFor("view_tab_bar_library");
        assertNotNull(device.find("activity_create_image_view"));
        device.type("activity_create_body", "Found this one");
        device.tap("post");
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        Post top = newestPost();
        assertEquals("Found this one", top.body);
        assertArrayEquals(picture, download(top.getStandardMedia()));
    }

    @Test
    public void withoutStoragePermissionThePhotoIsDroppedAndTheComposerCloses() {
        // With every permission request refused, the main screen is expected back on top and
        // nothing is queued.
        device.answerPermissions(false);
        openComposerFor("view_tab_bar_image");

        assertTrue(device.top() instanceof MainActivity);
        assertTrue(graph.preferences().getUploadQueue().isEmpty());
    }

    private void openComposerFor(String tool) {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_create");
        device.tap(tool);
    }

    /**
     * Index 0 of the first list the post service emits is taken as the newest post.
     */
    private Post newestPost() {
        return graph.postService().posts(null, null, null).blockingFirst().get(0);
    }

    /** The file the camera stand-in wrote into the app's cache. */
    private static File captured(String suffix) {
        // Only cache files whose names end in the suffix, such as .jpg or .mp4, are counted.
        File[] files = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    private static byte[] download(String url) throws IOException {
        // try-with-resources closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Compresses a 4×4 ARGB bitmap as JPEG at quality 90. ShareIntoAppTest reuses it, so both
     * tests compare uploads against a small real image.
     */
    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
