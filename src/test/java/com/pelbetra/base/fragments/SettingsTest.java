/*
 * Tests the Settings screen reached through the slide menu: the email shown, the reset request,
 * the data export and its failure with the server stopped, the About and Help pages, and sign-out.
 * openSettings is shared with LinkAccountsTest, and shownUrl reads which address the browser
 * screen loaded.
 */
package com.pelbetra.base.fragments;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Signs the user in, starts the app and opens Settings from the slide menu. */
    static Device openSettings(String user) {
        Device device = new Device();
        device.signIn(user, "password1");
        device.launch();
        device.waitFor(3000);
        // A drag from the left edge to 80% of the width at mid-height opens the slide menu.
        device.swipe(0, .5f, .8f, .5f);
        device.tap("fragment_slide_menu_btn_settings");
        // Asserting here makes callers fail during setup if Settings did not open.
        assertTrue(device.top() instanceof SettingsActivity);
        return device;
    }

    @Test
    public void settingsShowTheEmailResetThePasswordExportTheDataOpenAboutAndHelpAndSignOut() {
        Device device = openSettings("ann");
        assertEquals("ann@example.com", ((TextView) device.find("fragment_settings_input_email")).getText().toString());

        device.tap("fragment_settings_container_password");
        // The reset is confirmed in a dialog before its message is checked.
        device.tap("OK");
        assertNotNull(device.find("Check your email for a link to reset your password"));

        device.tap("fragment_settings_container_export");
        device.tap("Export");
        assertNotNull(device.find("Your data export has been requested"));

        device.tap("fragment_settings_container_about");
        assertEquals("http://about.example", shownUrl(device));
        // back returns to Settings between the two pages, so the next row can be tapped.
        device.back();
        device.tap("fragment_settings_container_help");
        assertEquals(SettingsFragment.HELP_DESK_URL, shownUrl(device));
        device.back();

        device.tap("fragment_settings_log_out");
        assertTrue(device.top() instanceof WelcomeActivity);
        // isEmpty accepts both a null and an empty token, so either one counts as signed out.
        assertTrue(TextUtils.isEmpty(((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences().getAccessToken()));
    }

    @Test
    public void anExportTheServerCannotTakeShowsTheFailureMessage() {
        Device device = openSettings("ann");
        // The server is stopped after Settings has loaded, so the export request is the call that
        // meets it down.
        ReplacementServer.stop();
        device.tap("fragment_settings_container_export");
        device.tap("Export");
        assertNotNull(device.find("The data export could not be requested"));
    }

    private static String shownUrl(Device device) {
        assertTrue(device.top() instanceof BrowserActivity);
        // The Robolectric shadow of the WebView gives the last URL the view was asked to load.
        return shadowOf((WebView) device.find("web_view")).getLastLoadedUrl();
    }
}
