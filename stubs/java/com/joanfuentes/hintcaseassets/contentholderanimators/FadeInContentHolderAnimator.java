// Stand-in for HintCase assets' FadeInContentHolderAnimator (not served by the registry): fades a
// hint's view in.
package com.joanfuentes.hintcaseassets.contentholderanimators;

import android.view.View;

import com.joanfuentes.hintcase.ContentHolderAnimator;

public class FadeInContentHolderAnimator extends ContentHolderAnimator {

    @Override
    protected void animate(View view, Runnable endAction) {
        view.setAlpha(0f);
        view.animate().alpha(1f).withEndAction(endAction);
    }
}
