package com.pelbetra.base.activities;

import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;

/**
 * Implemented by activities that open and close with their own animations. HoneycommbActivity
 * applies onTransitionIn in onStart and onTransitionOut in finish; null keeps the default.
 */
public interface ActivityTransitioner {

    @Nullable CustomTransition onTransitionIn();

    @Nullable CustomTransition onTransitionOut();

    /**
     * The two animations passed to overridePendingTransition.
     */
    class CustomTransition {
        public final int enterAnim;
        public final int exitAnim;

        public CustomTransition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }
}
