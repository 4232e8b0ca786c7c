/*
 * Runs IntentFactory under Robolectric in two tests. The first signs a Device in as ann and
 * launches it. It then opens the user, group and post intents, checking that each lands on its
 * activity and that the screen shows that item's name or text. The second checks that
 * IntentFactory.create maps each CreateActivity post type to its action and puts a given group id
 * in an extra.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.content.Intent;

import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntentFactoryTest {

    @Test
    public void eachScreenOpensOnTheUserGroupOrPostItsIntentNames() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();

        assertTrue(device.open(IntentFactory.user(app, "cleo")) instanceof UserActivity);
        assertNotNull(device.find("@cleo"));
        assertTrue(device.open(IntentFactory.group(app, "photography")) instanceof GroupViewActivity);
        assertNotNull(device.find("Photography"));
        // The post id comes from the first featured post that the app's own post service returns,
        // with null for both arguments, so the test names no fixed id. That post is expected to be
        // the welcome post whose text is checked below.
        String welcome = app.getAppComponent().postService().getFeaturedPosts(null, null).blockingFirst().get(0).id;
        assertTrue(device.open(IntentFactory.posts(app, welcome, false)) instanceof PostViewActivity);
        assertNotNull(device.find("Welcome to Hive Local! Say hi below #welcome"));
    }

    @Test
    public void aCreateIntentCarriesTheActionOfItsPostType() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(CreateActivity.ACTION_IMAGE, IntentFactory.create(app, CreateActivity.POST_TYPE_IMAGE, null).getAction());
        assertEquals(CreateActivity.ACTION_VIDEO, IntentFactory.create(app, CreateActivity.POST_TYPE_VIDEO, null).getAction());
        assertEquals(CreateActivity.ACTION_GALLERY, IntentFactory.create(app, CreateActivity.POST_TYPE_GALLERY, null).getAction());
        // Only the text intent is given a group id; the other three pass null and only their
        // actions are checked.
        Intent text = IntentFactory.create(app, CreateActivity.POST_TYPE_TEXT, "7");
        assertEquals(CreateActivity.ACTION_TEXT, text.getAction());
        assertEquals("7", text.getStringExtra(CreateActivity.EXTRA_GROUP_ID));
    }
}
