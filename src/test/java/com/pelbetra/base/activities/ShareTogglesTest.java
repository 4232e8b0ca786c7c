/*
 * Checks the Twitter and Facebook share switches in the text composer for a user with linked
 * accounts and for one without. The first test sets a Facebook AccessToken on the SDK before the
 * composer opens. The third test leaves it unset and expects the Facebook switch to show the
 * linking hint. The result is read from the server's raw post JSON, because the app's model does
 * not carry the shared_to array.
 */
package com.pelbetra.base.activities;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.JsonParser;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTogglesTest {

    private final Device device = new Device();
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void withLinkedAccountsThePostIsSharedOnTwitterAndFacebook() throws IOException {
        // Ann has Twitter and Facebook linked; the Facebook SDK holds her token with publish permission.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-ann", FacebookSdk.getApplicationId(), "fb-ann",
                Collections.singletonList("publish_actions"), null, null, null, null));
        openComposer("ann");
        device.type("activity_create_body", "Tell everyone");
        device.tap("activity_create_twitter");
        device.tap("activity_create_facebook");
        device.tap("post");

        assertTrue(device.top() instanceof MainActivity);
        // Compares the exact JSON text, so both the names and their order, twitter then facebook,
        // must match.
        assertEquals("[\"twitter\",\"facebook\"]", newestPostJson().get("shared_to").toString());
    }

    @Test
    public void withoutLinkedAccountsTheTogglesExplainWhereToLinkThem() {
        openComposer("bob");
        device.tap("activity_create_twitter");
        assertNotNull(device.find("Link your Twitter account in settings to share posts there."));
        // Back closes what the tap showed before the other switch is tried.
        device.back();
        device.tap("activity_create_facebook");
        assertNotNull(device.find("Link your Facebook account in settings to share posts there."));
    }

    @Test
    public void withALinkedAccountButNoFacebookTokenThePostIsNotSharedThere() throws IOException {
        openComposer("ann");
        device.tap("activity_create_facebook");
        assertNotNull(device.find("Link your Facebook account in settings to share posts there."));
        device.back();
        device.type("activity_create_body", "Just for here");
        device.tap("post");

        // An empty array means the refused Facebook switch left nothing shared.
        assertEquals("[]", newestPostJson().get("shared_to").toString());
    }

    private void openComposer(String user) {
        device.signIn(user, "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_create");
        device.tap("view_tab_bar_text");
    }

    /** The newest post as the server answers it over HTTP (the app's model has no field for its shares). */
    private com.google.gson.JsonObject newestPostJson() throws IOException {
        // Takes the id of the newest post from the service, then fetches that post with the app's
        // stored access token as Bearer.
        String id = graph.postService().posts(null, null, null).blockingFirst().get(0).id;
        Request request = new Request.Builder().url(graph.config().getBaseUrl() + "api/v1/posts/" + id)
                .header("Authorization", "Bearer " + graph.preferences().getAccessToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // string() reads the whole body, and the try closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
