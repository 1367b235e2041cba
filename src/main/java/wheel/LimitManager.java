package wheel;

import com.free.base.helper.util.PreferenceHelper;

import app.credit.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lucky wheel's daily spins: the spins used today, counted against
 * AppSettings.getFortuneWheelLimit(). The count is kept in the preferences with the day it was
 * made, so a new day starts at 0.
 */
public class LimitManager {

    private static final String KEY_USED = "key_wheel_used_count";
    private static final String KEY_DAY = "key_wheel_used_day";

    public static boolean hasRemainingLimit() {
        return getRemainingCount() > 0;
    }

    /**
     * Uses one of today's spins.
     */
    public static void resetLimit() {
        // Adds one to today's count (0 on a new day) and stamps the day, so a count left from
        // another day is dropped.
        PreferenceHelper.getInstance().putInt(KEY_USED, getUsedCount() + 1);
        PreferenceHelper.getInstance().putString(KEY_DAY, today());
    }

    public static int getRemainingCount() {
        // Never below 0. For example, a limit of 3 with 5 used gives 0, not -2.
        return Math.max(0, AppSettings.getFortuneWheelLimit() - getUsedCount());
    }

    public static int getUsedCount() {
        // A count stamped with another day, or with no day at all, counts as 0.
        if (!today().equals(PreferenceHelper.getInstance().getString(KEY_DAY))) {
            return 0;
        }
        return Math.max(0, PreferenceHelper.getInstance().getInt(KEY_USED));
    }

    private static String today() {
        // Locale.US keeps the digits Western whatever the device language is.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
