/*
 * Checks the slide menu's group list and links for one signed-in member. openMenu signs in,
 * launches and swipes the menu open. The tests then read or tap its rows and assert which screen
 * comes on top.
 */
package com.pelbetra.base.fragments;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

    @Test
    public void theSlideMenuListsTheGroupsAnnIsInAndOpensOne() {
        Device device = openMenu();
        // Each child of this container is one group row, read in display order.
        ViewGroup groups = (ViewGroup) device.find("fragment_slide_menu_groups_container");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(((TextView) groups.getChildAt(i).findViewById(R.id.group_menu_tag_text_view)).getText().toString());
        }
        // The whole list must match, order included.
        assertEquals(Arrays.asList("General Chat", "Insiders", "Staff Room", "Beta Testers", "Announcements"), names);

        // The profile page behind the menu shows the same names, so the row is tapped in the menu itself.
        groups.getChildAt(1).findViewById(R.id.group_menu_tag_container).performClick();
        device.settle();
        assertTrue(device.top() instanceof GroupViewActivity);
        assertEquals("Insiders", ((TextView) device.find("activity_group_view_group_name")).getText().toString());
    }

    @Test
    public void theSlideMenuLinksOpenTheirScreensAndSignOutReturnsToWelcome() {
        Device device = openMenu();
        device.tap("fragment_slide_menu_terms_of_service");
        assertTrue(device.top() instanceof TermsActivity);
        device.back();
        // The invite link is tapped, but nothing is asserted about what it opens.
        device.tap("Invite your friends");
        // The menu is swiped open again before each of the later menu taps.
        device.swipe(0, .5f, .8f, .5f);
        device.tap("fragment_slide_menu_btn_search");
        assertTrue(device.top() instanceof SearchActivity);
        device.back();
        device.swipe(0, .5f, .8f, .5f);
        device.tap("fragment_slide_menu_log_out");
        assertTrue(device.top() instanceof WelcomeActivity);
        // isEmpty treats a null token and an empty one alike as signed out.
        assertTrue(TextUtils.isEmpty(((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences().getAccessToken()));
    }

    private static Device openMenu() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // Dragging from the left edge to 80% of the width at mid-height opens the menu.
        device.swipe(0, .5f, .8f, .5f);
        return device;
    }
}
