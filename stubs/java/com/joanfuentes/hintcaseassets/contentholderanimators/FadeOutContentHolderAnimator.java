// Stand-in for HintCase assets' FadeOutContentHolderAnimator (not served by the registry): fades a
// hint's view out.
package com.joanfuentes.hintcaseassets.contentholderanimators;

import android.view.View;

import com.joanfuentes.hintcase.ContentHolderAnimator;

public class FadeOutContentHolderAnimator extends ContentHolderAnimator {

    @Override
    protected void animate(View view, Runnable endAction) {
        view.animate().alpha(0f).withEndAction(endAction);
    }
}
