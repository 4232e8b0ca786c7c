/*
 * Wraps a camera capture, launched with startActivityForResult, in an RxJava Observable that emits
 * the photo file. Subscribing to an Observable from get stores the emitter, the application
 * context and a new cache-directory target file in static fields, then launches the intent that
 * getIntent builds from those fields. The host's onActivityResult must forward its results to
 * onActivityResult here, which emits the file and clears the statics. Because this state is
 * static, only one capture can be pending, and a second subscription replaces the first emitter.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.pelbetra.base.activities.CameraShimActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Gets a {@link File} from {@link com.commonsware.cwac.cam2.CameraActivity}
 */

public class Camera {
    /**
     * onActivityResult matches this code to recognise results of this capture, so it must differ
     * from the codes the host uses for other launches.
     */
    private static final int REQUEST_CODE = 3000;

    /**
     * Pending capture state: set when the Observable is subscribed, read by getIntent and
     * onActivityResult, and reset to null by clearReferences.
     */
    private static Context sContext;
    private static File sFile;
    private static ObservableEmitter<File> sSubscriber;

    /**
     * Returns true only for an OK result with this request code, meaning the result was consumed.
     * Any other result returns false and emits no file.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (sSubscriber != null) {
                sSubscriber.onNext(sFile);
                sSubscriber.onComplete();
                clearReferences();
            }
            return true;
        }
        // A non-OK result for this code, such as a cancelled capture, completes the stream so
        // subscribers are not left waiting for a value.
        if (requestCode == REQUEST_CODE && sSubscriber != null) {
            sSubscriber.onComplete();
            clearReferences();
        }
        return false;
    }

    public static Observable<File> get(Activity activity) {
        // The activity is held weakly so the deferred subscribe lambda does not keep it alive,
        // while the application context is taken eagerly.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        final Context appContext = activity.getApplicationContext();
        return Observable.create(emitter -> {
            sSubscriber = emitter;
            sContext = appContext;
            // The file is named from the current millisecond count, so a count of 123456 gives
            // 123456.jpg in the cache directory. getIntent reads sFile and sContext, so both must
            // be set before it runs.
            sFile = new File(sContext.getCacheDir(), generateFileName());
            Activity activityRef = reference.get();
            // If the activity has been collected, nothing is launched and the Observable never
            // emits or completes.
            if (activityRef != null) activityRef.startActivityForResult(getIntent(), REQUEST_CODE);
        });
    }

    public static Observable<File> get(Fragment fragment) {
        final WeakReference<Fragment> reference = new WeakReference<>(fragment);
        // The fragment must be attached when get is called, because its activity supplies the
        // application context.
        final Context appContext = fragment.getActivity().getApplicationContext();
        return Observable.create(emitter -> {
            sSubscriber = emitter;
            sContext = appContext;
            sFile = new File(sContext.getCacheDir(), generateFileName());
            Fragment fragmentRef = reference.get();
            if (fragmentRef != null) fragmentRef.startActivityForResult(getIntent(), REQUEST_CODE);
        });
    }

    private static Intent getIntent() {
        // The builder writes the capture to sFile, skips the confirmation screen and asks for
        // camera permissions itself.
        Intent i = new CameraActivity.IntentBuilder(sContext)
                .to(sFile)
                .skipConfirm()
                .requestPermissions()
                .skipOrientationNormalization()
                .quality(AbstractCameraActivity.Quality.HIGH)
                .build();
        // Points the intent at CameraShimActivity and keeps all the extras the builder set.
        i.setComponent(new ComponentName(sContext, CameraShimActivity.class));
        return i;
    }

    private static String generateFileName() {
        return System.currentTimeMillis() + ".jpg";
    }

    private static void clearReferences() {
        sContext = null;
        sSubscriber = null;
        sFile = null;
    }
}
