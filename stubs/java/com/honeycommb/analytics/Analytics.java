// Stand-in for com.honeycommb.analytics.Analytics (the maker's own analytics library, not served by
// the registry): accepts every call and sends nothing.
package com.honeycommb.analytics;

import android.app.Application;
import android.view.View;

import java.util.Map;

public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, String apiKey) {
    }

    public void setLoggingEnabled(boolean enabled) {
    }

    public void setGroup(String groupType, String groupName) {
    }

    public void setUserId(String userId) {
    }

    public void setUserProperties(Map<String, Object> properties) {
    }

    public void trackEvent(String eventName, String viewName, Map<String, Object> properties) {
    }

    public void trackViewImpression(View view, String id, Map<String, Object> properties) {
    }
}
