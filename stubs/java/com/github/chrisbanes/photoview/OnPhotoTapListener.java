// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnPhotoTapListener (not served by the
// registry): a single tap on the photo, at fractions (0..1) of its width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
