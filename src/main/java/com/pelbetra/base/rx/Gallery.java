/*
 * Lets the user pick an image or video with ACTION_GET_CONTENT and delivers a copy in the app
 * cache as an Observable of File. get keeps the caller weakly, and subscribing stores the emitter
 * and opens the picker. The host must forward results to onActivityResult, which names a cache
 * file after the content's MIME extension, copies the content URI into it on the io scheduler
 * while a progress dialog shows, and emits the copy on the main thread. All state is static, so
 * only one pick can be pending, and clearReferences resets it after each outcome.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 1. Gets a {@link File} from {@link android.content.ContentProvider}
 * 2. Persists to local cache
 */

public class Gallery {
    /**
     * onActivityResult uses this code to tell picker results apart from the host's other requests.
     */
    private static final int REQUEST_CODE = 3002;
    private static File sFile;
    private static ObservableEmitter<File> sSubscriber;
    /**
     * Normally only one of these references is set. getActivity prefers the activity and falls
     * back to the fragment's host activity.
     */
    private static WeakReference<Activity> sActivity;
    private static WeakReference<Fragment> sFragment;

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true at once, before the copy finishes; the file reaches the subscriber later
        // from the observer below.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (sSubscriber != null) {
                setFile(data);
                // The dialog needs an activity window, which getActivity resolves from whichever
                // reference was stored.
                final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "Loading...");
                FileUtils.copyContentUriToFile(getActivity().getContentResolver(), data.getData(), sFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<File>() {
                            @Override
                            public void onNext(File file) {
                                // The dialog is closed on the success path and the error path
                                // alike, before the outcome is passed on.
                                dialog.dismiss();
                                Gallery.sSubscriber.onNext(file);
                                Gallery.sSubscriber.onComplete();
                                Gallery.clearReferences();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog.dismiss();
                                Gallery.sSubscriber.onError(e);
                                Gallery.clearReferences();
                            }
                        });
            }
            return true;
        }
        // A cancelled or failed pick completes the stream without a value.
        if (requestCode == REQUEST_CODE && sSubscriber != null) {
            sSubscriber.onComplete();
            clearReferences();
        }
        return false;
    }

    public static Observable<File> get(Activity activity) {
        // The reference is replaced as soon as get is called, not when the Observable is
        // subscribed.
        sActivity = new WeakReference<>(activity);
        return Observable.create(emitter -> {
            Gallery.sSubscriber = emitter;
            Activity activityRef = sActivity.get();
            if (activityRef != null) activityRef.startActivityForResult(createIntent(), REQUEST_CODE);
        });
    }

    public static Observable<File> get(Fragment fragment) {
        sFragment = new WeakReference<>(fragment);
        return Observable.create(emitter -> {
            Gallery.sSubscriber = emitter;
            Fragment fragmentRef = sFragment.get();
            if (fragmentRef != null) fragmentRef.startActivityForResult(createIntent(), REQUEST_CODE);
        });
    }

    /**
     * Asks the content resolver for the URI's MIME type and maps it to a file extension, so
     * image/jpeg gives jpg.
     */
    private static String getContentType(@NonNull Uri uri) {
        final Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Context cannot be null.");
        ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    private static Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // On KitKat and later, any type is allowed and EXTRA_MIME_TYPES narrows the choice; older
        // versions get a comma-joined type string.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.KITKAT)) {
            intent.setType("*/*");
            String[] mimeTypes = {"image/*", "video/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            intent.setType("image/*,video/*");
        }
        return intent;
    }

    private static void setFile(Intent data) {
        // A millisecond count of 123456 and the extension png give 123456.png in the cache
        // directory.
        sFile = new File(getActivity().getCacheDir(), System.currentTimeMillis() + "." + getContentType(data.getData()));
    }

    private static Activity getActivity() {
        // Uses the activity while its reference is still alive; otherwise uses the fragment's host
        // activity.
        return sActivity != null && sActivity.get() != null ? sActivity.get() : sFragment.get().getActivity();
    }

    private static void clearReferences() {
        sFile = null;
        sSubscriber = null;
        sActivity = null;
        sFragment = null;
    }
}
