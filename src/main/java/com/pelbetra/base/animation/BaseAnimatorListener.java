package com.pelbetra.base.animation;

import android.animation.Animator;

/**
 * Animator listener that does nothing, so subclasses override only the callbacks they need.
 */
public class BaseAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
