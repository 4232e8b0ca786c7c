package com.pelbetra.base.utils;

import android.content.Intent;
import android.net.Uri;

import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilsTest {

    private final Device device = new Device();

    @Before
    public void start() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
    }

    @Test
    public void aLinkOpensTheUserPostOrGroupItNames() {
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        // The welcome post's id comes from the first featured post that the app's own post service
        // returns, blocking until it arrives, so the post link names a post the server has.
        String welcome = app.getAppComponent().postService().getFeaturedPosts(null, null).blockingFirst().get(0).id;

        assertTrue(device.open(link("/users/cleo")) instanceof UserActivity);
        assertNotNull(device.find("@cleo"));
        assertTrue(device.open(link("/posts/" + welcome)) instanceof PostViewActivity);
        assertNotNull(device.find("Welcome to Hive Local! Say hi below #welcome"));
        assertTrue(device.open(link("/groups/photography")) instanceof GroupViewActivity);
        // After loading, the group screen must still be on top, not merely have been opened.
        device.waitFor(300);
        assertTrue(device.top() instanceof GroupViewActivity);
        assertNotNull(device.find("Photography"));
    }

    @Test
    public void aGroupLinkToRegisterOpensTheJoinFlow() {
        // After a short wait, opening the register link must leave the join screen on top.
        device.open(link("/groups/photography/register"));
        device.waitFor(300);
        assertTrue(device.top() instanceof GroupJoinActivity);
    }

    @Test
    public void aLinkWithoutAnIdSaysSoAndCloses() {
        // An empty user id must show a toast and leave no UserActivity on top.
        device.open(link("/users/"));
        assertEquals("This user link is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(device.top() instanceof UserActivity);
    }

    private static Intent link(String path) {
        // Links use the host localhost, and the path names the target, as in /users/cleo.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost" + path));
    }
}
