// Stand-in for support-dynamic-animation's android.support.animation.SpringForce (not served by
// the registry): a spring's stiffness and damping ratio, and where it puts the value at a time.
package android.support.animation;

public final class SpringForce {

    public static final float STIFFNESS_LOW = 200f;
    public static final float DAMPING_RATIO_LOW_BOUNCY = 0.75f;

    private float stiffness = 1500f;
    private float dampingRatio = 0.5f;

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /**
     * Seconds until the swing has died down to a thousandth of the distance.
     */
    float settleSeconds() {
        double omega = Math.sqrt(stiffness);
        return (float) (Math.log(1000) / (Math.min(dampingRatio, 1f) * omega));
    }

    /**
     * Fraction of the distance covered after t seconds, for a start at rest.
     */
    float fractionAt(float t) {
        double omega = Math.sqrt(stiffness);
        if (dampingRatio >= 1f) {
            return (float) (1 - Math.exp(-omega * t) * (1 + omega * t));
        }
        double decay = dampingRatio * omega;
        double omegaD = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
        return (float) (1 - Math.exp(-decay * t) * (Math.cos(omegaD * t) + decay / omegaD * Math.sin(omegaD * t)));
    }
}
