// Stand-in for support-dynamic-animation's android.support.animation.SpringAnimation (not served by
// the registry): moves a view property to its final position along the spring's curve, with a
// ValueAnimator.
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation {

    private final View view;
    private final ViewProperty property;
    private final float finalPosition;
    private final SpringForce spring = new SpringForce();

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        this.view = view;
        this.property = property;
        this.finalPosition = finalPosition;
    }

    public SpringForce getSpring() {
        return spring;
    }

    /**
     * Unlike the library's per-frame physics run until the spring rests, this plays a
     * ValueAnimator for a fixed settle time and ends exactly at finalPosition.
     */
    @Override
    public void start() {
        final float start = property.getValue(view);
        final float seconds = spring.settleSeconds();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (seconds * 1000));
        animator.setInterpolator(fraction -> spring.fractionAt(fraction * seconds));
        animator.addUpdateListener(a -> property.setValue(view, a.getAnimatedFraction() >= 1f
                ? finalPosition : start + (finalPosition - start) * (float) a.getAnimatedValue()));
        animator.start();
    }
}
