/*
 * Supplies app-wide services built from one Android Context passed in when the module is
 * constructed. Preferences, Config, a one-thread executor, the system NotificationManager and a
 * list of notification channels come straight from this module. HCNotificationManager combines the
 * last two, and UploadManager combines HCNotificationManager with PostsService, Preferences, S3
 * and the executor, so asking for UploadManager pulls in that whole chain. Every binding is
 * @Singleton, so a component builds each one once.
 */
package com.pelbetra.base.module;

import android.app.NotificationManager;
import android.content.Context;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.notification.HCNotificationManager;
import com.pelbetra.base.utils.notification.channel.UploadProgressChannel;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.securepreferences.SecurePreferences;

import dagger.Provides;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * With a single thread, tasks given to the shared executor run one after another in the order
     * they were submitted.
     */
    private static final int THREAD_POOL_SIZE = 1;

    /**
     * Captured once and passed to every object this module builds.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Preferences providePreferences() {
        // Preferences wraps a SecurePreferences store opened on the same context.
        return new Preferences(new SecurePreferences(context));
    }

    @Provides
    @Singleton
    public Config provideConfig() {
        return new Config(context);
    }

    @Provides
    @Singleton
    public ExecutorService provideExecutorService() {
        // newFixedThreadPool queues extra tasks without limit instead of starting more threads.
        return Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    @Provides
    @Singleton
    public UploadManager provideUploadManager(HCNotificationManager hcNotificationManager,
                                              PostsService postsService,
                                              Preferences preferences,
                                              S3 s3,
                                              ExecutorService executorService) {
        UploadManager u = new UploadManager(context,
                hcNotificationManager,
                postsService,
                preferences,
                s3,
                executorService);
        // start runs before the instance is returned, so anything that receives UploadManager gets
        // one that is already started.
        u.start();
        return u;
    }

    @Provides
    @Singleton
    public List<HCNotificationManager.Channel> provideNotificationChannels() {
        // Collections.singletonList is immutable and holds exactly one element, so
        // UploadProgressChannel is the only channel handed to HCNotificationManager.
        return Collections.singletonList(new UploadProgressChannel());
    }

    @Provides
    @Singleton
    public NotificationManager provideNotificationManagerCompat() {
        // getSystemService returns Object, so it is cast to NotificationManager.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Provides
    @Singleton
    public HCNotificationManager provideNotificationManager(NotificationManager notificationManager,
                                                            List<HCNotificationManager.Channel> notificationChannels) {
        return new HCNotificationManager(context, notificationManager, notificationChannels);
    }

    @Provides
    @Singleton
    public TipTool provideTipTool(Preferences preferences, CommunitiesService communitiesService){
        // TipTool needs Preferences from this module and a CommunitiesService from elsewhere in
        // the graph.
        return new TipTool(context, preferences,communitiesService);
    }
}
