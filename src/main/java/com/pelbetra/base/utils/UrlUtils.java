package com.pelbetra.base.utils;

import android.content.Context;
import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Opens the url in the in-app browser.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(IntentFactory.browser(context, url));
    }

    /**
     * The host without a leading "www.", e.g. "example.com" for "https://www.example.com/a". A
     * url without scheme is read as http. When no host can be read, the url is returned.
     */
    public static String getCleanHost(String url) {
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null) return url;
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
