/*
 * Builds the channel for upload progress notifications, at low importance and with vibration off.
 * Its ID is the channelId to pass to HCNotificationManager.displayNotification.
 */
package com.pelbetra.base.utils.notification.channel;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.notification.HCNotificationManager;

/**
 * Notification channel for upload progress notifications.
 */

public final class UploadProgressChannel implements HCNotificationManager.Channel {
    public static final String ID = "channel_upload_progress";

    /**
     * NotificationChannel needs O, and HCNotificationManager only calls createChannel when
     * canTarget(O) holds, so the lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public NotificationChannel createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                ID,
                context.getString(R.string.notification_channel_upload_progress),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(
                context.getString(R.string.notification_channel_upload_progress_description)
        );
        // Vibration is disabled explicitly so repeated progress updates do not buzz the device.
        channel.enableVibration(false);
        return channel;
    }
}
