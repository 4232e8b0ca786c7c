/*
 * Tracks how the device is held, using the orientation sensor while the camera screen is visible,
 * and after a successful capture rewrites the saved photo's EXIF orientation tag to match. The
 * latest sensor angle is kept in orientation, which starts from the display rotation at creation.
 * The listener is enabled in onStart and disabled in onStop and again when a request completes,
 * which fixes the angle at capture time. getDeviceOrientation maps that angle and the camera's
 * facing to an EXIF constant.
 */
package com.pelbetra.base.activities;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.media.ExifInterface;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.ImageContext;

import java.io.IOException;

/**
 * Shim over the CWAC/Camera2 activity that corrects the EXIF orientation of captured photos.
 */
public class CameraShimActivity extends CameraActivity {
  protected OrientationEventListener listener;
  protected int orientation;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    orientation = getInitialOrientation();

    listener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_GAME) {
      @Override
      public void onOrientationChanged(int newOrientation) {
        // Readings of zero or below are ignored, which also drops the sensor's unknown value of
        // -1; an exact 0 degrees keeps the previous angle.
        if (newOrientation > 0) CameraShimActivity.this.orientation = newOrientation;
      }
    };
  }

  @Override
  public void onStart() {
    super.onStart();
    if (listener.canDetectOrientation()) listener.enable();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (listener.canDetectOrientation()) listener.disable();
  }

  @Override
  public void completeRequest(ImageContext context, boolean success) {
    // Stops updates first, so the angle used for correction is the one from the moment of capture.
    if (listener.canDetectOrientation()) listener.disable();
    if (success) correctOrientation();
    // Correction runs before the parent's completion handling, and only for successful captures.
    super.completeRequest(context, success);
  }

  private void correctOrientation() {
    if (getOutputUri() != null) {
      try {
        ExifInterface exif = new ExifInterface(getOutputUri().getPath());
        // A result of 0 means no orientation tag is present, and such images are left untouched.
        int imageOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int deviceOrientation = getDeviceOrientation();

        // Only correct orientation if needed
        if (imageOrientation != 0 && imageOrientation != deviceOrientation) {
          exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(deviceOrientation));
          exif.saveAttributes();
        }

      } catch (IOException exception) {
        Log.e("CameraShimActivity", "Could not inject exif.", exception);
      }
    }
  }

  private int getDeviceOrientation() {
    boolean isBackCamera = isBackCamera();

    // Buckets are 90 degrees wide; for example, 270 gives NORMAL, 0 or 330 gives ROTATE_90 on the
    // back camera, 90 gives ROTATE_180, and 180 gives ROTATE_270 on the back camera or ROTATE_90
    // on the front.
    if (orientation >= 225 && orientation < 315) {
      return ExifInterface.ORIENTATION_NORMAL;
    } else if (orientation >= 315 || orientation < 45) {
      return isBackCamera ? ExifInterface.ORIENTATION_ROTATE_90 : ExifInterface.ORIENTATION_ROTATE_270;
    } else if (orientation >= 45 && orientation < 135) {
      return ExifInterface.ORIENTATION_ROTATE_180;
    } else {
      return isBackCamera ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_ROTATE_90;
    }
  }

  /**
   * Looks up the facing of the camera id currently chosen by the camera fragment's controller.
   */
  protected boolean isBackCamera() {
    CameraInfo info = new CameraInfo();
    Camera.getCameraInfo(cameraFrag.getController().getCurrentCamera(), info);
    return info.facing == CameraInfo.CAMERA_FACING_BACK;
  }

  /**
   * Converts the display rotation constant to degrees, falling back to 0 for any other value.
   */
  private int getInitialOrientation() {
    switch (getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_0:
        return 0;
      case Surface.ROTATION_90:
        return 90;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_270:
        return 270;
    }

    return 0;
  }
}
