/*
 * Robolectric tests that fire VIEW intents for site URLs and check which activity ends up on top.
 * Group, post and user links each open their own screen with the expected content. A group link
 * ending in register opens the join flow instead.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Links are built from the same base URL resource the app reads, so they match whatever host
     * the app is configured for.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.config_base_url);

    @Test
    public void aGroupPostOrUserLinkOpensThatScreen() {
        Device device = new Device();
        device.signIn("bob", "password1");
        assertTrue(device.open(link(base + "groups/general")) instanceof GroupViewActivity);
        assertNotNull(device.find("General Chat"));

        // The first post of the unfiltered feed supplies a real share URL, so the test does not
        // depend on the URL's format.
        Post post = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent().postService()
                .posts(null, null, null).blockingFirst().get(0);
        assertTrue(device.open(link(post.getShareUrl())) instanceof PostViewActivity);
        assertNotNull(device.find(post.body));

        assertTrue(device.open(link(base + "users/cleo")) instanceof UserActivity);
        assertNotNull(device.find("@cleo"));
    }

    @Test
    public void aGroupLinkWithRegisterOpensTheJoinFlow() {
        Device device = new Device();
        device.signIn("bob", "password1");
        device.open(link(base + "groups/insiders/register"));
        // Here the top activity is read after a 300 ms wait instead of being taken from open's
        // return value.
        device.waitFor(300);
        assertTrue(device.top() instanceof GroupJoinActivity);
    }

    private static Intent link(String url) {
        // BROWSABLE marks the intent as coming from a web link, which is the category that link
        // intent filters declare.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
