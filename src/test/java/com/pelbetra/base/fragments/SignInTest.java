/*
 * Signs in through the form on the welcome screen and checks where the app lands and what it
 * stores. The signIn helper covers the whole path from launch to the sign-in tap. Each test then
 * asserts the top activity, the current user and the stored tokens.
 */
package com.pelbetra.base.fragments;

import android.widget.TextView;

import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Device device = new Device();
    /**
     * Read from the Robolectric application for the user service and the stored tokens.
     */
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void theRightPasswordReachesTheMainScreenWithTheUserStored() {
        // This test logs in with the email address, while the second test uses the username.
        signIn("ann@example.com", "password1");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("ann", graph.usersService().getCurrentUserBlocking().getUsername());
        assertNotNull(graph.preferences().getRefreshToken());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheServersErrorAndStays() {
        signIn("ann", "wrong");
        assertTrue(device.top() instanceof WelcomeActivity);
        assertNotNull(device.find("Invalid email or password"));

        // Clearing the password after the failed try leaves an empty field for the second attempt.
        device.type("fragment_sign_in_password", "");
        device.tap("fragment_sign_in_sign_in");
        assertTrue(device.top() instanceof WelcomeActivity);
        // The button must still read LOG IN after the second tap.
        assertEquals("LOG IN", ((TextView) device.find("fragment_sign_in_sign_in")).getText().toString());
        // No access token may be stored after either failed attempt.
        assertTrue(TextUtils.isEmpty(graph.preferences().getAccessToken()));
    }

    private void signIn(String login, String password) {
        device.launch();
        device.waitFor(3000);
        device.tap("login");
        device.waitFor(1000);
        device.type("fragment_sign_in_email", login);
        device.type("fragment_sign_in_password", password);
        device.tap("fragment_sign_in_sign_in");
    }
}
