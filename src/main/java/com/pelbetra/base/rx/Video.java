/*
 * Wraps a video recording, launched with startActivityForResult, in an RxJava Observable that
 * emits the recorded file. Subscribing stores the emitter, the application context and a new
 * cache-directory target file in static fields, then launches the recorder intent that buildIntent
 * creates from those fields, capped at the duration limit with a countdown timer. The host must
 * forward its results to onActivityResult, which emits the file and clears the statics. Because
 * the state is static, only one recording can be pending.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.OrientationLockMode;
import com.commonsware.cwac.cam2.VideoRecorderActivity;
import com.pelbetra.base.activities.VideoRecorderShimActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Gets a {@link File} from {@link com.commonsware.cwac.cam2.VideoRecorderActivity}
 */

public class Video {
    /**
     * Distinct from the photo and gallery request codes, so each helper recognises only its own
     * results.
     */
    private static final int REQUEST_CODE = 3001;
    private static final int VIDEO_DURATION_LIMIT = 120000; // 2 min limit

    /**
     * Pending recording state: set on subscribe, read by buildIntent and onActivityResult, and
     * reset to null by clearReferences.
     */
    private static File file;
    private static ObservableEmitter<File> emitter;
    private static Context context;

    /**
     * Only an OK result with this code is consumed. A cancelled recording returns false and
     * completes the emitter without a file.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (emitter != null) {
                emitter.onNext(file);
                emitter.onComplete();
                clearReferences();
            }
            return true;
        }
        if (requestCode == REQUEST_CODE && emitter != null) {
            emitter.onComplete();
            clearReferences();
        }
        return false;
    }

    public static Observable<File> get(Activity activity) {
        // The activity is held weakly so the subscribe lambda does not keep it alive; the
        // application context is taken eagerly.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        final Context appContext = activity.getApplicationContext();
        return Observable.create(subscriber -> {
            Video.emitter = subscriber;
            Video.context = appContext;
            // file and context must be set here, before buildIntent runs, because the builder
            // reads them.
            file = new File(Video.context.getCacheDir(), generateFileName());
            Activity activityRef = reference.get();
            // If the activity has been collected, nothing is launched and the Observable never
            // terminates.
            if (activityRef != null) activityRef.startActivityForResult(buildIntent(), REQUEST_CODE);
        });
    }

    public static Observable<File> get(Fragment fragment) {
        final WeakReference<Fragment> reference = new WeakReference<>(fragment);
        // The fragment must be attached when get is called, because its activity supplies the
        // application context.
        final Context appContext = fragment.getActivity().getApplicationContext();
        return Observable.create(subscriber -> {
            Video.emitter = subscriber;
            Video.context = appContext;
            file = new File(Video.context.getCacheDir(), generateFileName());
            Fragment fragmentRef = reference.get();
            if (fragmentRef != null) fragmentRef.startActivityForResult(buildIntent(), REQUEST_CODE);
        });
    }

    private static Intent buildIntent() {
        // Limits the recording to VIDEO_DURATION_LIMIT milliseconds and shows a countdown of the
        // time left, with permission requests handled by the recorder.
        Intent video = new VideoRecorderActivity.IntentBuilder(context)
                .to(file)
                .requestPermissions()
                .orientationLockMode(OrientationLockMode.DEFAULT)
                .quality(AbstractCameraActivity.Quality.HIGH)
                .durationLimit(VIDEO_DURATION_LIMIT)
                .chronoType(ChronoType.COUNT_DOWN)
                .build();
        // Points the intent at VideoRecorderShimActivity and keeps the builder's extras.
        video.setComponent(new ComponentName(context, VideoRecorderShimActivity.class));
        return video;
    }

    private static String generateFileName() {
        // A millisecond count of 123456 gives 123456.mp4.
        return System.currentTimeMillis() + ".mp4";
    }

    private static void clearReferences() {
        context = null;
        emitter = null;
        file = null;
    }
}
