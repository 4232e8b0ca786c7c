/*
 * Robolectric test of the group-permissions screen, reached from a post in a group the viewer has
 * not joined. The ann account creates a post in the gated group through Member, and the bob
 * account opens it. The post's restriction notice leads to a description of how the group is
 * joined, and from there on to the group itself.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupPermissionsTest {

    @Test
    public void aPostInAGroupBobIsNotInLeadsToWhatTheGroupAllows() throws IOException {
        Device device = new Device();
        // The post is created on the server before sign-in, so it is already there when the group
        // feed loads.
        new Member("ann").post("posts", "post[group_id]", "insiders", "post[body]", "Insiders meet on Friday");
        device.signIn("bob", "password1");
        device.launch();
        device.waitFor(3000);
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/groups/insiders")));
        device.tap("delegate_text_post_card_text_view");
        assertTrue(device.top() instanceof PostViewActivity);

        device.tap("fragment_post_view_group_restriction");
        assertTrue(device.top() instanceof GroupPermissionsActivity);
        assertEquals("Insiders is a group you apply to", text(device, "activity_group_permissions_name_type"));
        assertEquals("Members join after their application is approved.", text(device, "activity_group_permissions_join_type"));
        device.tap("About Insiders");
        assertTrue(device.top() instanceof GroupViewActivity);
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
