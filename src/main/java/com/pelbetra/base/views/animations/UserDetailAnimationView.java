/*
 * Expandable user header that animates its height between zero and a dimension resource and fades
 * its own alpha along with it. animateIn and animateOut set animatorState and start a 300 ms
 * height animator. That animator's start and end callbacks, with this class as listener, flip the
 * animating flag, run the matching child fade set and set visibility; while animating is true,
 * further calls are ignored. Each call also tweens the tab strip background between gray and white
 * and fades the recycler view. setAccentColor and setUser fill in the cover, icon, texts and
 * button image, and clicks go to an optional DetailActionsListener.
 */
package com.pelbetra.base.views.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserDetailAnimationView extends RelativeLayout implements Animator.AnimatorListener {

    @BindView(R.id.detail_cover) protected AppCompatImageView cover;
    @BindView(R.id.detail_button) protected AppCompatImageView button;
    @BindView(R.id.detail_name) protected AppCompatTextView name;
    @BindView(R.id.detail_handle) protected AppCompatTextView handle;
    @BindView(R.id.detail_icon) protected AppCompatRoundedImageView icon;
    protected ValueAnimator collapseAnimator;
    protected ValueAnimator expandAnimator;
    protected AnimatorSet showSet;
    protected AnimatorSet hideSet;
    protected boolean animating;
    protected State animatorState;
    /**
     * Zero, so collapsed means the view has no height at all; isCollapsed compares against it.
     */
    private final int heightCollapsed;
    private final int heightExpanded;
    /**
     * Accent color painted on the cover when the user has no cover image.
     */
    protected int color;
    protected int white;
    protected int gray;
    protected User user;
    protected DetailActionsListener listener;

    private static final int TIME_NONE = 0;
    private static final int TIME_MINI = 50;
    private static final int TIME_SHORT = 150;
    private static final int TIME_LONG = TIME_SHORT*2;

    public UserDetailAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heightCollapsed = 0;
        // getDimension returns pixels as a float, which is truncated here to an int.
        heightExpanded = (int) context.getResources().getDimension(R.dimen.user_detail_view_height);
        inflate(getContext(), R.layout.view_user_detail_animation, this);
        ButterKnife.bind(this, this);
        // Reveal
        showSet = setUpSet(1, TIME_SHORT, TIME_SHORT);
        // Hide
        hideSet = setUpSet(0, TIME_NONE, TIME_SHORT);
        // Fades the four child views to 0 at once so they start hidden. This set has no listener,
        // so the class's animator callbacks do not run for it.
        hideSet.start();
        // Set State
        animatorState = State.HIDING;
        // Starting in HIDING means animateOut does nothing until animateIn has run.
        animating = false;
    }

    public void setListener(DetailActionsListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        this.color = color;
        // white and gray are loaded only here, so call this before animating; until then the tab
        // tween runs between zero-valued colors.
        white = ContextCompat.getColor(getContext(), R.color.white);
        gray = ContextCompat.getColor(getContext(), R.color.background_gray);
        setBackgroundCustom();
    }

    public void setUser(boolean isCurrentUser, @NonNull User user) {
        this.user = user;
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        // Reapplied here because the cover depends on the user's cover image, which setAccentColor
        // cannot see before a user is set.
        setBackgroundCustom();
        name.setText(user.getNamedDisplay());
        handle.setText(user.getUsernameDisplay());
        // Button image is the edit icon for the current user; otherwise a filled or outline
        // checkmark, depending on whether the user is followed.
        if (isCurrentUser) button.setBackgroundResource(R.drawable.ic_user_edit);
        else if (user.isFollowing()) button.setBackgroundResource(R.drawable.ic_checkmark_circle);
        else button.setBackgroundResource(R.drawable.ic_checkmark_circle_outline);
    }

    public boolean isCollapsed() {
        return getHeight() == heightCollapsed;
    }

    @OnClick(R.id.detail_button) protected void onButtonClick() {
        if (listener != null) listener.detailFollow();
    }

    @OnClick(R.id.detail_icon) protected void onIconClick() {
        if (listener != null) listener.detailUserIcon(user, icon);
    }

    public void animateIn(SmartTabLayout tabs, View recycler) {
        // Unlike animateOut there is no state check here, so only a running animation blocks the
        // expand.
        if (!animating) {
            // Set state
            animatorState = State.SHOWING;
            // Height runs from 0 to heightExpanded over TIME_LONG (300 ms) and alpha follows the
            // fraction; halfway through, the view is at half height and alpha 0.5.
            expandAnimator = ValueAnimator.ofInt(heightCollapsed, heightExpanded);
            expandAnimator.addUpdateListener( animation -> {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
                setAlpha(animation.getAnimatedFraction());
            });
            // This listener starts showSet, which waits 150 ms and then fades the children in over
            // 150 ms, so they finish together with the expand.
            expandAnimator.addListener(this);
            expandAnimator.setDuration(TIME_LONG);
            expandAnimator.start();
            // Tab Color change
            animateColors(tabs, gray, white);
            // RecyclerView alpha
            recycler.animate().alpha(1f).setDuration(TIME_MINI).start();

        }
    }

    public void animateOut(SmartTabLayout tabs, View recycler) {
        // Collapsing is allowed only after a show was requested, and not while any height
        // animation runs.
        if (!animating && animatorState == State.SHOWING) {
            // Set State
            animatorState = State.HIDING;
            collapseAnimator = ValueAnimator.ofInt(heightExpanded, heightCollapsed);
            collapseAnimator.addUpdateListener( animation -> {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int)animation.getAnimatedValue();
                setLayoutParams(params);
                // Alpha falls from 1 to 0 as the height shrinks.
                setAlpha(1-animation.getAnimatedFraction());
            });
            // Through this listener, hideSet fades the children out over the first 150 ms of the
            // 300 ms collapse.
            collapseAnimator.addListener(this);
            collapseAnimator.setDuration(TIME_LONG);
            collapseAnimator.start();
            // Tab Color Change
            animateColors(tabs, white, gray);
            // RecyclerView Alpha
            recycler.animate().alpha(0f).setDuration(TIME_MINI).start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set here rather than in animateIn, so the guard holds from the moment the animator
        // reports its start until its end.
        animating = true;
        if (animatorState == State.SHOWING){
            // Made visible before growing, since a previous collapse left the view INVISIBLE.
            setVisibility(VISIBLE);
            showSet.start();
        }
        else if (animatorState == State.HIDING){
            hideSet.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
        // INVISIBLE rather than GONE keeps the view in layout at its zero height.
        if (animatorState == State.HIDING)
            setVisibility(INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // NO-OP
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // NO-OP
    }

    private void setBackgroundCustom() {
        // Loads the cover image when the user has a non-empty one; otherwise paints the accent
        // color.
        if (user != null && !TextUtils.isEmpty(user.coverImage())) {
            Glide.with(getContext()).load(user.coverImage())
                    .apply(new RequestOptions().dontTransform()).into(cover);
        } else {
            cover.setBackgroundColor(color);
        }
    }

    private void animateColors(final SmartTabLayout tabs, int start, int end) {
        ValueAnimator colorAnimator = new ValueAnimator();
        // ArgbEvaluator blends each color channel separately, so the tab background passes through
        // intermediate colors over the 100 ms.
        colorAnimator.setIntValues(start, end);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addUpdateListener( animator -> tabs.setBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimator.setDuration(100);
        colorAnimator.start();
    }

    /**
     * Animates the alpha of button, name, handle and icon together to the given value, starting
     * from whatever they show, after a delay of start ms and over duration ms.
     */
    private AnimatorSet setUpSet(float alpha, int start, int duration) {
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(button, "alpha", alpha);
        ObjectAnimator nameAnimator = ObjectAnimator.ofFloat(name, "alpha", alpha);
        ObjectAnimator handleAnimator = ObjectAnimator.ofFloat(handle, "alpha", alpha);
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(icon, "alpha", alpha);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(buttonAnimator, nameAnimator, handleAnimator, iconAnimator);
        set.setStartDelay(start);
        set.setDuration(duration);

        return set;
    }

    /**
     * Direction of the latest requested height animation, read by the animator callbacks.
     */
    public enum State {
        SHOWING,
        HIDING
    }

    public interface DetailActionsListener {
        void detailFollow();
        void detailUserIcon(@NonNull User user, @NonNull View icon);
    }
}
