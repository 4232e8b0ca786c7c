/*
 * Follows the push token from the first launch to sign-in. With no session stored, launch hands
 * the app its token, and preferences keep it unsynced. Signing in through the form's views then
 * has to sync it.
 */
package com.pelbetra.base.presenters;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void afterSignInTheAppRegistersItsPushTokenWithTheServer() {
        Device device = new Device();
        Preferences preferences = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().preferences();
        // Device.launch sends the token event to the app's service only on its first call.
        device.launch();
        device.waitFor(3000);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getFirebaseToken());
        assertFalse(preferences.getFirebaseSynced());

        // tap resolves "login" as an id name or, failing that, as shown text.
        device.tap("login");
        device.waitFor(1000);
        device.type("fragment_sign_in_email", "cleo");
        device.type("fragment_sign_in_password", "password1");
        device.tap("fragment_sign_in_sign_in");
        // set only when the server answers the push token call with the stored token
        assertTrue(preferences.getFirebaseSynced());
    }
}
