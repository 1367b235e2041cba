/*
 * Runs a repeating pulse on a view: after a start delay the view's scale shrinks from scaleFrom to
 * scaleTo, then grows back, and the sequence restarts each time it ends until stopped is set.
 * Configure it with of() and the chained setters before start(), because start() reads the values
 * once to build its animators.
 */
package app.codec;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleBounceAnimator {

    private View target;

    /**
     * Length of each half of the pulse, in milliseconds.
     */
    private long duration = 100L;

    private long startDelay = 1200L;

    private float scaleFrom = 1F;

    private float scaleTo = 0.8F;

    private boolean stopped;

    private ScaleBounceAnimator(View target) {
        this.target = target;
    }

    public static ScaleBounceAnimator of(View view) {
        return new ScaleBounceAnimator(view);
    }

    public ScaleBounceAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ScaleBounceAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ScaleBounceAnimator setScaleFrom(float scaleFrom) {
        this.scaleFrom = scaleFrom;
        return this;
    }

    public ScaleBounceAnimator setScaleTo(float scaleTo) {
        this.scaleTo = scaleTo;
        return this;
    }

    /**
     * Takes effect when the current cycle ends and does not cancel it; start() does not clear the
     * flag, so starting after setStopped(true) plays one cycle.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void start() {
        PropertyValuesHolder holderX0 = PropertyValuesHolder.ofFloat("scaleX", scaleFrom, scaleTo);

        PropertyValuesHolder holderY0 = PropertyValuesHolder.ofFloat("scaleY", scaleFrom, scaleTo);

        PropertyValuesHolder holderX1 = PropertyValuesHolder.ofFloat("scaleX", scaleTo, scaleFrom);

        PropertyValuesHolder holderY1 = PropertyValuesHolder.ofFloat("scaleY", scaleTo, scaleFrom);

        ObjectAnimator animatorFrom = ObjectAnimator.ofPropertyValuesHolder(
                target, holderX0, holderY0);

        // The delay sits on the shrink step, so it repeats every cycle: with the defaults a pulse
        // comes every 1200 + 100 + 100 = 1400 ms.
        animatorFrom.setStartDelay(startDelay);
        animatorFrom.setDuration(duration);
        animatorFrom.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorTo = ObjectAnimator.ofPropertyValuesHolder(
                target, holderX1, holderY1);

        animatorTo.setDuration(duration);
        animatorTo.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorFrom, animatorTo);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts the same AnimatorSet; each further call to start() creates another
                // independent loop.
                if (!stopped) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
