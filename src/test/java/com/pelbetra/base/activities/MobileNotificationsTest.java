/*
 * Turns on every switch of the mobile notifications screen, then checks that the server and the
 * reopened screen agree. TOGGLES pairs each switch's view id with the settings key the server
 * returns. The same table drives the taps, the server check through Member and the check after
 * reopening.
 */
package com.pelbetra.base.activities;

import com.google.gson.JsonObject;
import com.pelbetra.base.R;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.start.Member;
import com.pelbetra.base.views.SettingToggleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MobileNotificationsTest {

    /**
     * Column 0 is a view id name and column 1 is the JSON key under settings; a new switch needs
     * both.
     */
    private static final String[][] TOGGLES = {
            {"activity_mobile_notifications_switch_followers", "disable_notification_follow"},
            {"activity_mobile_notifications_switch_verified_followers", "disable_notification_follow_verified"},
            {"activity_mobile_notifications_switch_user_mentions", "disable_notification_mention"},
            {"activity_mobile_notifications_switch_like_from_member", "disable_notification_like"},
            {"activity_mobile_notifications_switch_like_from_verified", "disable_notification_like_verified"},
            {"activity_mobile_notifications_switch_comment_from_member", "disable_notification_comment"},
            {"activity_mobile_notifications_switch_comment_from_verified", "disable_notification_comment_verified"},
            {"activity_mobile_notifications_switch_featured_post", "disable_notification_post_featured"},
    };

    private final Device device = new Device();

    @Test
    public void eachToggleIsSavedOnTheServerAndShowsSavedWhenTheScreenOpensAgain() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_user");
        device.tap("user_header_view_settings_button");
        device.tap("fragment_settings_container_notifications");
        for (String[] toggle : TOGGLES) {
            // Each switch must start off. The id is the assertion message, so a failure names the
            // switch.
            assertFalse(toggle[0], toggle(toggle[0]).isChecked());
            // The click goes to the inner switch view of the toggle, and the one-second wait
            // spaces it from the next switch.
            toggle(toggle[0]).findViewById(R.id.view_setting_toggle_switch).performClick();
            device.waitFor(1000);
        }

        // Reads the account's settings over HTTP as a separate client, so the values come from the
        // server and not from the app.
        JsonObject settings = new Member("ann", "password1").get("users/me").getAsJsonObject().getAsJsonObject("settings");
        for (String[] toggle : TOGGLES) assertTrue(toggle[1], settings.get(toggle[1]).getAsBoolean());

        // Going back and reopening builds the screen again, so the checked states must come from
        // saved data.
        device.back();
        device.tap("fragment_settings_container_notifications");
        assertTrue(device.top() instanceof MobileNotificationsActivity);
        for (String[] toggle : TOGGLES) assertTrue(toggle[0], toggle(toggle[0]).isChecked());
    }

    private SettingToggleView toggle(String id) {
        return (SettingToggleView) device.find(id);
    }
}
