// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.AbstractCameraActivity (camera device, not
// served by the registry). There is no camera: once started, the activity writes a small
// placeholder file to the output given by IntentBuilder.to(File) and finishes with RESULT_OK and
// that Uri (RESULT_CANCELED when it can't write it).
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractCameraActivity extends Activity {

    protected CameraFragment cameraFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraFrag = new CameraFragment();
        if (savedInstanceState == null) {
            new Handler(Looper.getMainLooper()).post(this::capture);
        }
    }

    /**
     * Takes the placeholder picture or video and completes the request.
     */
    abstract void capture();

    protected Uri getOutputUri() {
        return getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    boolean writePlaceholder(byte[] content) {
        Uri output = getOutputUri();
        if (output == null || output.getPath() == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            out.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void finishRequest(boolean isOK) {
        if (isOK) {
            setResult(RESULT_OK, new Intent().setData(getOutputUri()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public enum Quality {
        HIGH
    }

    public abstract static class IntentBuilder<T extends IntentBuilder<T>> {

        private final Intent result;

        IntentBuilder(Context context, Class<?> activityClass) {
            result = new Intent(context, activityClass);
        }

        @SuppressWarnings("unchecked")
        T self() {
            return (T) this;
        }

        public T to(File file) {
            result.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            return self();
        }

        /**
         * The placeholder capture needs no permission.
         */
        public T requestPermissions() {
            return self();
        }

        public T quality(Quality quality) {
            return self();
        }

        public T orientationLockMode(OrientationLockMode mode) {
            return self();
        }

        public Intent build() {
            return result;
        }
    }
}
