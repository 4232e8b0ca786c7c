/*
 * Shows the single URL from the launching intent in a WebView, with pull-to-refresh reloading the
 * page and a JavaScript bridge through which the page can change the screen. onCreate binds views,
 * injects the presenter, styles the action bar from the presenter's cached community, then
 * configures the WebView and loads the URL. The Chrome client drives the refresh spinner from load
 * progress, and the WebView client sets the action bar title and subtitle when a page finishes.
 * setShowNavigation, setShowTitle and close post their view changes onto the main looper, and
 * canNavigate gates the back button. Callers build the launch intent with the nested
 * IntentBuilder.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.utils.JavaScriptInterceptor;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class BrowserActivity extends InjectedActivity<BrowserContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, JavaScriptInterceptor.InterceptorCallback {

    /**
     * The same key names the intent extra and the analytics metadata entry.
     */
    protected static final String EXTRA_URL = "url";
    /**
     * Main-looper handler that the bridge callbacks use to reach the UI thread; it is created
     * during onCreate.
     */
    private Handler handler;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.web_view)
    public WebView webView;

    /**
     * When false, back presses are swallowed entirely, neither going back in history nor closing
     * the screen.
     */
    public boolean canNavigate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        // Injection must come before redraw, which reads the presenter's cached community.
        getViewComponent().inject(this);
        redraw();

        swipeRefresh.setOnRefreshListener(this);
        // The spinner shows straight away and is cleared by the Chrome client once progress
        // reaches 100.
        swipeRefresh.setRefreshing(true);

        setUpWebView();

        handler = new Handler(Looper.getMainLooper());

        Map<String, Object> metadata = new HashMap<>();
        metadata.put(EXTRA_URL, getIntentUrl());

        AnalyticsUtils.log("browser_viewed", metadata);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          Uri uri = Uri.parse(url);

          ActionBar actionBar = getSupportActionBar();
          if (actionBar != null) {
              actionBar.setTitle(view.getTitle());
              actionBar.setSubtitle(String.format("%s://%s", uri.getScheme(), uri.getHost()));
          }
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          // The spinner stays on for any progress below 100; for example, 60 keeps it spinning and
          // 100 stops it.
          swipeRefresh.setRefreshing(newProgress < 100);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
      // With navigation disabled, neither branch runs, so back does nothing.
      if (canNavigate) {
          if (webView.canGoBack()) {
              webView.goBack();
          } else {
              super.onBackPressed();
          }
      }
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void setShowNavigation(boolean shouldShow) {
        // The flag and the swipe-refresh state change together on the UI thread, so disabling
        // navigation also blocks pull-to-refresh.
        handler.post(() -> {
            canNavigate = shouldShow;
            swipeRefresh.setEnabled(shouldShow);
        });
    }

    @Override
    public void setShowTitle(boolean shouldShow) {
        handler.post(() -> {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                if (shouldShow) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        });
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // Fullscreen true hides both the navigation and the title; false restores both.
        setShowNavigation(!fullscreen);
        setShowTitle(!fullscreen);
    }

    @Override
    public void share(String title, String url) {
        // Opens a system chooser sharing the URL as plain text, with the title as the subject.
        ShareCompat.IntentBuilder.from(this)
            .setSubject(title)
            .setText(url)
            .setType("text/plain")
            .startChooser();
    }

    @Override
    public void close() {
        handler.post(this::finish);
    }

    private void redraw() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.cwac_cam2_ic_close_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Tints the action bar with the community's accent color; this needs the presenter to
            // be injected already.
            actionBar.setBackgroundDrawable(new ColorDrawable(presenter.getCachedCommunity().getAccentColor()));
        }
    }

    private String getIntentUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setUpWebView() {
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts cannot open new windows on their own.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        // Add interceptor
        webView.addJavascriptInterface(new JavaScriptInterceptor(this), "Honeycommb");

        // Load the requested page
        webView.loadUrl(getIntentUrl());
    }

    /**
     * Builds an explicit intent for this activity; if setUrl is never called, the URL extra is
     * absent when the page loads.
     */
    public static class IntentBuilder {

        private Intent intent;

        public IntentBuilder(@NonNull Context context) {
            intent = new Intent(context, BrowserActivity.class);
        }

        public IntentBuilder setUrl(String url) {
            intent.putExtra(EXTRA_URL, url);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
