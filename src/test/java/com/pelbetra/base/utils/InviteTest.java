/*
 * Checks the invite text that the app shares from the slide menu and from a group's header,
 * reading it from the chooser intent the app last sent out.
 */
package com.pelbetra.base.utils;

import android.content.Intent;

import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theSlideMenusAndAGroupsInviteShareATextWithTheCommunitysName() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.swipe(0, .5f, .8f, .5f);
        device.tap("fragment_slide_menu_btn_invite");
        assertEquals("Join me (@ann) on Hive Local!", shared(device.leftTheApp()));

        device.swipe(0, .5f, .8f, .5f);
        device.tap("General Chat");
        device.tap("activity_group_view_header_invite");
        assertEquals("Join the group General Chat on Hive Local!", shared(device.leftTheApp()));
    }

    /** The text of the newest share the app sent through the chooser. */
    private static String shared(List<Intent> left) {
        // Only the last intent is read, so the second check is not misled by the first share still
        // being in the list.
        Intent chooser = left.get(left.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and that inner intent's
        // EXTRA_TEXT is the shared message.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }
}
