package app.anim;

/**
 * A point on an animation path (CreditResultDialog moves views along these).
 */
public class AnimPoint {
    /**
     * Mutable, but PointEvaluator builds a new point each frame rather than changing these.
     */
    public float x;
    public float y;

    public AnimPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
