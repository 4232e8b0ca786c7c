// Stand-in for HintCase's com.joanfuentes.hintcase.Shape (not served by the registry): the outline
// cut out of the hint's background around the target view.
package com.joanfuentes.hintcase;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class Shape {

    /**
     * Adds the outline around the target's bounds to the path.
     */
    protected abstract void addTo(Path path, RectF target);
}
