/*
 * Posts and cancels notifications through a platform NotificationManager. The constructor
 * registers the given channels first, so they exist before any notification is displayed.
 * displayNotification attaches a channel id only when AndroidUtils.canTarget(O) holds. The int id
 * passed to displayNotification is the handle dismissNotification uses.
 */
package com.pelbetra.base.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelbetra.base.utils.AndroidUtils;

import java.util.List;

public class HCNotificationManager {
    private Context context;
    private NotificationManager notificationManager;

    public HCNotificationManager(Context context, NotificationManager notificationManager, List<Channel> channels) {
        this.context = context;
        this.notificationManager = notificationManager;
        // Channels are created during construction, so a channel id passed to displayNotification
        // later already refers to a registered channel.
        createNotificationChannels(channels);
    }

    public void displayNotification(NotificationCompat.Builder notification, int id, String channelId) {
        if (AndroidUtils.canTarget(Build.VERSION_CODES.O)) {
            // Channel ids exist only from O onward; on earlier versions the builder is posted
            // without one.
            notification.setChannelId(channelId);
        }
        // Posting again with the same id replaces the existing notification, which is how a
        // notification can be updated in place.
        notificationManager.notify(id, notification.build());
    }

    public void dismissNotification(int id) {
        // The id must match the one given to displayNotification.
        notificationManager.cancel(id);
    }

    private void createNotificationChannels(List<Channel> channels) {
        // Channels are only created under this check, so Channel implementations may use O-only
        // APIs.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.O)) {
            for (Channel channel : channels) {
                notificationManager.createNotificationChannel(channel.createChannel(context));
            }
        }
    }

    /**
     * Implementations build a single NotificationChannel; this class registers it.
     */
    public interface Channel {
        NotificationChannel createChannel(Context context);
    }
}
