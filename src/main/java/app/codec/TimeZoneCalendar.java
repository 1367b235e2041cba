/*
 * Gives a Calendar whose fields, read in the default zone, show the current wall-clock time of
 * another zone.
 */
package app.codec;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeZoneCalendar {

    public static Calendar getCalendarInTimeZone(String timezone) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(timezone)) {
            TimeZone tz = TimeZone.getTimeZone(timezone);
            int tzOffset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis());
            int timezoneOffset = tz.getOffset(calendar.getTimeInMillis());

            // Shifts the instant by the difference between the two offsets. For example, with the
            // device at UTC+8 and a UTC-5 target, the shift is -28,800,000 - 18,000,000 =
            // -46,800,000 ms, which is 13 hours back. An unknown ID resolves to GMT, whose offset
            // is 0.
            calendar.setTimeInMillis(calendar.getTimeInMillis() - tzOffset + timezoneOffset);
        }
        return calendar;
    }
}
