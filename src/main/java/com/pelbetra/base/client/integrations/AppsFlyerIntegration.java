/*
 * Starts AppsFlyer tracking when a dev key is configured and reports registrations as its
 * complete-registration event. The sign-up method sent with that event is taken from the
 * properties map.
 */
package com.pelbetra.base.client.integrations;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.User;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerIntegration implements IntegrationsManager.AttributionIntegration {
    private static final String APPS_FLYER_KEY = "android_apps_flyer_dev_key";

    private boolean integrated;
    private Context context;

    public void integrate(Application application) {
        // Stored before the key check. trackAttributionEvent passes this context to the SDK, and
        // the integrated flag stops that from happening before a key was found.
        this.context = application;

        String appsFlyerKey = IntegrationsManager.getIntegrationsKey(APPS_FLYER_KEY);
        if (!TextUtils.isEmpty(appsFlyerKey)) {
            integrated = true;
            AppsFlyerLib.getInstance().startTracking(application, appsFlyerKey);
        }
    }

    public void integrateUser(Application application, User user) {

    }

    public void trackAttributionEvent(Event eventType, Map<String, String> properties) {
        // If the network is not properly initialized return from the method
        if (!integrated) return;

        Map<String, Object> map;

        // These are the possible events, check for each one and handle
        switch (eventType) {
            case REGISTRATION:
                // Handle user registration attribution
                map = new HashMap<String, Object>();
                // The properties map must not be null for this event. A missing "type" entry is
                // sent as a null value.
                map.put("af_registration_method", properties.get("type"));
                AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", map);
                break;
        }
    }
}
