// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnMatrixChangedListener (not served by
// the registry): told the displayed photo's rect whenever it moves or zooms.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
