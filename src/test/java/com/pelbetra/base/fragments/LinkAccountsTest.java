/*
 * Links and unlinks Twitter and Facebook accounts from Settings, then checks the result directly
 * on the server with OkHttp rather than through the app. Each test turns a link on, reads
 * provider_accounts from api/v1/users/me, and proves the link works by signing in on the token
 * endpoint with that provider's headers. It then unlinks and expects an empty list. The helpers
 * chain: signInRequest builds the token request, signIn takes access_token from it, me and
 * accounts read the user record with a token, and call runs every request.
 */
package com.pelbetra.base.fragments;

import android.support.v7.widget.SwitchCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LinkAccountsTest {

    /**
     * Taken from the Robolectric application for each instance; supplies the stored access token
     * and the config values.
     */
    private final AppComponent graph = ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void twitterLinksWithTheSessionsUserIdTokenAndSecretAndUnlinks() {
        Device device = SettingsTest.openSettings("bob");
        SwitchCompat twitter = toggle(device, "fragment_settings_toggle_twitter");
        assertFalse(twitter.isChecked());

        twitter.performClick();
        device.settle();
        assertTrue(twitter.isChecked());
        // The Twitter stand-in's session: user id from the package name, token "<id>-local".
        String twitterId = String.valueOf(RuntimeEnvironment.getApplication().getPackageName().hashCode() & 0x7fffffffL);
        // get(0) presumes the new link is the account's only provider account.
        JsonObject account = accounts(graph.preferences().getAccessToken()).get(0).getAsJsonObject();
        assertEquals("twitter", account.get("provider").getAsString());
        assertEquals(twitterId, account.get("provider_id").getAsString());
        // These are the OAuth Echo headers: the service URL to verify against, and an OAuth header
        // carrying the app's consumer key and the session token.
        String echo = "OAuth oauth_consumer_key=\"" + graph.config().getTwitterConsumerKey() + "\", oauth_token=\"" + twitterId + "-local\"";
        // If an access token from this sign-in reads back as the same username, the link can be
        // used for login.
        assertEquals("bob", me(signIn(signInRequest()
                .header("X-Auth-Service-Provider", "https://api.twitter.com/1.1/account/verify_credentials.json")
                .header("X-Verify-Credentials-Authorization", echo))).get("username").getAsString());

        twitter.performClick();
        device.settle();
        assertFalse(twitter.isChecked());
        // Unlinking is checked as a provider_accounts array of size 0.
        assertEquals(0, accounts(graph.preferences().getAccessToken()).size());
    }

    @Test
    public void facebookLinksFromTheLoginsTokenOnAndUnlinks() {
        Device device = SettingsTest.openSettings("bob");
        SettingsFragment settings = (SettingsFragment) ((SettingsActivity) device.top()).getSupportFragmentManager().findFragmentById(R.id.container);
        // Facebook's login can't be had here: from its access token on, as the fragment's login callback goes on.
        settings.presenter.createProviderAccount("10002", "facebook", "fb-token-bob", "");
        device.settle();
        SwitchCompat facebook = toggle(device, "fragment_settings_toggle_facebook");
        assertTrue(facebook.isChecked());
        JsonObject account = accounts(graph.preferences().getAccessToken()).get(0).getAsJsonObject();
        assertEquals("facebook", account.get("provider").getAsString());
        assertEquals("10002", account.get("provider_id").getAsString());
        assertEquals("bob", me(signIn(signInRequest().header("X-Honeycommb-Facebook-Token", "fb-token-bob"))).get("username").getAsString());

        facebook.performClick();
        device.settle();
        assertFalse(facebook.isChecked());
        assertEquals(0, accounts(graph.preferences().getAccessToken()).size());
    }

    private SwitchCompat toggle(Device device, String row) {
        // The switch is looked up inside the settings row found by id, so each toggle belongs to
        // its own row.
        return device.find(row).findViewById(R.id.view_setting_toggle_switch);
    }

    private JsonArray accounts(String token) {
        return me(token).getAsJsonArray("provider_accounts");
    }

    private JsonObject me(String token) {
        return call(new Request.Builder().url(url("api/v1/users/me")).header("Authorization", "Bearer " + token));
    }

    /** The token call of the app's Twitter and Facebook sign-ins (AuthApi), before the provider's headers. */
    private Request.Builder signInRequest() {
        // Username and password are blank in the query. The client credentials go in a Basic
        // header built from config, and the empty form body makes the call a POST.
        return new Request.Builder().url(url("oauth/token?grant_type=password&username=&password="))
                .header("Authorization", OkHttpUtils.getBasicAuthString(graph.config().getAuthorization()))
                .post(new FormBody.Builder().build());
    }

    private static String signIn(Request.Builder request) {
        return call(request).get("access_token").getAsString();
    }

    private String url(String path) {
        // The path is appended as is, with no separator added, so this relies on the base URL
        // ending in a slash; none of the paths here start with one.
        return RuntimeEnvironment.getApplication().getString(R.string.config_base_url) + path;
    }

    private static JsonObject call(Request.Builder request) {
        // try-with-resources closes the response after its body is read. The body must parse as a
        // JSON object, or getAsJsonObject throws.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // The IOException is wrapped in an unchecked exception, so the helpers and tests need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
