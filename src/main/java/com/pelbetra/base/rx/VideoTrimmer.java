/*
 * Opens VideoTrimmerActivity for a given video path, with the same two-minute cap, and returns the
 * trimmed result as an Observable of File. Subscribing stores the emitter statically and starts
 * the activity without a transition animation. The host must forward its results to
 * onActivityResult, which emits a File built from the returned data on OK, or an error with an
 * empty message otherwise.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Intent;

import com.pelbetra.base.activities.VideoTrimmerActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Trims videos.
 */

public class VideoTrimmer {
    private static final int REQUEST_CODE = 4001;
    private static final int VIDEO_DURATION_LIMIT = 120000; // 2 min limit

    private static ObservableEmitter<File> emitter;
    private static WeakReference<Activity> activity;

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code for this request returns true, and a non-OK result ends the stream
        // with an error rather than completing it.
        if (requestCode == REQUEST_CODE) {
            if (emitter != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // The string form of the returned URI is used directly as the file path.
                    File file = new File(data.getData().toString());
                    emitter.onNext(file);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable(""));
                }
                // After the reset, later results with this code emit nothing but are still
                // reported as consumed.
                emitter = null;
                activity = null;
            }
            return true;
        }
        return false;
    }

    public static Observable<File> get(Activity context, String filePath) {
        activity = new WeakReference<>(context);
        return Observable.create(subscriber -> {
            emitter = subscriber;
            Activity contextRef = activity.get();
            if (contextRef != null) {
                Intent i = new VideoTrimmerActivity.IntentBuilder(activity.get())
                        .path(filePath)
                        .maxDuration(VIDEO_DURATION_LIMIT)
                        .build();
                // This flag and overridePendingTransition(0, 0) together remove the opening
                // animation.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                contextRef.startActivityForResult(i, REQUEST_CODE);
                contextRef.overridePendingTransition(0, 0);
            }
        });
    }
}
