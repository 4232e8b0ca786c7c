package com.pelbetra.base.activities;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        assertEquals("twitter_user", ((TextView) device.find("activity_join_username")).getText().toString());
        device.type("activity_join_email", "tw@example.com");
        device.type("activity_join_age", "30");
        device.tap("activity_join_submit");
        device.tap("activity_terms_accept");
        assertTrue(device.top() instanceof MainActivity);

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
        facebookPageAnswers("fb-token-ann", "501");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("ann", currentUsername());
    }

    @Test
    public void signingUpWithFacebookMakesAUserAndSignsIn() {
        device.launch();
        device.waitFor(3000);
        device.tap("facebook");
        facebookPageAnswers("fb-token-new", "502");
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

    /** Facebook's login page ends by redirecting to the SDK's fbconnect:// address with the token. */
    private void facebookPageAnswers(String token, String userId) {
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String payload = Base64.encodeToString(("{\"user_id\":\"" + userId + "\"}").getBytes(), Base64.NO_WRAP);
        try {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=" + token
                    + "&expires_in=5183999&granted_scopes=public_profile%2Cemail&signed_request=" + URLEncoder.encode("sig." + payload, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        device.settle();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private void signOut() {
        ((DrawerLayout) device.find("activity_main_drawer_layout")).openDrawer(GravityCompat.START, false);
        device.waitFor(1000);
        device.tap("fragment_slide_menu_log_out");
        assertTrue(device.top() instanceof WelcomeActivity);
    }

    private String currentUsername() {
        return ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().usersService().getCurrentUserBlocking().getUsername();
    }
}
