/*
 * Shows a follow-style toggle button inside a container in one of three looks: the current user's
 * own profile (edit-profile text, dimmed), following (checkmark plus "added" text, full opacity)
 * or not following (add-to-home text, dimmed). drawCurrentUser and drawCurrentState apply a look
 * at once, and animateView moves between the two follow looks in three timed phases. The animating
 * flag is shared by all of them: each public draw or animate call returns early while it is true,
 * and only the end of the whole animation clears it. drawCurrentState sets offset, which
 * animateView then uses as its width step.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

public class UserButtonAnimationView extends LinearLayout {

    /**
     * Horizontal padding in pixels, computed once for the class; drawButtons uses a third of it on
     * the left beside the checkmark.
     */
    private static int PADDING = AndroidUtils.dpToPx(8);

    @BindView(R.id.action_container)
    protected LinearLayout actionContainer;
    @BindView(R.id.action_toggle)
    protected Button actionToggle;

    /**
     * Width step in pixels, set by drawCurrentState: 30dp while following, 20dp otherwise;
     * animateView subtracts it when moving to following and adds it otherwise. If drawCurrentState
     * has never run it is 0 and the width does not change.
     */
    protected int offset;
    /**
     * True from the start of animateView until its whole AnimatorSet ends; UserHeaderView reads it
     * through animationState to ignore follow taps meanwhile.
     */
    protected boolean animating = false;

//////////////////////////////////////////////////////////////////////////////////////////////////

    public UserButtonAnimationView(
        @NonNull final Context context,
        @Nullable final AttributeSet attrs,
        @AttrRes final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as parent before binding, because both bound views
        // are required and must already exist as children.
        LinearLayout.inflate(getContext(), R.layout.view_user_button_animation, this);
        ButterKnife.bind(this, this);
    }

    public UserButtonAnimationView(
        @NonNull final Context context) {

        this(context, null);
    }

    public UserButtonAnimationView(
        @NonNull final Context context,
        @Nullable final AttributeSet attrs) {

        this(context, attrs, 0);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean animationState() {

        return animating;
    }

    public void drawCurrentUser() {

        // Skipped mid-animation so a redraw cannot overwrite the text and alpha the running
        // animators are driving.
        if (animating) return;
        final String currentUserButton = getResources().getString(R.string.edit_profile);

        actionToggle.setText(currentUserButton);
        // Equal padding and cleared drawables undo the narrower left padding and checkmark left by
        // the following look.
        actionToggle.setPadding(PADDING, 0, PADDING, 0);
        actionToggle.setCompoundDrawables(null, null, null, null);
        actionToggle.setAlpha(0.7f);
        actionContainer.setAlpha(0.6f);
    }

    public void drawCurrentState(final boolean isFollowing) {

        if (animating) return;
        // Example: at a density of 2, following gives offset 60px and not following gives 40px.
        offset = AndroidUtils.dpToPx(isFollowing ? 30 : 20);
        // animating is always false here because of the guard above, so drawButtons also sets the
        // alphas.
        drawButtons(isFollowing, animating);
    }

    public void animateView(final boolean isFollowing) {

        if (animating) return;
        // Set before any animator is built so a second call, or a header tap, during the next 600
        // ms is ignored.
        animating = true;

        // Timeline of three 200 ms phases: from 0 to 200 ms the container shrinks to 0.9, fades to
        // its target alpha and the toggle fades out; from 200 to 400 ms the container scales back
        // and the width changes; from 400 to 600 ms both views fade to their target alphas.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
            actionContainer, "scaleY", 0.9f).setDuration(200);
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
            actionContainer, "scaleX", 0.9f).setDuration(200);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
            actionContainer, "alpha", isFollowing ? 1f : 0.6f).setDuration(200);
        final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(
            actionToggle, "alpha", 0f).setDuration(200);
        final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(
            actionContainer, "scaleY", 1f).setDuration(200);
        final ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(
            actionContainer, "scaleX", 1f).setDuration(200);

        // Example: a 300px button with offset 60px ends at 360px when isFollowing is false, or
        // 240px when it is true.
        final int endSize = isFollowing
            ? actionToggle.getWidth() - offset
            : actionToggle.getWidth() + offset;

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(actionToggle.getWidth(), endSize);
        valueAnimator.addUpdateListener((animation)-> {

            // Writing the width into the layout params alone does not re-measure the button, so
            // requestLayout follows on each frame.
            actionToggle.getLayoutParams().width = (Integer) animation.getAnimatedValue();
            actionToggle.requestLayout();
        });
        valueAnimator.addListener(new BaseAnimatorListener() {

            @Override public void onAnimationEnd(final Animator animation) {

                // The label and checkmark swap while the toggle is still at alpha 0; animating is
                // still true, so drawButtons leaves the alphas to the final fade animators.
                drawButtons(isFollowing, animating);
            }
        });
        valueAnimator.setDuration(200);

        final ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(
            actionContainer, "alpha", isFollowing ? 1f : 0.6f).setDuration(200);
        final ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(
            actionToggle, "alpha", isFollowing ? 1f : 0.7f).setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.play(objectAnimator1);
        animatorSet.play(objectAnimator2);
        animatorSet.play(objectAnimator3);
        // The scale-back and the width change wait for the toggle fade-out, so the resize happens
        // while the button is invisible.
        animatorSet.play(objectAnimator4).after(objectAnimator3);
        animatorSet.play(objectAnimator5).after(objectAnimator3);
        animatorSet.play(valueAnimator).after(objectAnimator3);
        // The final fades wait for the width change, which is also when the new label is drawn.
        animatorSet.play(objectAnimator8).after(valueAnimator);
        animatorSet.play(objectAnimator9).after(valueAnimator);

        animatorSet.start();
        animatorSet.addListener(new BaseAnimatorListener() {

            @Override public void onAnimationEnd(final Animator animation) {

                // Cleared only when the whole set ends, not the width animator, so the guards hold
                // through the last fade-in.
                animating = false;
            }
        });
    }

    private void drawButtons(final boolean isFollowing, final boolean isAnimating) {

        if (isFollowing) {
            // The leading spaces separate the label from the checkmark drawable on its left.
            actionToggle.setText("  " + getResources().getString(R.string.added));
            // Example: at a density of 2, PADDING is 16px and the left padding is 16 / 3 = 5px by
            // integer division.
            actionToggle.setPadding(PADDING / 3, 0, PADDING, 0);
            final Drawable checkMarkDrawable = getContext().getResources()
                .getDrawable(R.drawable.ic_checkmark_circle);
            // SRC_IN with opaque white tints every visible pixel of the icon white while keeping
            // its shape.
            checkMarkDrawable.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF,
                PorterDuff.Mode.SRC_IN));
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 22dp
            // square first.
            checkMarkDrawable.setBounds(0, 0,
                AndroidUtils.dpToPx(22), AndroidUtils.dpToPx(22));
            actionToggle.setCompoundDrawables(checkMarkDrawable, null, null, null);

            if (!isAnimating) {
                actionToggle.setAlpha(1f);
                actionContainer.setAlpha(1f);
            }
        }

        else {
            final String addToButton = getResources().getString(R.string.add_to_home);
            actionToggle.setText(addToButton);
            actionToggle.setPadding(PADDING, 0, PADDING, 0);
            actionToggle.setCompoundDrawables(null, null, null, null);

            if (!isAnimating) {
                actionToggle.setAlpha(0.7f);
                actionContainer.setAlpha(0.6f);
            }
        }
    }

//////////////////////////////////////////////////////////////////////////////////////////////////

    public String getText() {

        return actionToggle.getText().toString();
    }
}
