// Stand-in for HintCase assets' com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator (not
// served by the registry). The stand-in HintCase draws the cut-out at once, so it carries nothing.
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class UnrevealRectangularShapeAnimator extends ShapeAnimator {
}
