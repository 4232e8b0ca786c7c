/*
 * Starts the Adjust SDK when both an app key and an environment are configured, keeps it told of
 * activity resumes and pauses, and reports a registration as an Adjust event. integrate must run
 * first, because it alone sets the flag that trackAttributionEvent checks. Events sent earlier, or
 * after a setup skipped for a missing key, are dropped without error.
 */
package com.pelbetra.base.client.integrations;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ActivityLifecycleCallbacksImpl;

import java.util.Map;

public class AdjustIntegration implements IntegrationsManager.AttributionIntegration {
    private static final String ADJUST_KEY = "android_adjust_key";
    private static final String ADJUST_ENVIRONMENT = "android_adjust_environment";
    private static final String ADJUST_REGISTRATION_EVENT = "android_adjust_registration_event";

    /**
     * Becomes true only once the SDK has been started and the callbacks registered; nothing shown
     * resets it.
     */
    private boolean integrated;

    public void integrate(Application application) {
        String adjustKey = IntegrationsManager.getIntegrationsKey(ADJUST_KEY);
        String adjustEnvironment = IntegrationsManager.getIntegrationsKey(ADJUST_ENVIRONMENT);

        // We can only initialize if we have valid keys
        if (TextUtils.isEmpty(adjustKey) || TextUtils.isEmpty(adjustEnvironment)) {
            return;
        }

        Adjust.onCreate(new AdjustConfig(application, adjustKey, adjustEnvironment));
        // Registered on the Application, so the resume and pause of every activity are forwarded
        // and the SDK can follow sessions.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl() {
            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }
            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }
        });
        integrated = true;
    }

    public void integrateUser(Application application, User user) {
    }

    public void trackAttributionEvent(Event eventType, Map<String, String> properties) {
        // If the network is not properly initialized return from the method
        if (!integrated) return;

        AdjustEvent event;

        // These are the possible events, check for each one and handle
        switch (eventType) {
            // The event token is looked up on each call, so a missing or empty token skips
            // tracking even when integrated. Other event types fall through and do nothing.
            case REGISTRATION:
                // Handle user registration attribution
                String registrationToken = IntegrationsManager.getIntegrationsKey(ADJUST_REGISTRATION_EVENT);
                if (!TextUtils.isEmpty(registrationToken)) {
                    event = new AdjustEvent(registrationToken);
                    Adjust.trackEvent(event);
                }
                break;
        }
    }
}
