/*
 * Drives the app's injected services directly, with no activity started. A Device is built only so
 * that its constructor starts a fresh replacement server. signIn stores the tokens from the auth
 * service in preferences, and the post service then runs on that session. The second test starts
 * the server with a short server.tokenTtl and waits past it, so a later list call must obtain a
 * new access token by itself.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The app's own Retrofit wiring (RetrofitModule, ApiModule, ServiceModule) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitWiringTest {

    /**
     * Robolectric creates the application before each test, so this is that test's graph, the same
     * one the app itself uses.
     */
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void aPasswordSignInLetsPostsServiceCreateAPostThatTheListShows() {
        new Device();
        signIn("bob");
        Post post = graph.postService().createPost(new UploadData(null, null, "Fresh bread today", null, null, null, false, false, null), null).blockingFirst();
        Post listed = graph.postService().posts(null, null, null).blockingFirst().get(0);
        assertEquals(post.id, listed.id);
        assertEquals("Fresh bread today", listed.body);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedThroughTheAuthenticator() throws InterruptedException {
        // The property is set only around the constructor, which starts the server. The finally
        // block clears it even if the start fails, so later tests' servers start without it.
        System.setProperty("server.tokenTtl", "1");
        try {
            new Device();
        } finally {
            System.clearProperty("server.tokenTtl");
        }
        signIn("bob");
        String expired = graph.preferences().getAccessToken();
        // Sleeps 1500 ms of real time so that the token stored by signIn has expired before the
        // next call is made.
        Thread.sleep(1500);
        assertFalse(graph.postService().posts(null, null, null).blockingFirst().isEmpty());
        // A changed token in preferences shows that the refresh path ran, not only that the call
        // succeeded.
        assertNotEquals(expired, graph.preferences().getAccessToken());
    }

    /**
     * Does the same as Device.signIn but skips loading the user afterwards, and always uses the
     * fixed password.
     */
    private void signIn(String username) {
        AuthResponse tokens = graph.authService()
                .authenticate(OkHttpUtils.getBasicAuthString(graph.config().getAuthorization()), new Credentials(username, "password1"))
                .blockingFirst();
        graph.preferences().setAccessToken(tokens.getAccessToken());
        graph.preferences().setRefreshToken(tokens.getRefreshToken());
    }
}
