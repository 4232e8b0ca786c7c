/*
 * Pushes messages to the app's messaging service through Device.push and checks the notification
 * shown and where tapping it leads. The device is signed in as ann, while the Member bob is used
 * for server-side setup: a comment on ann's post, and the ids of users and a group. One test opens
 * the launcher intent carrying the message's data as extras, which is how a message tapped while
 * the app was closed arrives. Others check that user_update refreshes the settings screen and that
 * the token handed over at launch is stored and synced.
 */
package com.pelbetra.base.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.start.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own Device and therefore
     * a fresh server.
     */
    private final Device device = new Device();
    private final Member bob = new Member("bob", "password1");

    @Test
    public void aCommentMessageShowsItsNotificationAndTappingItOpensThePost() {
        start();
        String friday = bob.postId("ann", "Friday");
        bob.post("posts", "post[parent_id]", friday, "post[body]", "Love it");

        device.push(message("comment", "post_id", friday));
        // message() makes the body "News: " plus the key; shown looks for that text among the
        // active notifications.
        assertTrue(shown("News: comment"));
        // tapNotification cancels an auto-cancel notification and starts the intent saved in its
        // content PendingIntent.
        device.tapNotification();

        assertTrue(device.top() instanceof PostViewActivity);
        assertEquals(friday, device.top().getIntent().getStringExtra(PostViewActivity.EXTRA_POST_ID));
        assertTrue(device.screen().contains("\"Friday mood #friday\""));
        // start() launched the main screen first, so back from the post returns to it.
        device.back();
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void theOtherKeysOpenTheUserTheGroupOrTheMainScreen() {
        start();
        String general = bob.get("groups/general").getAsJsonObject().get("id").getAsString();
        // Each row holds the message, the activity class expected on top, the extra to check (or
        // null) and its expected value. The last row has no id and skips the extra check.
        Object[][] routes = {
                {message("follow", "user_id", bob.id("bob")), UserActivity.class, UserActivity.EXTRA_USER_ID, bob.id("bob")},
                {message("subscribed_group", "group_id", general), GroupViewActivity.class, GroupViewActivity.EXTRA_GROUP_ID, general},
                {message("group_join_request_approved", "group_id", general), GroupViewActivity.class, GroupViewActivity.EXTRA_GROUP_ID, general},
                {message("generic", "user_id", bob.id("cleo")), UserActivity.class, UserActivity.EXTRA_USER_ID, bob.id("cleo")},
                {message("generic"), MainActivity.class, null, null},
        };
        for (Object[] route : routes) {
            // The cast is unchecked because a row is an Object array.
            @SuppressWarnings("unchecked") Map<String, String> message = (Map<String, String>) route[0];
            device.push(message);
            device.tapNotification();
            // message.toString() as the assertion message names the route that failed.
            assertEquals(message.toString(), route[1], device.top().getClass());
            if (route[2] != null) assertEquals(route[3], device.top().getIntent().getStringExtra((String) route[2]));
            device.back();
        }
    }

    @Test
    public void aMessageTappedWhileTheAppWasClosedOpensThePostAboveTheMainScreen() {
        // There is no launch here: the app is opened only through the launcher intent below, with
        // the session already stored.
        device.signIn("ann", "password1");
        String friday = bob.postId("ann", "Friday");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("collapse_key", "like").putExtra("post_id", friday);

        device.open(launcher);

        assertTrue(device.top() instanceof PostViewActivity);
        assertEquals(friday, device.top().getIntent().getStringExtra(PostViewActivity.EXTRA_POST_ID));
        // Back reaching MainActivity shows that the post was opened above the main screen, not
        // alone.
        device.back();
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aUserUpdateMessageRefreshesTheSignedInUser() {
        start();
        device.tap("view_tab_bar_user");
        device.tap("user_header_view_settings_button");
        assertTrue(device.top() instanceof SettingsActivity);
        // The name is changed on the server through a separate session, so only a refresh
        // triggered by the push can show it on this screen.
        new Member("ann", "password1").put("users/me", "user[name]", "Ann Arbor");

        device.push(message("user_update"));

        assertTrue(((TextView) device.find("fragment_settings_user_name")).getText().toString().startsWith("Ann Arbor"));
    }

    @Test
    public void aNewPushTokenIsSentToTheServer() {
        // The push service hands the app its token at the first start, with Ann signed in.
        start();
        Preferences preferences = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences();

        // Unlike PushTokenTest, the session is stored before the first launch, so the token is
        // already synced right after it.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getFirebaseToken());
        assertTrue(preferences.getFirebaseSynced());
    }

    private void start() {
        // Signing in before launch means the app starts with a stored session; waitFor then gives
        // it 3 s of device time to start.
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
    }

    /**
     * Builds a push payload. collapse_key carries the message kind, and the gcm.notification keys
     * give it a title and body. The message id joins the key with the data count: for example,
     * message("comment", "post_id", x) gets "0:comment2", and message("generic") gets
     * "0:generic0". Two messages with the same key and the same count therefore share an id.
     */
    private static Map<String, String> message(String key, String... data) {
        Map<String, String> message = new HashMap<>();
        message.put("collapse_key", key);
        message.put("google.message_id", "0:" + key + data.length);
        message.put("gcm.notification.title", "Hive Local");
        message.put("gcm.notification.body", "News: " + key);
        // data is read in key, value pairs; an odd count makes data[i + 1] go past the end.
        for (int i = 0; i < data.length; i += 2) message.put(data[i], data[i + 1]);
        return message;
    }

    private static boolean shown(String text) {
        for (StatusBarNotification shown : shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            // String.valueOf turns a missing text into "null", which never equals a body built by
            // message().
            if (text.equals(String.valueOf(shown.getNotification().extras.getCharSequence("android.text")))) return true;
        }
        return false;
    }
}
