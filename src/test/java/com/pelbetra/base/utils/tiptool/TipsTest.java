/*
 * Walks a signed-in Device through the first showing of two tips: the main screen's "Your menu"
 * tip and the group screen's "About this group" tip, each dismissed by a tap. It then reopens the
 * group and expects no tip. Finally it reads the dismissed tip ids back from the app's
 * preferences, in the order the tips were dismissed.
 */
package com.pelbetra.base.utils.tiptool;

import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void theFirstTimeAScreenWithTipsOpensItsTipsShowOneAfterAnotherAndNotAgain() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // At 3000 ms the menu tip is not up yet and is expected only after a further 5000 ms, so
        // it appears after a delay.
        assertNull(device.find("Your menu"));
        device.waitFor(5000);
        assertNotNull(device.find("Your menu"));
        device.tap("Your menu");
        assertNull(device.find("Your menu"));

        device.swipe(0, .5f, .8f, .5f);
        device.tap("General Chat");
        assertTrue(device.top() instanceof GroupViewActivity);
        assertNotNull(device.find("About this group"));
        device.tap("About this group");
        assertNull(device.find("About this group"));

        device.back();
        device.swipe(0, .5f, .8f, .5f);
        device.tap("General Chat");
        device.waitFor(5000);
        assertNull(device.find("About this group"));
        assertEquals(Arrays.asList("tip::main_activity_slideout", "tip::group_view_menu"),
                ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences().getDismissedTooltipIds());
    }
}
