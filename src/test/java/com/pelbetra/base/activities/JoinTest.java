/*
 * Drives the sign-up form through the Device helper and checks the result on screen and through
 * the app's dependency graph. In the first test the terms are accepted, the main screen appears,
 * and the new account is stored as current and can authenticate on the server. In the second test
 * a value the server already holds is submitted, and its field error is expected. Both tests share
 * join, which launches the app, picks the email option and fills every field before submitting.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    private final Device device = new Device();
    /**
     * Taken from the running application, so its services and config are the ones the screens use.
     */
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void aNewUserIsCreatedAndSignedIn() {
        join("Eve Example", "eve@example.com", "eve");
        device.tap("activity_terms_accept");
        assertTrue(device.top() instanceof MainActivity);
        // The username is read from the app's stored current user, not from the screen.
        assertEquals("eve", graph.usersService().getCurrentUserBlocking().getUsername());
        // the server now knows her password
        assertNotNull(graph.authService().authenticate(OkHttpUtils.getBasicAuthString(graph.config().getAuthorization()),
                new Credentials("eve@example.com", "secret123")).blockingFirst().getAccessToken());
    }

    @Test
    public void aTakenEmailOrUsernameShowsTheFieldErrorTheServerSends() {
        join("Eve Example", "ann@example.com", "eve");
        assertTrue(device.top() instanceof JoinActivity);
        // The error text must be on the join screen, which stays on top, and submit must be
        // enabled again so the form can be resent.
        assertNotNull(device.find("has already been taken"));
        assertTrue(device.find("activity_join_submit").isEnabled());

        // Retries on the same screen with a different email and username, and expects a taken
        // error again.
        device.type("activity_join_email", "eve@example.com");
        device.type("activity_join_username", "bob");
        device.tap("activity_join_submit");
        assertTrue(device.top() instanceof JoinActivity);
        assertNotNull(device.find("has already been taken"));
    }

    /**
     * Each caller starts from launch, and the 3000 ms wait lets the start screen appear before its
     * email option is tapped. Password and age are fixed, so only name, email and username differ
     * between calls.
     */
    private void join(String name, String email, String username) {
        device.launch();
        device.waitFor(3000);
        device.tap("email");
        device.type("activity_join_name", name);
        device.type("activity_join_email", email);
        device.type("activity_join_username", username);
        device.type("activity_join_password", "secret123");
        device.type("activity_join_age", "30");
        device.tap("activity_join_submit");
    }
}
