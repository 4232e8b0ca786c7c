/*
 * Robolectric test of the group screen opened from a link. It checks the header name, the member
 * count and a post, then the members tab with its search field and verified filter. members()
 * collects the names currently laid out in the members list. search() types into the search field
 * and waits out the typing pause.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class GroupViewTest {

    @Test
    public void aGroupLinkShowsTheHeaderThePostsAndTheMembersToSearchAndFilter() throws InterruptedException {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/groups/general")));
        assertEquals("General Chat", ((TextView) device.find("activity_group_view_group_name")).getText().toString());
        assertEquals("2 members", ((TextView) device.find("activity_group_view_group_info")).getText().toString());
        assertNotNull(device.find("Anyone up for a meetup this weekend? #meetup"));

        device.tap("Members");
        device.waitFor(500);
        // The star is part of the verified member's name text, and the order must match the list
        // order.
        assertEquals(Arrays.asList("Ann Archer★", "Bob Baker"), members(device));
        // On the members page the bottom button searches.
        device.tap("view_group_action_button");
        search(device, "bo");
        assertEquals(Arrays.asList("Bob Baker"), members(device));
        // An empty search brings both members back before the verified filter is tried, so the
        // filter alone leaves one name.
        search(device, "");
        device.tap("adapter_group_member_search_verified_icon");
        assertEquals(Arrays.asList("Ann Archer★"), members(device));
    }

    /** Types into the member search and waits out the pause in typing after which it searches. */
    private static void search(Device device, String text) throws InterruptedException {
        device.type("adapter_group_member_search_edit_text", text);
        // 400 ms outlasts the typing pause, and settle then lets the results reach the list.
        Thread.sleep(400);
        device.settle();
    }

    private static List<String> members(Device device) {
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) device.find("fragment_group_member_recycler_view");
        // Only children currently laid out are read, and rows without a name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.adapter_group_member_user_view_name);
            if (name != null) names.add(((TextView) name).getText().toString());
        }
        return names;
    }
}
