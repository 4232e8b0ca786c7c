/*
 * Checks that an upload left in the preferences' upload queue is taken up when the app starts. The
 * test signs in, writes a small photo into the cache directory and stores one queued UploadData
 * pointing at it. It then launches and runs the device until the queue is empty. Finally it checks
 * that the progress notification was posted and later removed, and that the server's list holds
 * the post exactly once, at its head.
 */
package com.pelbetra.base.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

    @Test
    public void anUploadLeftByAnEarlierRunIsResumedAtStartWithItsProgressNotification() throws IOException {
        Device device = new Device();
        device.signIn("ann", "password1");
        AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // The earlier run had queued a photo post and was closed before the upload finished.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1500000000000.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // The entry is stored before launch, so the app finds it in the queue at its start rather
        // than through a user action.
        graph.preferences().setUploadQueue(Collections.singletonList(new UploadData(null, null, "Left from yesterday", null, photo)));

        device.launch();
        device.waitFor(3000);
        // waitUntil runs the device 100 ms at a time for at most 20 s; if it gives up, the
        // assertions below still run.
        device.waitUntil(() -> graph.preferences().getUploadQueue().isEmpty());

        // posted() keeps notifications that have already been taken away, so the first one seen is
        // still here.
        assertEquals("Uploading", device.posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        List<Post> posts = graph.postService().posts(null, null, null).blockingFirst();
        assertEquals("Left from yesterday", posts.get(0).body);
        // If the same entry were uploaded a second time, its body would also appear at index 1.
        assertNotEquals("posted once", "Left from yesterday", posts.get(1).body);
    }
}
