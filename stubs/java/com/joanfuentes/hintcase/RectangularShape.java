// Stand-in for HintCase's com.joanfuentes.hintcase.RectangularShape (not served by the registry):
// cuts the target's rectangle out of the hint's background.
package com.joanfuentes.hintcase;

import android.graphics.Path;
import android.graphics.RectF;

public class RectangularShape extends Shape {

    @Override
    protected void addTo(Path path, RectF target) {
        path.addRect(target, Path.Direction.CW);
    }
}
