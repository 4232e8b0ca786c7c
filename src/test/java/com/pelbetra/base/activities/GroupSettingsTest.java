/*
 * Robolectric tests of a member's group settings, for the ann account in General Chat. Switches
 * and the bio are changed and saved, then read back from the server through Member. Three more
 * cases are checked: leaving, a switch change the server cannot store, and an overlong bio.
 * openSettings reaches the screen, and switchOf and toggle drive the SwitchCompat inside each
 * setting row.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbetra.base.R;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {

    @Test
    public void addToHomeNotificationsVisibilityAndBioAreSavedOnTheServer() throws InterruptedException {
        Device device = openSettings();
        toggle(device, "activity_group_settings_add_to_home");
        toggle(device, "activity_group_settings_push_notifications");
        toggle(device, "activity_group_settings_profile");
        device.type("activity_group_settings_bio_text", "Host of the chat");
        // The bio is taken after a pause in typing.
        Thread.sleep(400);
        device.settle();
        device.tap("activity_group_settings_save");

        assertTrue(device.top() instanceof GroupViewActivity);
        Member ann = new Member("ann");
        JsonObject group = ann.get("groups/general");
        // On the server, add to home appears as a follow entry, notifications as subscribed true,
        // and profile visibility as visible false on the member record.
        assertTrue(group.has("follow"));
        assertTrue(group.get("subscribed").getAsBoolean());
        JsonObject me = ann.get("groups/general/users/me");
        assertFalse(me.get("visible").getAsBoolean());
        assertEquals("Host of the chat", me.get("bio").getAsString());
    }

    @Test
    public void leavingEndsTheMembership() {
        Device device = openSettings();
        device.tap("activity_group_settings_leave");
        assertTrue(device.top() instanceof GroupViewActivity);
        assertEquals("Join 1 member", ((TextView) device.find("activity_group_view_group_info")).getText().toString());
        assertFalse(new Member("ann").get("groups/general").has("membership"));
    }

    @Test
    public void aSwitchTheServerCannotSaveGoesBack() {
        Device device = openSettings();
        // With the server stopped, the switch change cannot be saved, and the switch must end up
        // unchecked again.
        ReplacementServer.stop();
        toggle(device, "activity_group_settings_add_to_home");
        assertFalse(switchOf(device, "activity_group_settings_add_to_home").isChecked());
    }

    @Test
    public void aBioOverNinetyCharactersCannotBeSaved() {
        Device device = openSettings();
        device.type("activity_group_settings_bio_text", new String(new char[95]).replace('\0', 'a'));
        assertEquals("-5", ((TextView) device.find("activity_group_settings_character_count_remaining")).getText().toString());
        // At -5 remaining the save button is disabled, so no save can be started.
        assertFalse(device.find("activity_group_settings_save").isEnabled());
    }

    /** Ann opens General Chat from its link, then its settings from the header behind the menu button. */
    private static Device openSettings() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/groups/general")));
        device.tap("About this group");
        device.touch("activity_group_view_toolbar_menu");
        device.tap("activity_group_view_header_settings");
        assertTrue(device.top() instanceof GroupSettingsActivity);
        return device;
    }

    private static SwitchCompat switchOf(Device device, String row) {
        // The id looked up is the switch id that SettingToggleView's view binding uses, searched
        // inside the given row.
        return device.find(row).findViewById(R.id.view_setting_toggle_switch);
    }

    private static void toggle(Device device, String row) {
        // performClick flips the switch as a user tap would. settle lets the result of the change
        // come back before the next step.
        switchOf(device, row).performClick();
        device.settle();
    }
}
