// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.CameraActivity (camera device, not served by
// the registry): "takes" a picture by writing a 1x1 JPEG to the output, then completeRequest.
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class CameraActivity extends AbstractCameraActivity {

    @Override
    void capture() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        completeRequest(new ImageContext(), writePlaceholder(jpeg.toByteArray()));
    }

    protected void completeRequest(ImageContext imageContext, boolean isOK) {
        finishRequest(isOK);
    }

    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, CameraActivity.class);
        }

        public IntentBuilder skipConfirm() {
            return this;
        }

        public IntentBuilder skipOrientationNormalization() {
            return this;
        }
    }
}
