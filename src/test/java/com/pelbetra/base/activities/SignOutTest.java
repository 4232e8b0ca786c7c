/*
 * Checks that signing out from the slide menu and being signed out after a refused token refresh
 * leave the same state. startSignedIn reaches the main screen. assertSignedOut expects the welcome
 * screen on top and both stored tokens empty. It also expects no row in the local User table to be
 * marked current.
 */
package com.pelbetra.base.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    private final Device device = new Device();
    private final PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();

    @Test
    public void signingOutFromTheSlideMenuClearsTheSessionAndShowsTheWelcomeScreen() {
        startSignedIn();
        ((DrawerLayout) device.find("activity_main_drawer_layout")).openDrawer(GravityCompat.START, false);
        // The drawer was opened without animation; this wait lets its menu be found before log out
        // is tapped.
        device.waitFor(500);
        device.tap("fragment_slide_menu_log_out");
        assertSignedOut();
    }

    @Test
    public void aRefusedTokenRefreshSignsTheUserOutTheSameWay() throws IOException {
        startSignedIn();
        // The session is renewed elsewhere, so the server no longer takes this device's tokens.
        String refresh = "{\"grant_type\":\"refresh_token\",\"refresh_token\":\"" + app.getAppComponent().preferences().getRefreshToken() + "\"}";
        // The response is closed unread, because only its effect on the server matters.
        new OkHttpClient().newCall(new Request.Builder().url(app.getString(R.string.config_base_url) + "oauth/token")
                .post(RequestBody.create(MediaType.parse("application/json"), refresh)).build()).execute().close();
        // A push makes the app reload the user: 401, refresh refused.
        device.push(Collections.singletonMap("collapse_key", "user_update"));
        assertSignedOut();
    }

    private void startSignedIn() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        assertTrue(device.top() instanceof MainActivity);
    }

    private void assertSignedOut() {
        assertTrue(device.top() instanceof WelcomeActivity);
        Preferences preferences = app.getAppComponent().preferences();
        assertTrue(TextUtils.isEmpty(preferences.getAccessToken()) && TextUtils.isEmpty(preferences.getRefreshToken()));
        // Opens the app's database file directly and read-only, and the try closes both the
        // database and the cursor.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor current = database.rawQuery("SELECT COUNT(*) FROM User WHERE current = 1", null)) {
            current.moveToFirst();
            // COUNT(*) always yields one row, so moveToFirst succeeds and 0 means no current user
            // remains.
            assertEquals(0, current.getInt(0));
        }
    }
}
