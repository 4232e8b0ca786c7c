/*
 * Checks that the licences screen, opened from settings through the slide menu, shows the bundled
 * licence text.
 */
package com.pelbetra.base.activities;

import android.widget.TextView;

import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LicensesTest {

    @Test
    public void theLicencesFromSettingsShowTheList() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        // A horizontal swipe from x 0 to 0.8 at half height opens the slide menu that holds the
        // settings button.
        device.swipe(0, .5f, .8f, .5f);
        device.tap("fragment_slide_menu_btn_settings");
        device.tap("fragment_settings_container_licence");
        assertTrue(device.top() instanceof LicensesActivity);
        // The short wait lets the text fill in before it is read. Only its heading and one line of
        // listed libraries are checked.
        device.waitFor(500);
        String shown = ((TextView) device.find("activity_licenses_text")).getText().toString();
        assertTrue(shown.startsWith("Open source licences"));
        assertTrue(shown.contains("Retrofit, OkHttp, LeakCanary"));
    }
}
