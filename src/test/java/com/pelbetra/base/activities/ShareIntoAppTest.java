/*
 * Sends share intents into the composer the way another app would, then checks what is prefilled,
 * posted or refused. share builds an ACTION_SEND intent with a MIME type and a referrer naming the
 * sending package. The posted text is expected to carry that package as its source. Pictures are
 * added through Photos and attached as the intent's stream. The tests wait for the upload queue to
 * empty before comparing the server's copy byte for byte.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.start.Photos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Another app shares into this one (the system's share sheet sends ACTION_SEND with who sent it). */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {

    private final Device device = new Device();
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void sharedTextOpensTheComposerPrefilledAndPostsItWithItsSource() {
        device.signIn("ann", "password1");
        device.open(share("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Worth a read").putExtra(Intent.EXTRA_TEXT, "https://example.com/story"));

        assertEquals("Worth a read", text("activity_create_title"));
        assertEquals("https://example.com/story", text("activity_create_body"));
        device.tap("post");

        // Only the share opened the composer, so once it finishes no activity is left and top is
        // null.
        assertNull(device.top());
        Post top = newestPost();
        assertEquals("Worth a read", top.title);
        // The source is the package named in the referrer URI set by share.
        assertEquals("com.example.notes", top.source);
    }

    @Test
    public void aSharedPictureIsAttachedAndUploaded() throws IOException {
        byte[] picture = MediaPostTest.jpeg();
        device.signIn("ann", "password1");
        device.open(share("image/jpeg").putExtra(Intent.EXTRA_STREAM, Photos.add("cat.jpg", picture)));

        assertNotNull(device.find("activity_create_image_view"));
        device.tap("post");
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        try (InputStream in = new URL(newestPost().getStandardMedia()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void aSharedFileThatIsNeitherPictureNorVideoClosesTheComposer() {
        device.signIn("ann", "password1");
        // A text/plain stream is neither picture nor video, so the composer is expected to close
        // at once.
        device.open(share("text/plain").putExtra(Intent.EXTRA_STREAM, Photos.add("notes.txt", new byte[] {'h', 'i'})));

        assertNull(device.top());
    }

    @Test
    public void theImageActionOpensTheCameraAndAttachesItsPhoto() {
        device.signIn("ann", "password1");
        // Uses the composer's own action and post-type extra rather than a share, so no referrer
        // is sent.
        device.open(new Intent(CreateActivity.ACTION_IMAGE).putExtra(CreateActivity.EXTRA_POST_TYPE, CreateActivity.POST_TYPE_IMAGE));

        assertTrue(device.top() instanceof CreateActivity);
        assertNotNull(device.find("activity_create_image_view"));
    }

    @Test
    public void signedOutAShareOpensTheWelcomeScreen() {
        // There is no signIn call here, so the share meets a signed-out app.
        device.open(share("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/story"));

        assertTrue(device.top() instanceof WelcomeActivity);
    }

    private static Intent share(String type) {
        // EXTRA_REFERRER uses the android-app scheme, whose host part names the sending package.
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.notes"));
    }

    private String text(String id) {
        return ((EditText) device.find(id)).getText().toString();
    }

    private Post newestPost() {
        return graph.postService().posts(null, null, null).blockingFirst().get(0);
    }
}
