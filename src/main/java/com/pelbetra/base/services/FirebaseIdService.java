/*
 * Reacts to a refreshed Firebase registration token: it reads the new token, stores it in
 * Preferences and asks the application to sync its push token. Preferences is reached through the
 * application's component. A FirebaseInstanceId can be injected beforehand through
 * setFirebaseInstanceId; otherwise the shared instance is fetched on first use.
 */
package com.pelbetra.base.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Preferences;

public class FirebaseIdService extends FirebaseInstanceIdService {

    protected FirebaseInstanceId firebaseInstanceId;

    @Override
    public void onTokenRefresh() {
        String firebaseToken = getFirebaseInstanceId().getToken();
        getPreferences().setFirebaseToken(firebaseToken);
        // The token is saved first, so the stored value is already current when the sync is
        // requested.
        getPotatoApplication().syncPushToken(true);
    }

    private BasePotatoApplication getPotatoApplication() {
        return (BasePotatoApplication) getApplication();
    }

    private Preferences getPreferences() {
        return getPotatoApplication().getAppComponent().preferences();
    }

    /**
     * @param firebaseInstanceId an instance of Firebase Instance ID.
     */
    protected void setFirebaseInstanceId(FirebaseInstanceId firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    private FirebaseInstanceId getFirebaseInstanceId() {
        if (firebaseInstanceId == null) {
            firebaseInstanceId = FirebaseInstanceId.getInstance();
        }
        return firebaseInstanceId;
    }
}
