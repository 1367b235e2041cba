package anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the rate prompt.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Moves the view by (-xDelta, -yDelta), from its place onto the target, then taps it there
     * (a short shrink and back).
     */
    public static AnimatorSet createAnimator(View view, int xDelta, int yDelta) {
        // A null view gives a null set, so callers must check before starting it.
        if (view == null) {
            return null;
        }
        AnimatorSet move = new AnimatorSet();
        move.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -xDelta),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -yDelta));
        move.setDuration(800);
        AnimatorSet tap = new AnimatorSet();
        tap.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.7f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.7f, 1f));
        tap.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        // The tap begins only after the 800 ms move ends, so the whole set runs 1100 ms.
        set.playSequentially(move, tap);
        return set;
    }
}
