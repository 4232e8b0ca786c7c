/*
 * Drives a simulated device through app launch and checks which activity ends on top: with no
 * session the splash screen gives way to the welcome screen, and with a sign-in stored before
 * launch the app opens on the main screen.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherShowsTheSplashThenTheWelcomeScreen() {
        Device device = new Device();
        assertTrue(device.launch() instanceof SplashActivity);
        device.waitFor(3000);
        assertTrue(device.top() instanceof WelcomeActivity);
    }

    @Test
    public void withAStoredSessionTheAppOpensOnTheMainScreen() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        assertTrue(device.top() instanceof MainActivity);
    }
}
