/*
 * Robolectric tests of the in-app browser, which is reached by tapping a welcome item on the home
 * feed after sign-in. One test checks the URL the WebView loads, and that a downward swipe both
 * starts a refresh and reloads the page. The other test calls the page's JavaScript bridge object
 * from a background thread. It checks that the action bar, pull-to-refresh and the activity itself
 * follow each call.
 */
package com.pelbetra.base.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.pelbetra.base.R;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.utils.JavaScriptInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void theBannersPageOfTheServerLoadsAndPullToRefreshReloadsIt() {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("Welcome to Hive Local");
        assertTrue(device.top() instanceof BrowserActivity);
        WebView webView = (WebView) device.find("web_view");
        ShadowWebView page = shadowOf(webView);
        // The expected URL is the config_base_url resource with "guide" appended, so changing
        // either the resource or that path breaks this check.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.config_base_url) + "guide", page.getLastLoadedUrl());

        // Progress 100 is a finished load. The next line expects the refresh indicator to be off
        // after it, before any swipe.
        page.getWebChromeClient().onProgressChanged(webView, 100);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) device.find("swipe_refresh");
        assertFalse(pull.isRefreshing());
        // Drags at mid-width from 30% to 90% of the height, which is a downward pull. It must show
        // the spinner and call reload exactly once.
        device.swipe(.5f, .3f, .5f, .9f);
        assertTrue(pull.isRefreshing());
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void thePagesScriptHidesTheTitleAndNavigationAndClosesTheBrowser() throws Exception {
        Device device = new Device();
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("Welcome to Hive Local");
        BrowserActivity browser = (BrowserActivity) device.top();
        // The bridge is fetched from the WebView shadow by the name it was registered under, then
        // cast to the app's interceptor class.
        JavaScriptInterceptor script = (JavaScriptInterceptor) shadowOf((WebView) device.find("web_view")).getJavascriptInterface("Honeycommb");

        // Each bridge call runs on its own joined thread. device.settle() follows the call before
        // any assertion is made on the UI.
        onScriptThread(() -> script.setFullscreen(true));
        device.settle();
        assertFalse(browser.getSupportActionBar().isShowing());
        assertFalse(browser.swipeRefresh.isEnabled());
        onScriptThread(() -> script.setFullscreen(false));
        device.settle();
        assertTrue(browser.getSupportActionBar().isShowing());
        assertTrue(browser.swipeRefresh.isEnabled());

        // Hiding the title and the navigation separately has the same visible result as
        // fullscreen: the action bar is hidden and refresh is disabled.
        onScriptThread(() -> script.setShowTitle(false));
        onScriptThread(() -> script.setShowNavigation(false));
        device.settle();
        assertFalse(browser.getSupportActionBar().isShowing());
        assertFalse(browser.swipeRefresh.isEnabled());
        // While the page hides navigation, back must not leave the browser. The top activity stays
        // the very same instance.
        device.back();
        assertTrue(device.top() == browser);

        // Calling close from the page finishes the browser, which leaves MainActivity on top.
        onScriptThread(script::close);
        device.settle();
        assertTrue(device.top() instanceof MainActivity);
    }

    /** The page's script calls the bridge on a WebView thread, not the main thread. */
    private static void onScriptThread(Runnable call) throws InterruptedException {
        // join blocks until the call returns, so the next step sees what the call did to the
        // bridge.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }
}
