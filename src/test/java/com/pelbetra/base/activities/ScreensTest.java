/*
 * Opens, signed in, each activity the manifest declares in the app's own package. It collects
 * every failure instead of stopping at the first. Screens listed in NEED_AN_ITEM are skipped
 * because they need an extra. The final check compares the joined failures with an empty string,
 * so the message names every screen that threw.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Screens that show one item of the server's (a post, group, user, tag or media) or a file, given by an extra. */
    private static final List<String> NEED_AN_ITEM = Arrays.asList("CommentViewActivity", "FullscreenMediaActivity",
            "UserIconActivity", "GroupPermissionsActivity", "GroupSettingsActivity", "GroupJoinActivity", "GroupViewActivity",
            "PostViewActivity", "UserActivity", "HashtagActivity", "EditPostActivity", "LikesActivity", "VideoTrimmerActivity");

    @Test
    public void everyScreenOfTheManifestThatNeedsNoItemOpensWithItsResourcesAndViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device device = new Device();
        device.signIn("ann", "password1");
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES fills the activities array from the manifest. The simple name is the text
        // after the last dot, e.g. a.b.MainActivity gives MainActivity.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // Activities declared under other packages are skipped along with those that need an
            // item.
            if (!info.name.startsWith(app.getPackageName()) || NEED_AN_ITEM.contains(name)) continue;
            try {
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                // The app always opens Create with an action (IntentFactory.create).
                device.open(screen == CreateActivity.class ? IntentFactory.create(app, Post.TEXT, null) : new Intent(app, screen));
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are collected. A ClassNotFoundException from
                // Class.forName is checked, so it ends the test through throws Exception.
                failed.add(name + ": " + e);
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
