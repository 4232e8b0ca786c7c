/*
 * Checks the terms-of-service screens against the live server. In the first test, the member who
 * signs in is expected to meet forced new terms: the screen must hold on Back, and after the terms
 * are accepted the server must record the id of one of its terms. The second test opens the terms,
 * privacy and data policy screens from the slide menu and compares their text with the server's. A
 * helper calls the server directly with the app's stored token, so the assertions read server
 * state and not only the screen.
 */
package com.pelbetra.base.activities;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    private final Device device = new Device();

    @Test
    public void forcedNewTermsAreShownAndAfterAcceptingTheUserGoesOn() throws IOException {
        device.signIn("dan", "password1");
        device.launch();
        device.waitFor(3000);
        assertTrue(device.top() instanceof TermsActivity);
        assertTrue(text("activity_terms_terms").startsWith("1. Be kind."));
        // Back must not leave the screen; the forced terms stay on top until they are accepted.
        device.back();
        assertTrue(device.top() instanceof TermsActivity);

        device.tap("activity_terms_accept");
        assertTrue(device.top() instanceof MainActivity);
        // The regex keeps only the terms_of_service_id value; (?s) lets .* cross newlines. If the
        // key is missing, replaceAll returns the whole body unchanged, so the next assertion fails
        // instead of passing by accident.
        String accepted = get("api/v1/users/me").replaceAll("(?s).*\"terms_of_service_id\":\"([^\"]+)\".*", "$1");
        assertTrue(get("api/v1/terms_of_service").contains("\"id\":\"" + accepted + "\""));
    }

    @Test
    public void theTermsPrivacyAndDataPolicyScreensShowTheServersText() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        ((DrawerLayout) device.find("activity_main_drawer_layout")).openDrawer(GravityCompat.START, false);
        device.waitFor(500);

        device.tap("fragment_slide_menu_terms_of_service");
        assertTrue(text("activity_terms_terms").contains("3. No spam."));
        // Opened from the menu, the terms are view-only, so there is no accept button.
        assertNull(device.find("activity_terms_accept"));
        device.back();
        device.tap("fragment_slide_menu_privacy_policy");
        assertEquals("We keep your profile, posts and likes to run the community. We never sell your data.", text("activity_privacy_policy_text"));
        device.back();
        device.tap("fragment_slide_menu_data_policy");
        assertEquals("You can export your data from Settings at any time, or ask us to delete it.", text("activity_data_policy_text"));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** What the server now holds, asked with the app's session. */
    private String get(String path) throws IOException {
        // The path is appended directly to the config_base_url resource, so that base must end in
        // a slash for URLs such as base + api/v1/users/me to form.
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        Request request = new Request.Builder().url(app.getString(R.string.config_base_url) + path)
                .header("Authorization", "Bearer " + app.getAppComponent().preferences().getAccessToken()).build();
        // Try-with-resources closes the response once the body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
