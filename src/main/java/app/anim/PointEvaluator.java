package app.anim;

import android.animation.TypeEvaluator;

/**
 * Moves an AnimPoint along the straight line between two points.
 */
public class PointEvaluator implements TypeEvaluator<AnimPoint> {

    @Override
    public AnimPoint evaluate(float fraction, AnimPoint startValue, AnimPoint endValue) {
        // Linear: fraction 0.5 from (0,0) to (100,40) gives (50,20).
        return new AnimPoint(startValue.x + fraction * (endValue.x - startValue.x),
                startValue.y + fraction * (endValue.y - startValue.y));
    }
}
