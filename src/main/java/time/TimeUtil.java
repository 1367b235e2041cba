package time;

/**
 * The current time, in epoch milliseconds.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * This is wall-clock time, so it jumps whenever the device clock is changed.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
