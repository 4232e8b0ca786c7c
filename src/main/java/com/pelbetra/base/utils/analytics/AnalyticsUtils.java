/*
 * Static entry points that send analytics to two backends. The log overloads go to Amplitude, and
 * the HC overloads go to Analytics.getInstance(). The shorter overloads fill in defaults and
 * delegate to the fuller ones. A single static testing flag, set with isTesting, turns every
 * method into a no-op.
 */
package com.pelbetra.base.utils.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.amplitude.api.Amplitude;
import com.honeycommb.analytics.Analytics;
import com.pelbetra.base.models.Post;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsUtils {

    /**
     * Shared by every method; while true, nothing is sent to either backend.
     */
    private static boolean testing = false;

    private AnalyticsUtils() {
        // Throwing here blocks instances, even when the private constructor is called through
        // reflection.
        throw new AssertionError("Cannot instantiate");
    }

    public static void log(@NonNull String eventName) {
        if (testing) return;
        log(eventName, null);
    }

    public static void log(@NonNull String eventName, @Nullable Map<String, Object> properties) {
        if (testing) return;
        // With no properties, the event goes through Amplitude's name-only logEvent rather than an
        // empty JSON object.
        if (properties == null) {
            Amplitude.getInstance().logEvent(eventName);
        } else {
            // The map is converted to a JSONObject at call time, so its values must be types
            // JSONObject can hold.
            Amplitude.getInstance().logEvent(eventName, new JSONObject(properties));
        }
    }

    public static void logEventHC(@NonNull String eventName, @NonNull String viewName) {
        if (testing) return;
        logEventHC(eventName, viewName, null);
    }

    public static void logEventHC(@NonNull String eventName, @NonNull String viewName,
            @Nullable Map<String, Object> logOptions) {
        if (testing) return;
        Analytics.getInstance().trackEvent(
                eventName,
                viewName,
                logOptions
        );
    }

    public static void logImpressionHC(@NonNull View view, @NonNull Post post) {
        if (testing) return;
        // A new map is built on each call, holding the post's type and ancestry depth as default
        // impression properties.
        Map<String, Object> logOptions = new HashMap<>();
        logOptions.put(AnalyticsProperties.POST_TYPE, post.postType);
        logOptions.put(AnalyticsProperties.POST_ANCESTRY_DEPTH, post.ancestryDepth);
        logImpressionHC(view, post, logOptions);
    }

    public static void logImpressionHC(
            @NonNull View view,
            @NonNull Post post,
            @NonNull Map<String, Object> logOptions
    ) {
        if (testing) return;
        // The impression is keyed by the post's id, together with the view that displayed it.
        Analytics.getInstance().trackViewImpression(
                view,
                post.id,
                logOptions
        );
    }

    /**
     * Despite its name, this sets the flag: true silences all logging until it is called again
     * with false.
     */
    public static void isTesting(boolean testing) {
        AnalyticsUtils.testing = testing;
    }
}
