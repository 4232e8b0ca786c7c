package com.pelbetra.base.network;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.utils.notification.HCNotificationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This manager is responsible for uploading user created posts.
 * Media is uploaded to S3 first and the post is then created with
 * the resulting url. The queue is persisted so pending uploads
 * can be resumed.
 */
public class UploadManager {

  /**
   * A fixed id, so each progress update replaces the same notification.
   */
  private static final int PROGRESS_NOTIFICATION_ID = 6;

  /**
   * The pause before a failed media upload is tried again.
   */
  private static final int MEDIA_RETRY_DELAY_SECONDS = 10;

  private PostsService postsService;
  private S3 s3;
  private Preferences preferences;
  private Context context;
  private HCNotificationManager notificationManager;
  private ExecutorService executorService;
  private final List<UploadData> dataQueue;

  // Post that have been successfully submitted alongside the
  // queue state
  private PublishSubject<Post> rxCreate;
  /**
   * A BehaviorSubject replays the latest count to new subscribers.
   */
  private BehaviorSubject<Integer> rxCount;
  private int count;

  public UploadManager(@NonNull Context context,
                       @NonNull HCNotificationManager notificationManager,
                       @NonNull PostsService postsService,
                       @NonNull Preferences preferences,
                       @NonNull S3 s3,
                       @NonNull ExecutorService executorService) {

    this.context = context;
    this.notificationManager = notificationManager;

    this.postsService = postsService;
    this.preferences = preferences;
    this.s3 = s3;
    this.rxCreate = PublishSubject.create();
    this.rxCount = BehaviorSubject.create();
    this.executorService = executorService;
    this.dataQueue = Collections.synchronizedList(new ArrayList<>());
  }

  public void start() {

    // Calling start more than once appends the persisted queue a second time.
    dataQueue.addAll(preferences.getUploadQueue());
    this.count = 0;

    synchronized (UploadManager.class) {
      if (!dataQueue.isEmpty()) {
        // Loops over a snapshot, so jobs finishing on the executor can remove entries while the
        // loop runs.
        List<UploadData> tempQueue = new ArrayList<>();
        tempQueue.addAll(dataQueue);

        for (UploadData uploadData : tempQueue) {
          // FROM_MEMORY entries are already in dataQueue, so they are counted but not re-added or
          // persisted.
          add(uploadData, AddType.FROM_MEMORY).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
      }
    }
  }

  /**
   * Schedule this upload data to be plugged into the queue
   * @param data the data to upload
   * @param addType how the data enters the queue
   * @return observable that emits the created post
   */
  public Observable<Post> add(@NonNull UploadData data, @NonNull AddType addType) {

    // The lock is on the class, so it is shared by every instance. RETRY changes neither count nor
    // queue, because the failed job was never subtracted.
    synchronized (UploadManager.class) {
      switch (addType) {
        case NEW:
          setCount(this.count + 1);
          dataQueue.add(data);
          persist();
          break;
        case FROM_MEMORY:
          setCount(this.count + 1);
          break;
      }
    }

    // Nothing uploads until this is subscribed, and each subscription submits its own job.
    return Observable.create(emitter -> submitJob(data, emitter));
  }

  public BehaviorSubject<Integer> getRxCount() {
    return this.rxCount;
  }
  public PublishSubject<Post> getRxCreate() {
    return this.rxCreate;
  }

  protected void submitJob(UploadData data, ObservableEmitter<Post> emitter) {
    executorService.submit(() -> {
      try {
        final Post post = createPost(data);
        if (post != null) {

          rxCreate.onNext(post);
          emitter.onNext(post);
          emitter.onComplete();

          Map<String, Object> props = new HashMap<>();
          // Only presence flags are logged, never the text itself.
          props.put("parent_id", !TextUtils.isEmpty(post.parentId));
          props.put("post_type", post.postType);
          props.put("source", !TextUtils.isEmpty(post.source));
          props.put("title", !TextUtils.isEmpty(post.title));
          props.put("body", !TextUtils.isEmpty(post.body));
          props.put("group_id", data.groupId);

          AnalyticsUtils.log("post_created", props);

          // An entry leaves the persisted queue only after success, so a process death before this
          // point resumes the upload on the next start.
          synchronized (UploadManager.class) {
            setCount(this.count-1);
            dataQueue.remove(data);
            persist();
          }
        }

      } catch (Exception error) {

        // Media uploads are retried, anything else fails
        if (data.media != null) {
          // Media failures resubmit after a pause, with no limit. The retried job's result goes to
          // the original emitter, and the post reaches listeners through rxCreate too.
          add(data, AddType.RETRY).delaySubscription(MEDIA_RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
              .subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
        } else {
          emitter.onError(error);
          synchronized (UploadManager.class) {
            setCount(this.count-1);
            dataQueue.remove(data);
            persist();
          }
        }
      }
    });
  }

  /**
   * Uploads the media, if any, and creates the post,
   * blocking until the post is returned.
   *
   * @param data the data to upload
   * @return the created post
   */
  @Nullable
  protected Post createPost(@NonNull UploadData data) {

    if (data.media != null) {
      // Progress events without a url only update the notification. blockingFirst holds the
      // executor thread; a stream that ends without a url throws, which leads to the media retry
      // path.
      return s3.upload(data.media)
        .doOnNext(this::displayNotification)
        .filter(progress -> progress.url != null)
        .map(progress -> progress.url)
        .flatMap(url -> postsService.createPost(data, url.toString()))
        .blockingFirst();
    }

    return postsService.createPost(data, data.directUrl)
      .blockingFirst();
  }

  /**
   * Save in the case of death
   */
  private void persist() {
    preferences.setUploadQueue(dataQueue);
  }

  /**
   * Callers hold the class lock so that count and queue change together.
   */
  private void setCount(int count) {
    this.count = count;
    this.rxCount.onNext(count);
  }

  private void displayNotification(S3.UploadProgress progress) {

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context)
      .setAutoCancel(true)
      .setContentTitle(context.getString(R.string.upload_manager_notification_uploading))
      .setContentText(context.getString(R.string.upload_manager_notification_progress, progress.progress))
      .setContentIntent(PendingIntent.getActivity(this.context, 0, IntentFactory.main(this.context), 0))
      .setSmallIcon(R.mipmap.ic_notification_white)
      .setPriority(NotificationCompat.PRIORITY_LOW)
      .setOnlyAlertOnce(true);

    // A progress of 42.7, for example, shows a bar at 42 of 100.
    if (progress.progress != 100) {
      builder.setProgress(100, (int) progress.progress, false);
    } else {
      builder.setProgress(0, 0, false)
        .setContentTitle(context.getString(R.string.upload_manager_notification_complete))
        .setContentText(context.getString(R.string.upload_manager_notification_complete_desc));
    }

    // The cast truncates, so 99.9 is still shown; 100 or more removes the notification.
    if ((int) progress.progress >= 100) {
      notificationManager.dismissNotification(PROGRESS_NOTIFICATION_ID);
    } else {
      notificationManager.displayNotification(builder, PROGRESS_NOTIFICATION_ID, "channel_upload_progress");
    }
  }

  public enum AddType {
    NEW,
    FROM_MEMORY,
    RETRY
  }
}
