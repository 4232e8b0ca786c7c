/*
 * Sets up the analytics singleton from a configured key and tags it with the community id as a
 * group. Later it attaches the signed-in user's id and a verified flag to that singleton.
 */
package com.pelbetra.base.client.integrations;

import android.app.Application;
import android.text.TextUtils;

import com.honeycommb.analytics.Analytics;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.User;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsIntegration implements IntegrationsManager.Integration {
    private static final String ANALYTICS_API_KEY = "analytics_key";

    @Override
    public void integrate(Application application) {
        String analyticsKey = IntegrationsManager.getIntegrationsKey(ANALYTICS_API_KEY);
        if (!TextUtils.isEmpty(analyticsKey)) {
            Analytics.getInstance().initialize(application, analyticsKey);
            Analytics.getInstance().setGroup("community_id", IntegrationsManager.getIntegrationsKey(IntegrationsManager.KEY_COMMUNITY_ID));
        }
    }

    @Override
    public void integrateUser(Application application, User user) {
        // Rechecks the key rather than keeping a flag, so with no key configured the user is never
        // sent. Only the verified property is set.
        if (!TextUtils.isEmpty(IntegrationsManager.getIntegrationsKey(ANALYTICS_API_KEY))) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("verified", user.isVerified());
            Analytics.getInstance().setUserId(user.id);
            Analytics.getInstance().setUserProperties(properties);
        }
    }
}
