package com.pelbetra.base.utils;

import android.webkit.JavascriptInterface;

/**
 * Object added to a WebView with addJavascriptInterface, so the page can call these methods. The
 * calls arrive on a WebView thread, not the main thread, and are passed on unchanged.
 */
public class JavaScriptInterceptor {
    private final InterceptorCallback callback;

    public JavaScriptInterceptor(InterceptorCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void setShowNavigation(boolean shouldShow) {
        callback.setShowNavigation(shouldShow);
    }

    @JavascriptInterface
    public void setShowTitle(boolean shouldShow) {
        callback.setShowTitle(shouldShow);
    }

    @JavascriptInterface
    public void setFullscreen(boolean fullscreen) {
        callback.setFullscreen(fullscreen);
    }

    @JavascriptInterface
    public void share(String title, String url) {
        callback.share(title, url);
    }

    @JavascriptInterface
    public void close() {
        callback.close();
    }

    public interface InterceptorCallback {
        void setShowNavigation(boolean shouldShow);

        void setShowTitle(boolean shouldShow);

        void setFullscreen(boolean fullscreen);

        void share(String title, String url);

        void close();
    }
}
