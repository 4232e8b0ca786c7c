/*
 * Robolectric tests of profile editing for the bob account, each starting from the profile tab.
 * Fields are changed through a tap, type and OK dialog. Each change is then checked both on screen
 * and in the server's copy, which is fetched through UsersService. One test feeds a generated
 * gallery picture and the camera to the icon and cover. Another sends a blank name to see the
 * server's field error.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** Bob, signed in, from his own profile tab into profile editing. */
    private Device bobEditingHisProfile() {
        Device device = new Device();
        device.signIn("bob", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_user");
        device.tap("Edit profile");
        return device;
    }

    /**
     * Opens a field's dialog by id, replaces the text in its edit_text and confirms with OK. Every
     * field is expected to use this same dialog.
     */
    private static void edit(Device device, String field, String value) {
        device.tap(field);
        device.type("edit_text", value);
        device.tap("OK");
    }

    /**
     * Reads the view's current text. The cast fails if the id names anything other than a
     * TextView.
     */
    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Bob as the server now has him, fetched through the app's own service. */
    private static User bobOnTheServer() {
        UsersService users = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().usersService();
        // reloadUser is awaited first, so the user read next reflects what the server now holds.
        String id = users.getCurrentUserBlocking().id;
        users.reloadUser(id).blockingAwait();
        return users.user(id).blockingFirst();
    }

    @Test
    public void editedFieldsReachTheServerAndShowOnTheProfile() {
        Device device = bobEditingHisProfile();
        edit(device, "edit_profile_name", "Robert Baker");
        edit(device, "edit_profile_biography", "Bakes bread. Posts crumbs.");
        edit(device, "edit_profile_twitter", "bob_bakes");
        edit(device, "edit_profile_instagram", "bob.bakes");
        edit(device, "edit_profile_facebook", "bobbaker");
        assertEquals("Robert Baker", text(device, "edit_profile_name"));

        // No save button is pressed. Going back to MainActivity must already show the new name and
        // biography in the header.
        device.back();
        assertTrue(device.top() instanceof MainActivity);
        assertEquals("Robert Baker", text(device, "user_header_view_name"));
        assertEquals("Bakes bread. Posts crumbs.", text(device, "fragment_user_biography_text"));
        // The social row must list an entry for each of the three networks just filled in.
        device.tap("user_header_view_social");
        assertNotNull(device.find("Twitter"));
        assertNotNull(device.find("Instagram"));
        assertNotNull(device.find("Facebook"));

        User bob = bobOnTheServer();
        assertEquals("Robert Baker", bob.getName());
        assertEquals("Bakes bread. Posts crumbs.", bob.getBiography());
        assertEquals("bob_bakes", bob.getTwitter());
        assertEquals("bob.bakes", bob.getInstagram());
        assertEquals("bobbaker", bob.getFacebook());
    }

    @Test
    public void anIconFromTheGalleryAndACoverFromTheCameraAreUploadedAndShow() throws IOException {
        Device device = bobEditingHisProfile();
        // The old icon and cover URLs are read before the uploads, so a changed URL proves each
        // upload was stored.
        String oldIcon = bobOnTheServer().getSquareIcon();
        String oldCover = bobOnTheServer().coverImage();

        device.tap("edit_profile_icon");
        device.tap("Gallery");
        // answer supplies the gallery's result: RESULT_OK, with the picture file's Uri as the
        // data.
        device.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bluePicture())));
        device.tap("edit_profile_cover_image");
        device.tap("Camera");
        // No "Uploading…" text may remain once both picks are done.
        assertNull(device.find("Uploading…"));

        User bob = bobOnTheServer();
        assertNotEquals(oldIcon, bob.getSquareIcon());
        assertNotEquals(oldCover, bob.coverImage());
        Bitmap shown = ((BitmapDrawable) ((ImageView) device.find("edit_profile_icon")).getDrawable()).getBitmap();
        // The centre pixel of the shown icon must equal the colour written into the picture. That
        // proves the uploaded image is displayed, not some other drawable.
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aFieldErrorFromTheServerShows() {
        Device device = bobEditingHisProfile();
        // A single space counts as blank to the server. Its message must appear, and the stored
        // name must stay as before.
        edit(device, "edit_profile_name", " ");

        assertNotNull(device.find("can't be blank"));
        assertEquals("Bob Baker", bobOnTheServer().getName());
    }

    /** A picture in the device's gallery. */
    private static File bluePicture() throws IOException {
        // Writes a 40 by 40 PNG filled with one colour into the app's external pictures directory.
        // The quality argument of 100 is ignored for PNG.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "blue.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }
}
