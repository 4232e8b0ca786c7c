// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (push service; the
// served Firebase versions lack this API). A push message is delivered by starting the service with
// the message as intent extras, in Firebase's keys (see RemoteMessage); onMessageReceived runs on
// the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
