/*
 * Lets the user pick an image from the gallery or take one with the camera, and delivers it as a
 * File through an Observable. Subscribing to show stores the emitter, reserves a cache file and
 * shows a two-item chooser. The chosen source is launched with startActivityForResult, so the host
 * Activity has to pass its onActivityResult calls here for anything to be emitted. Gallery content
 * is copied into the reserved file on the io scheduler, while the camera writes into that file
 * directly.
 */
package com.pelbetra.base.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.pelbetra.base.R;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageChooserDialog implements ObservableOnSubscribe<File> {
    /**
     * These values are the positions in the items array built in subscribe: gallery at 0, camera
     * at 1.
     */
    private static final int SOURCE_CAMERA = 1;
    private static final int SOURCE_GALLERY = 0;
    /**
     * The request codes tell onActivityResult which launch a result belongs to.
     */
    private static final int REQUEST_CODE_GALLERY = 3000;
    private static final int REQUEST_CODE_CAMERA = 3001;

    private Activity mActivity;
    /**
     * This is set by subscribe, so onActivityResult can only emit after a subscription has
     * happened.
     */
    private ObservableEmitter<File> mSubscriber;
    private File mOutputFile;

    public ImageChooserDialog(@NonNull Activity activity) {
        mActivity = activity;
    }

    public Observable<File> show() {
        return Observable.create(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns early, so the Observable gets neither a value nor
        // completion.
        if (resultCode != Activity.RESULT_OK) return;
        // Request codes other than these two are ignored, so results for the host's other requests
        // pass through untouched.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                // The copy runs on the io scheduler, and its result or error is passed on to the
                // stored emitter.
                FileUtils.copyContentUriToFile(mActivity.getContentResolver(), data.getData(), mOutputFile)
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new BaseObserver<File>() {
                            @Override
                            public void onNext(File file) {
                                mSubscriber.onNext(file);
                                mSubscriber.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mSubscriber.onError(e);
                            }
                        });
                break;
            case REQUEST_CODE_CAMERA:
                // The camera intent was pointed at mOutputFile, so that same file is emitted.
                mSubscriber.onNext(mOutputFile);
                mSubscriber.onComplete();
                break;
        }
    }

    @Override
    public void subscribe(ObservableEmitter<File> subscriber) {
        mSubscriber = subscriber;
        // Each subscription reserves a new file, so an earlier subscription's file is not reused.
        mOutputFile = createTempFile();
        CharSequence[] items = new CharSequence[] {getString(R.string.gallery), getString(R.string.camera)};
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.select_photo))
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case SOURCE_GALLERY: {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            mActivity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            break;
                        }
                        case SOURCE_CAMERA: {
                            // The camera activity writes the capture to mOutputFile, skips its
                            // confirm step and requests its own permissions.
                            Intent intent = new CameraActivity.IntentBuilder(mActivity)
                                    .to(mOutputFile)
                                    .skipConfirm()
                                    .requestPermissions()
                                    .quality(AbstractCameraActivity.Quality.HIGH)
                                    .build();
                            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;
                        }
                    }
                }).show();
    }

    private String getString(int stringId) {
        return mActivity.getString(stringId);
    }

    private File createTempFile() {
        // The file name is the current time in milliseconds with a .jpg suffix, inside the app's
        // cache directory.
        return new File(mActivity.getCacheDir() , System.currentTimeMillis() + ".jpg");
    }
}
