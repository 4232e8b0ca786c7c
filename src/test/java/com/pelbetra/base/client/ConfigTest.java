/*
 * Builds Config from the test resources and checks what it reads. The expected authorization is
 * derived the same way the test expects Config to derive it.
 */
package com.pelbetra.base.client;

import android.content.Context;

import com.pelbetra.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void readsItsSettingsFromTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        Config config = new Config(context);

        assertEquals("http://localhost:8089/", config.getBaseUrl());
        // Expected value is standard Base64 of the config_authorization resource's UTF-8 bytes.
        String basic = Base64.getEncoder().encodeToString(context.getString(R.string.config_authorization).getBytes(StandardCharsets.UTF_8));
        assertEquals(basic, config.getAuthorization());
        // java.util's basic Base64 encoder never inserts line breaks, so any newline would have
        // come from Config itself.
        assertFalse(config.getAuthorization().contains("\n"));
        assertFalse(config.getNetworkLogging());
    }
}
