// Stand-in for HintCase's com.joanfuentes.hintcase.ContentHolderAnimator (not served by the
// registry): shows or hides a hint's view, then runs the end action.
package com.joanfuentes.hintcase;

import android.view.View;

public abstract class ContentHolderAnimator {

    protected abstract void animate(View view, Runnable endAction);
}
