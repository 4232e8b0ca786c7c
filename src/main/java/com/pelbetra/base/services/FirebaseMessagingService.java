/*
 * Turns incoming push messages into system notifications and background refreshes, and routes a
 * launching activity to the screen a tapped push points at. onMessageReceived maps the collapse
 * key to a CollapseKey and picks a target intent from the post, user or group id in the data map.
 * It may start a refresh of a post, group, user or the activity feed, then posts a notification
 * only if it has both a target and some text. processFirebaseIntent repeats the key-to-screen
 * mapping from an activity's intent extras and always places the main screen beneath the target in
 * a new task stack.
 */
package com.pelbetra.base.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * collapse_key is read only from an activity's intent extras, while the id keys are read both
     * from the push data map and from those extras.
     */
    private static final String COLLAPSE_KEY = "collapse_key";
    private static final String POST_ID = "post_id";
    private static final String USER_ID = "user_id";
    private static final String GROUP_ID = "group_id";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = null;
        String body = null;

        // A data-only message has no notification part, so title and body stay null and only the
        // data map drives handling.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        onMessageReceived(
                remoteMessage.getMessageId(),
                remoteMessage.getCollapseKey(),
                remoteMessage.getData(),
                title,
                body
        );
    }

    /**
     * Public overload that takes the message parts directly, so it can run without a
     * RemoteMessage. pendingIntent stays null for the refresh-only keys MEDIA_UPDATE,
     * ACTIVITY_UPDATE and USER_UPDATE, which makes sendNotification skip them.
     */
    @SuppressLint("CheckResult")
    public void onMessageReceived(
            @NonNull String messageId,
            @NonNull String collapseKey,
            @NonNull Map<String, String> data,
            String title,
            String body
    ) {
        PendingIntent pendingIntent = null;
        switch (getCollapseKey(collapseKey)) {
            case COMMENT:
            case COMMENT_VERIFIED:
            case LIKE:
            case LIKE_VERIFIED:
            case MENTION:
            case POST_FEATURED:
            case SUBSCRIBED_USER:
                // Post-related keys open the post and also reload it so the loaded post is pushed
                // to Post.stream; a missing post_id still builds an intent, while updatePost skips
                // the reload.
                pendingIntent = buildPendingIntent(postsIntent(this, data.get(POST_ID)));
                updatePost(data.get(POST_ID));
                break;
            // Precedence is post, then group, then the main screen; for example, data with both
            // post_id and group_id opens the post.
            case SUBSCRIBED_GROUP:
                // Handle cases for push notifications with and without a post
                if (!TextUtils.isEmpty(data.get(POST_ID))) {
                    pendingIntent = buildPendingIntent(postsIntent(this, data.get(POST_ID)));
                } else if (!TextUtils.isEmpty(data.get(GROUP_ID))) {
                    pendingIntent = buildPendingIntent(groupIntent(this, data.get(GROUP_ID)));
                } else {
                    pendingIntent = buildPendingIntent(IntentFactory.main(this));
                }
                break;
            case GROUP_JOIN_REQUEST_APPROVED:
                pendingIntent = buildPendingIntent(groupIntent(this, data.get(GROUP_ID)));

                // The group reload runs only when group_id is non-empty, and the bare subscribe
                // discards whatever group it emits.
                if(!TextUtils.isEmpty(data.get(GROUP_ID))) {
                    getPotatoApplication().getAppComponent()
                            .groupsService()
                            .getGroup(data.get(GROUP_ID))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
                break;
            case FOLLOW:
            case FOLLOW_VERIFIED:
                pendingIntent = buildPendingIntent(userIntent(this, data.get(USER_ID)));
                break;
            case GENERIC:
                // GENERIC takes the first present id in the order post, user, group, and falls
                // back to the main screen; for example, user_id plus group_id opens the user.
                if (!TextUtils.isEmpty(data.get(POST_ID))) {
                    pendingIntent = buildPendingIntent(postsIntent(this, data.get(POST_ID)));
                } else if (!TextUtils.isEmpty(data.get(USER_ID))) {
                    pendingIntent = buildPendingIntent(userIntent(this, data.get(USER_ID)));
                } else if (!TextUtils.isEmpty(data.get(GROUP_ID))) {
                    pendingIntent = buildPendingIntent(groupIntent(this, data.get(GROUP_ID)));
                } else {
                    pendingIntent = buildPendingIntent(IntentFactory.main(this));
                }
                break;
            // Refresh-only keys build no PendingIntent, so no notification is shown for them even
            // when a title or body is set.
            case MEDIA_UPDATE:
                updatePost(data.get(POST_ID));
                break;
            case ACTIVITY_UPDATE:
                updateActivity();
                break;
            case USER_UPDATE:
                // Reloads the signed-in user and, on completion, emits USER_UPDATE on the
                // application stream; errors go to the empty error consumer.
                getPotatoApplication().getAppComponent()
                        .usersService()
                        .reloadMe()
                        .subscribe(() -> PotatoApplication.stream.onNext(ApplicationEvent.USER_UPDATE), Functions.emptyErrorConsumer());
                break;
            // Unrecognized or missing collapse keys map to UNKNOWN and open the main screen.
            case UNKNOWN:
                pendingIntent = buildPendingIntent(IntentFactory.main(this));
                break;
        }

        sendNotification(pendingIntent, messageId, title, body);
    }

    /**
     * Returns false without starting anything when the intent has no collapse_key extra; otherwise
     * it starts a new task stack and returns true. Each branch puts the main screen at the bottom,
     * and addNextIntentWithParentStack also inserts the target's declared parent activities above
     * it.
     */
    public static boolean processFirebaseIntent(@NonNull Activity activity) {
        Intent intent = activity.getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra(COLLAPSE_KEY))) {
            return false;
        }

        String collapseKey = intent.getStringExtra(COLLAPSE_KEY);
        // The branches mirror onMessageReceived, except that refresh-only keys and UNKNOWN open
        // only the main screen here.
        switch (getCollapseKey(collapseKey)) {
            case COMMENT:
            case COMMENT_VERIFIED:
            case LIKE:
            case LIKE_VERIFIED:
            case MENTION:
            case POST_FEATURED:
            case SUBSCRIBED_USER:
                TaskStackBuilder.create(activity)
                        .addNextIntent(IntentFactory.main(activity))
                        .addNextIntentWithParentStack(postsIntent(activity, intent.getStringExtra(POST_ID)))
                        .startActivities();
                return true;
            case GROUP_JOIN_REQUEST_APPROVED:
                TaskStackBuilder.create(activity)
                        .addNextIntent(IntentFactory.main(activity))
                        .addNextIntentWithParentStack(groupIntent(activity, intent.getStringExtra(GROUP_ID)))
                        .startActivities();
                return true;
            case SUBSCRIBED_GROUP:
                // Handle cases for push notifications with and without a post
                if (!TextUtils.isEmpty(intent.getStringExtra(POST_ID))) {
                    TaskStackBuilder.create(activity)
                            .addNextIntent(IntentFactory.main(activity))
                            .addNextIntentWithParentStack(postsIntent(activity, intent.getStringExtra(POST_ID)))
                            .startActivities();
                    return true;
                }
                else if (!TextUtils.isEmpty(intent.getStringExtra(GROUP_ID))) {
                    TaskStackBuilder.create(activity)
                            .addNextIntent(IntentFactory.main(activity))
                            .addNextIntentWithParentStack(groupIntent(activity, intent.getStringExtra(GROUP_ID)))
                            .startActivities();
                    return true;
                }
                else {
                    TaskStackBuilder.create(activity)
                            .addNextIntent(IntentFactory.main(activity))
                            .startActivities();
                    return true;
                }
            case FOLLOW:
            case FOLLOW_VERIFIED:
                TaskStackBuilder.create(activity)
                        .addNextIntent(IntentFactory.main(activity))
                        .addNextIntentWithParentStack(userIntent(activity, intent.getStringExtra(USER_ID)))
                        .startActivities();
                return true;
            case MEDIA_UPDATE:
            case ACTIVITY_UPDATE:
            case USER_UPDATE:
            case UNKNOWN:
                TaskStackBuilder.create(activity)
                        .addNextIntent(IntentFactory.main(activity))
                        .startActivities();
                return true;
            case GENERIC:
                // GENERIC with no id starts only the main screen, matching its notification
                // fallback.
                TaskStackBuilder intentBuilder = TaskStackBuilder.create(activity)
                        .addNextIntent(IntentFactory.main(activity));

                if (!TextUtils.isEmpty(intent.getStringExtra(POST_ID))) {
                    intentBuilder.addNextIntentWithParentStack(postsIntent(activity, intent.getStringExtra(POST_ID)));
                } else if (!TextUtils.isEmpty(intent.getStringExtra(USER_ID))) {
                    intentBuilder.addNextIntentWithParentStack(userIntent(activity, intent.getStringExtra(USER_ID)));
                } else if (!TextUtils.isEmpty(intent.getStringExtra(GROUP_ID))) {
                    intentBuilder.addNextIntentWithParentStack(groupIntent(activity, intent.getStringExtra(GROUP_ID)));
                }
                intentBuilder.startActivities();
                return true;
        }

        // Reached only if a CollapseKey value has no case above; every current value is handled
        // and returns true.
        return false;
    }

    private BasePotatoApplication getPotatoApplication() {
        return (BasePotatoApplication) getApplication();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressLint("CheckResult")
    private void updatePost(String postId) {
        // Empty or missing ids are ignored; otherwise the post is loaded on the io scheduler and
        // published to Post.stream on the main thread.
        if (!TextUtils.isEmpty(postId)) {
            Observable<Post> post = getPotatoApplication().getAppComponent().postService().post(postId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            post.subscribe(Post.stream::onNext);
        }
    }

    private void updateActivity() {
        // Sends no request itself; it only emits ACTIVITY_UPDATE on the application stream.
        PotatoApplication.stream.onNext(ApplicationEvent.ACTIVITY_UPDATE);
    }

    @SuppressLint("InlinedApi")
    private void sendNotification(
            PendingIntent pendingIntent,
            String messageId,
            String title,
            String body
    ) {
        // Nothing is posted without a target or when title and body are both empty; a title alone
        // is enough.
        if (pendingIntent == null || (TextUtils.isEmpty(title) && TextUtils.isEmpty(body))) {
            return;
        }

        // Posts on the channel id miscellaneous, and auto-cancel removes the notification once it
        // is tapped.
        Notification notification = new NotificationCompat.Builder(this, "miscellaneous")
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_notification_white)
                .setContentIntent(pendingIntent)
                .build();
        // The notification id is the hash of the message id, so a repeat delivery with the same
        // message id replaces its earlier notification instead of stacking a second one.
        getNotificationManager().notify(messageId.hashCode(), notification);
    }

    private static CollapseKey getCollapseKey(String collapseKey) {
        return CollapseKey.fromString(collapseKey);
    }

    private static Intent postsIntent(Context context, String postsId) {
        return IntentFactory.posts(context, postsId, false);
    }

    private static Intent userIntent(Context context, String userId) {
        return IntentFactory.user(context, userId);
    }

    private static Intent groupIntent(Context context, String groupId) {
        return IntentFactory.group(context, groupId);
    }

    private PendingIntent buildPendingIntent(Intent intent) {
        // The request code is derived from the full intent including extras, so different targets
        // get separate PendingIntents and FLAG_UPDATE_CURRENT only refreshes an identical target.
        return PendingIntent.getActivity(this, intent.toUri(0).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps the collapse key strings sent in pushes to handling branches; value is the string that
     * fromString matches against.
     */
    protected enum CollapseKey {
        COMMENT("comment"),
        COMMENT_VERIFIED("comment_verified"),
        LIKE("like"),
        LIKE_VERIFIED("like_verified"),
        MENTION("mention"),
        GENERIC("generic"),
        FOLLOW("follow"),
        FOLLOW_VERIFIED("follow_verified"),
        POST_FEATURED("post_featured"),
        MEDIA_UPDATE("media_update"),
        ACTIVITY_UPDATE("activity_update"),
        SUBSCRIBED_USER("subscribed_user"),
        USER_UPDATE("user_update"),
        SUBSCRIBED_GROUP("subscribed_group"),
        GROUP_JOIN_REQUEST_APPROVED("group_join_request_approved"),
        UNKNOWN("unknown");

        final String value;

        CollapseKey(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Linear, case-sensitive match against each value; null, unknown or differently cased text
         * such as Comment returns UNKNOWN instead of throwing.
         */
        public static CollapseKey fromString(String text) {
            for (CollapseKey key : CollapseKey.values()) {
                if (key.toString().equals(text)) {
                    return key;
                }
            }
            return UNKNOWN;
        }

    }
}
