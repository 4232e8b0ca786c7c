/*
 * Passes a given file through an Observable only once READ_EXTERNAL_STORAGE is granted. On
 * subscribe it emits at once when the API level predates runtime permissions or the permission is
 * already held. Otherwise it requests the permission with a random code and keeps the emitter. The
 * host activity must forward its permission results to permissionResult, which emits the file on a
 * grant or an error carrying the permission_denied string on refusal.
 */
package com.pelbetra.base.rx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Random;

/**
 * Prompts the user with the READ_EXTERNAL_STORAGE permission if necessary.
 */

public class ReadExternalStoragePermission implements ObservableOnSubscribe<File> {
    /**
     * Set to a new random value on each request and compared by permissionResult. It stays 0 until
     * a request is made.
     */
    public int permissionCode;
    private ObservableEmitter<File> subscriber;
    private File file;
    private Activity activity;

    public ReadExternalStoragePermission(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    public Observable<File> request() {
        return Observable.create(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void subscribe(ObservableEmitter<File> emitter) {
        subscriber = emitter;
        // Below Marshmallow permissions are granted at install time, so the file passes straight
        // through.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.M)) {
            if (activity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                emitter.onNext(file);
                emitter.onComplete();
            } else {
                // nextInt(6000) yields 0 to 5999, and adding 1 gives 1 to 6000, so the code never
                // equals the field's default of 0.
                permissionCode = new Random().nextInt(6000) + 1;
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCode);
            }
        } else {
            emitter.onNext(file);
            emitter.onComplete();
        }
    }

    public void permissionResult(int requestCode, @NonNull int[] grantResults) {
        if (requestCode == permissionCode) {
            // Only one permission is requested, so only the first result is checked. An empty
            // array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (subscriber != null) {
                    subscriber.onNext(file);
                    subscriber.onComplete();
                }
            } else {
                subscriber.onError(new Throwable(activity.getString(R.string.permission_denied)));
            }
        }
    }
}
