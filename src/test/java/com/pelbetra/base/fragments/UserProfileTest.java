/*
 * Opens user profiles from a poster's name, from a users link and for a user with no profile, and
 * checks the header, the tabs and the full-size icon. signedIn signs in before launch, and text
 * reads a TextView's content by id for the assertions.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelbetra.base.activities.ErrorActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserIconActivity;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private Device signedIn(String login) {
        Device device = new Device();
        device.signIn(login, "password1");
        device.launch();
        device.waitFor(3000);
        return device;
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void tappingAPostersNameOpensTheirProfileWithPostsActivityBiographyAndGroups() {
        Device device = signedIn("bob");
        // The name tapped is the first match in the feed, which the assertions expect to be on
        // another account's post.
        device.tap("view_post_user_user_name");

        assertTrue(device.top() instanceof UserActivity);
        // The header splits the display name over two lines and ends it with a star.
        assertEquals("Ann\nArcher★", text(device, "user_header_view_name"));
        assertEquals("@ann", text(device, "user_header_view_handle"));
        assertNotNull(device.find("General Chat"));
        assertNotNull(device.find("Friday mood #friday"));
        // Tapping the Activity and Bio labels changes what the profile shows, and each is checked
        // by a view that should then be present.
        device.tap("Activity");
        assertNotNull(device.find("adapter_activity_delegate_create_post_frame"));
        device.tap("Bio");
        assertEquals("Community host.", text(device, "fragment_user_biography_text"));
    }

    @Test
    public void aLinkWithAUsernameOpensThatUsersProfile() {
        Device device = signedIn("ann");
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/users/cleo")));

        assertEquals("Cleo\nChen★", text(device, "user_header_view_name"));
        assertEquals("Photographer.", text(device, "fragment_user_biography_text"));
        assertNotNull(device.find("Golden hour over the river #photo"));
    }

    @Test
    public void aUserWhoseProfileCannotBeLoadedLeadsToTheErrorScreen() {
        Device device = signedIn("ann");
        // For a username with no profile, the app is expected to open ErrorActivity with this
        // title.
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/users/nobody")));

        assertTrue(device.top() instanceof ErrorActivity);
        assertEquals("User not available", text(device, "activity_error_title"));
    }

    @Test
    public void tappingTheIconShowsItFullSize() {
        Device device = signedIn("ann");
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/users/bob")));
        device.tap("user_header_view_icon");

        assertTrue(device.top() instanceof UserIconActivity);
        // A non-null drawable shows that an image was set on the full-size view.
        assertNotNull(((android.widget.ImageView) device.find("activity_user_icon_image")).getDrawable());
    }
}
