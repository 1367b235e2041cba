package com.free.base.helper.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans, day checks and date formatting (times are epoch milliseconds unless a caller passes
 * two values of another clock to {@link #timeBetween}).
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** (now - millis) in the given unit (1 = ms, 1000 = s, 86400000 = days), truncated. */
    public static long getTimeSpanByNow(long millis, long unitMs) {
        // Integer division truncates toward zero: 90,000 ms at unit 60000 gives 1. A future time
        // gives a negative span, and a unitMs of 0 throws ArithmeticException.
        return (System.currentTimeMillis() - millis) / unitMs;
    }

    /** |a - b| in the given unit, truncated. */
    public static long timeBetween(long a, long b, long unitMs) {
        // Both values must come from the same clock; an epoch time against a boot-clock time gives
        // a meaningless span.
        return Math.abs(a - b) / unitMs;
    }

    /** Whether the time falls on today's date (local time zone). */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Year and day-of-year are both compared, so the same date last year is not counted as
        // today.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** The date and time as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long millis) {
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps callers from
        // sharing one. The default locale may give non-ASCII digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
