// Stand-in for HintCase's com.joanfuentes.hintcase.ShapeAnimator (not served by the registry): the
// reveal/unreveal of the cut-out. The stand-in draws the cut-out at once, so it carries nothing.
package com.joanfuentes.hintcase;

public abstract class ShapeAnimator {
}
