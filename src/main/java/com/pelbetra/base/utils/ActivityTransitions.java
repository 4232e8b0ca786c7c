package com.pelbetra.base.utils;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.ActivityTransitioner.CustomTransition;

/**
 * Transitions for ActivityTransitioner, using the slide animations of the support library.
 */
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    /**
     * The opening activity slides up from the bottom over the current one.
     */
    public static CustomTransition slideUpEnter() {
        return new CustomTransition(R.anim.abc_slide_in_bottom, 0);
    }

    /**
     * The closing activity slides down and out, uncovering the one below.
     */
    public static CustomTransition slideDownExit() {
        return new CustomTransition(0, R.anim.abc_slide_out_bottom);
    }
}
