package rotate;

import wheel.LimitManager;

/**
 * The free lucky-wheel spins left today, as RotateLimitView shows them (wheel.LimitManager keeps
 * the count).
 */
public class RotateCounter {

    /**
     * Holds the count from the last refresh. It is 0 until refresh is first called.
     */
    private static int rotateCount;

    /**
     * Reads today's count again, so a new day shows the whole limit.
     */
    public static void refresh() {
        rotateCount = LimitManager.getRemainingCount();
    }

    public static int getRotateCount() {
        return rotateCount;
    }
}
