/*
 * Robolectric tests of joining groups by link as the bob account, using three groups that behave
 * differently. An open group is joined at once. A gated group takes an application that stays
 * pending until a member approves it. A closed group offers no way to join. Each test opens the
 * group from a localhost groups link after launch, then checks the screen text and the membership
 * state read back through Member.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void anOpenGroupIsJoinedAtOnce() {
        Device device = openAsBob("photography");
        // The info reads "Join 1 member" before and "2 members" after, so the group has exactly
        // one member beforehand.
        assertEquals("Join 1 member", text(device, "activity_group_view_group_info"));
        device.tap("Join group");
        assertEquals("Join the group", text(device, "fragment_group_join_header"));
        device.type("fragment_group_join_bio_text", "I like cameras");
        device.tap("fragment_group_join_submit");

        assertTrue(device.top() instanceof GroupViewActivity);
        assertEquals("2 members", text(device, "activity_group_view_group_info"));
        assertNotNull(device.find("view_group_bottom_bar_action_button"));
        // The server's record for the current user in this group must read approved straight away,
        // with no review step.
        assertEquals("approved", new Member("bob").get("groups/photography/users/me").get("state").getAsString());
    }

    @Test
    public void aGatedGroupTakesAnApplicationAndShowsItPendingUntilAMemberApprovesIt() {
        // The group's invite link opens the application form at once.
        Device device = openAsBob("insiders/register");
        device.waitFor(500);
        assertTrue(device.top() instanceof GroupJoinActivity);
        device.type("fragment_group_join_bio_text", "Bob from the bakery");
        device.type("fragment_group_join_application_text", "I bake for the hosts");
        device.tap("fragment_group_join_submit");

        assertEquals("Your application is in review", text(device, "activity_group_view_group_info"));
        assertEquals("Pending", text(device, "view_group_join_text"));
        assertEquals("pending", new Member("bob").get("groups/insiders/users/me").get("state").getAsString());

        // Approval is made on the server as ann, outside the app. The group is then reopened from
        // its link to show the new state.
        new Member("ann").put("groups/insiders/users/bob", "{\"state\":\"approved\"}");
        device.back();
        device.open(link("insiders"));
        assertEquals("2 members", text(device, "activity_group_view_group_info"));
        // Once the member is approved, no join button is offered.
        assertNull(device.find("view_group_bottom_bar_join_button"));
    }

    @Test
    public void aClosedGroupSaysSoAndOffersNoWayToJoinEvenFromItsInviteLink() {
        // Even the register path of a closed group stays on the group view rather than opening the
        // join screen.
        Device device = openAsBob("staff/register");
        device.waitFor(500);
        assertTrue(device.top() instanceof GroupViewActivity);
        assertEquals("This group is closed", text(device, "activity_group_view_group_info"));
        assertEquals("This group is closed", text(device, "view_group_bottom_bar_text_info"));
        assertNull(device.find("view_group_bottom_bar_join_button"));
    }

    @Test
    public void aBioOverNinetyCharactersIsNotSent() {
        Device device = openAsBob("photography");
        device.tap("Join group");
        // A string of 95 'a' characters, built by replacing the NUL characters of a new char
        // array. The counter shows 90 minus 95, which is -5.
        device.type("fragment_group_join_bio_text", new String(new char[95]).replace('\0', 'a'));
        assertEquals("-5", text(device, "fragment_group_join_character_count_remaining"));
        device.tap("fragment_group_join_submit");
        // Submitting with a negative count leaves the join screen open and sends nothing, so no
        // membership appears on the server.
        assertTrue(device.top() instanceof GroupJoinActivity);
        assertFalse(new Member("bob").get("groups/photography").has("membership"));
    }

    private static Device openAsBob(String path) {
        Device device = new Device();
        device.signIn("bob", "password1");
        device.launch();
        device.waitFor(3000);
        device.open(link(path));
        return device;
    }

    private static Intent link(String path) {
        // Paths are appended to a fixed localhost groups URL, not to the configured base.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/groups/" + path));
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
