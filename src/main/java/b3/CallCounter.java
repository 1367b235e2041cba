package b3;

import wheel.LimitManager;

/**
 * The lucky-wheel spins left today, shown against AppSettings.getFortuneWheelLimit() in the
 * notifications (wheel.LimitManager keeps the count).
 */
public class CallCounter {

    /**
     * Read fresh on each call; nothing is cached here.
     */
    public static int getCount() {
        return LimitManager.getRemainingCount();
    }
}
