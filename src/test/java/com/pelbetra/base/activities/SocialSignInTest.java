/*
 * Signs up and signs in through Twitter and Facebook from the welcome and sign-in screens. Each
 * run ends by reading the username of the stored current user. Facebook steps answer the SDK's
 * login page with a token and user id through facebookPageAnswers. The Twitter test signs out
 * through the slide menu between joining and signing in, so the second sign-in starts from the
 * welcome screen.
 */
package com.pelbetra.base.activities;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Twitter signs in through the Twitter stand-in; Facebook through the real SDK, whose login web page
 * (Facebook's, out of reach) is answered here with the redirect that page sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    private final Device device = new Device();

    @Test
    public void signingUpWithTwitterMakesAUserThatSignsInWithTwitterLater() {
        device.launch();
        device.waitFor(3000);
        device.tap("twitter");
        // The join form arrives with the Twitter username already filled, so only email and age
        // are typed.
        assertEquals("twitter_user", ((TextView) device.find("activity_join_username")).getText().toString());
        device.type("activity_join_email", "tw@example.com");
        device.type("activity_join_age", "30");
        device.tap("activity_join_submit");
        device.tap("activity_terms_accept");
        assertTrue(device.top() instanceof MainActivity);

        // Signing out returns to the welcome screen, whose login option opens the sign-in form.
        // The one-second wait lets that form appear.
        signOut();
        device.tap("login");
        device.waitFor(1000);
        device.tap("fragment_sign_in_twitter");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("twitter_user", currentUsername());
    }

    @Test
    public void signingInWithFacebookReachesTheMainScreenAsTheLinkedUser() {
        device.launch();
        device.waitFor(3000);
        device.tap("login");
        device.waitFor(1000);
        device.tap("fragment_sign_in_facebook");
        // This user id is expected to be linked to an existing account, so sign-in goes straight
        // to the main screen.
        device.facebookPageAnswers("fb-token-ann", "501");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("ann", currentUsername());
    }

    @Test
    public void signingUpWithFacebookMakesAUserAndSignsIn() {
        device.launch();
        device.waitFor(3000);
        device.tap("facebook");
        device.facebookPageAnswers("fb-token-new", "502");
        // A Facebook account that is not linked lands on the join form instead of the main screen.
        assertTrue(device.top() instanceof JoinActivity);
        device.type("activity_join_name", "Faye Book");
        device.type("activity_join_email", "faye@example.com");
        device.type("activity_join_username", "faye");
        device.type("activity_join_age", "30");
        device.tap("activity_join_submit");
        device.tap("activity_terms_accept");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("faye", currentUsername());
    }

    private void signOut() {
        ((DrawerLayout) device.find("activity_main_drawer_layout")).openDrawer(GravityCompat.START, false);
        // The drawer was opened without animation; the wait lets the log out button be found.
        device.waitFor(1000);
        device.tap("fragment_slide_menu_log_out");
        assertTrue(device.top() instanceof WelcomeActivity);
    }

    private String currentUsername() {
        // Reads the stored current user through the app's own component, blocking until it is
        // available.
        return ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().usersService().getCurrentUserBlocking().getUsername();
    }
}
