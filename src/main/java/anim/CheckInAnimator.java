/*
 * Builds an endlessly repeating scale pulse for a view from four keyframes, and stops it again
 * with the view put back at normal size.
 */
package anim;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The check-in screen's pulse on its reward button.
 */
public class CheckInAnimator {

    private static final long DURATION = 1200;

    /**
     * A repeating pulse: the view grows by scaleDelta and back, then rests for the pauseFraction
     * of each round.
     */
    public static ObjectAnimator createScaleAnimator(View view, float scaleDelta, float pauseFraction) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, pulse(scaleDelta, pauseFraction)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, pulse(scaleDelta, pauseFraction)));
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private static Keyframe[] pulse(float scaleDelta, float pauseFraction) {
        // The pulse fills the first 1 - pauseFraction of each 1200 ms round. With pauseFraction
        // 0.25 and scaleDelta 0.1, the view reaches 1.1 at fraction 0.375, is back at 1.0 at 0.75
        // and holds there for a 300 ms rest.
        float end = 1f - pauseFraction;
        return new Keyframe[]{Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(end / 2f, 1f + scaleDelta),
                Keyframe.ofFloat(end, 1f), Keyframe.ofFloat(1f, 1f)};
    }

    public static void cancelAnimator(View view, ObjectAnimator animator) {
        animator.cancel();
        // Cancelling leaves the scale wherever the pulse stopped, so it is reset to 1 here.
        if (view != null) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }
}
