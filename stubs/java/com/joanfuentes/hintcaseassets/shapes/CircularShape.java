// Stand-in for HintCase assets' com.joanfuentes.hintcaseassets.shapes.CircularShape (not served by
// the registry): cuts a circle around the target out of the hint's background.
package com.joanfuentes.hintcaseassets.shapes;

import android.graphics.Path;
import android.graphics.RectF;

import com.joanfuentes.hintcase.Shape;

public class CircularShape extends Shape {

    @Override
    protected void addTo(Path path, RectF target) {
        float radius = (float) Math.hypot(target.width(), target.height()) / 2;
        path.addCircle(target.centerX(), target.centerY(), radius, Path.Direction.CW);
    }
}
