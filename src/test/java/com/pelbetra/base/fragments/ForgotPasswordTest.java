/*
 * Drives the password-reset screen through Device. A shared setup opens the screen from the
 * sign-in page, then each test types an address or leaves it blank, taps reset and looks for the
 * message shown.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh Device.
     */
    private final Device device = new Device();

    /**
     * The order matters: launch, open sign-in, then tap the forgot-password link, pausing after
     * each step.
     */
    @Before
    public void openForgotPassword() {
        device.launch();
        device.waitFor(3000);
        device.tap("login");
        device.waitFor(1000);
        device.tap("fragment_sign_in_forgot_password");
        device.waitFor(1000);
    }

    @Test
    public void aKnownEmailGetsAResetAndTheAppSaysSo() {
        device.type("email_address", "bob@example.com");
        device.tap("reset_button");
        assertNotNull(device.find("Check your email for a link to reset your password"));
    }

    @Test
    public void anEmptyEmailIsRefusedBeforeAskingTheServer() {
        // No address is typed, so the field stays as it was when the screen opened.
        device.tap("reset_button");
        assertNotNull(device.find("Please enter an email address"));
    }

    @Test
    public void anUnknownEmailShowsTheError() {
        device.type("email_address", "nobody@example.com");
        device.tap("reset_button");
        assertNotNull(device.find("Could not reset password. Please try again"));
    }
}
