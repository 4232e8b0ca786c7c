package com.pelbetra.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;

/**
 * Static front for Mixpanel A/B tests. While testing is true, nothing is sent to Mixpanel.
 */
public class ABUtils {

    private static boolean testing = false;

    private ABUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Static flag shared by every caller in the process.
     */
    public static void isTesting(boolean testing) {
        ABUtils.testing = testing;
    }

    /**
     * Tracks an event for the running experiments.
     */
    public static void measure(@NonNull Context context, @NonNull String eventName) {
        if (testing) return;
        MixpanelAPI.getInstance(context, context.getString(R.string.config_mixpanel_token)).track(eventName);
    }

    /**
     * True when the string tweak holds the given value. The value is also the tweak's default, so
     * without an experiment the answer is true.
     */
    public static boolean tweakFor(@NonNull String tweakName, @NonNull String value) {
        return value.equals(MixpanelAPI.stringTweak(tweakName, value).get());
    }
}
