/*
 * Tests following, blocking and post notifications from one profile opened by link, checking both
 * the profile header and the server's own record. bobOnCleosProfile sets up the scene. server
 * sends authenticated GETs with OkHttp using the stored access token, and followedByBob searches a
 * followers array for a given follower id. The ids are fetched from the server at the start of the
 * test, because the followers path takes an id while the profile path takes a username.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserFollowTest {

    /** Bob, signed in, on Cleo's profile (opened from a link). */
    private Device bobOnCleosProfile() {
        Device device = new Device();
        device.signIn("bob", "password1");
        device.launch();
        device.waitFor(3000);
        // The profile is opened by a VIEW intent on a users link.
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/users/cleo")));
        return device;
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** What the server answers to the signed-in user's GET api/v1/PATH. */
    private static JsonElement server(String path) throws IOException {
        AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // The URL is config's base URL plus api/v1/ and the path, and the Bearer header carries
        // the signed-in user's stored access token.
        Request request = new Request.Builder().url(graph.config().getBaseUrl() + "api/v1/" + path)
                .header("Authorization", OkHttpUtils.getBearerAuthString(graph.preferences().getAccessToken())).build();
        // try-with-resources closes the response. The body is parsed as any JSON element, since
        // callers need both objects and arrays, and an IOException passes to the caller.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string());
        }
    }

    private static boolean followedByBob(JsonElement followers, String bobId) {
        for (JsonElement follow : followers.getAsJsonArray()) {
            // follower_id is compared as a string; an empty array returns false.
            if (follow.getAsJsonObject().get("follower_id").getAsString().equals(bobId)) return true;
        }
        return false;
    }

    @Test
    public void followingAndUnfollowingChangeTheCountTheButtonAndTheServersList() throws IOException {
        Device device = bobOnCleosProfile();
        // The ids are read as strings, which is how followedByBob compares them.
        String cleo = server("users/cleo").getAsJsonObject().get("id").getAsString();
        String bob = server("users/me").getAsJsonObject().get("id").getAsString();
        // The header starts at 1 follower; following should raise it to 2, and unfollowing should
        // bring it back to 1.
        assertEquals("1 followers · 1 following", text(device, "user_header_view_follow_count"));

        device.tap("action_toggle");
        device.waitFor(1000);
        assertEquals("2 followers · 1 following", text(device, "user_header_view_follow_count"));
        // The button text is trimmed when checking Added but compared untrimmed for Add to home.
        assertEquals("Added", text(device, "action_toggle").trim());
        assertTrue(followedByBob(server("users/" + cleo + "/followers"), bob));

        device.tap("action_toggle");
        device.waitFor(1000);
        assertEquals("1 followers · 1 following", text(device, "user_header_view_follow_count"));
        assertEquals("Add to home", text(device, "action_toggle"));
        assertFalse(followedByBob(server("users/" + cleo + "/followers"), bob));
    }

    @Test
    public void blockingAndUnblockingSwapTheMenuItemAndReachTheServer() throws IOException {
        Device device = bobOnCleosProfile();
        device.tap("user_header_view_social");
        device.tap("Block");
        // While the user is blocked, the server's user record has a block_id key; after
        // unblocking, the key must be absent.
        assertTrue(server("users/cleo").getAsJsonObject().has("block_id"));

        device.tap("user_header_view_social");
        device.tap("Unblock");
        assertFalse(server("users/cleo").getAsJsonObject().has("block_id"));
        device.tap("user_header_view_social");
        // Reopening the menu must offer Block again.
        assertNotNull(device.find("Block"));
    }

    @Test
    public void notifyMeSubscribesAndUnsubscribes() throws IOException {
        Device device = bobOnCleosProfile();
        device.tap("user_header_view_notifications_button");
        assertNotNull(device.find("You will be notified about new posts"));
        // The server's subscribed flag follows the notifications button: true after the first tap,
        // false after the second.
        assertTrue(server("users/cleo").getAsJsonObject().get("subscribed").getAsBoolean());

        device.tap("user_header_view_notifications_button");
        assertFalse(server("users/cleo").getAsJsonObject().get("subscribed").getAsBoolean());
    }
}
