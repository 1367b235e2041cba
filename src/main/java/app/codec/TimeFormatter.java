/*
 * Turns second counts and millisecond timestamps into display strings. formatDuration makes a
 * clock-style MM:SS or HH:MM:SS string. formatRelativeTime picks a phrase by how long ago the
 * timestamp was, using localized resource strings for recent times and date patterns for older
 * ones, with getStartOfToday marking the today and yesterday cut-offs.
 */
package app.codec;

import android.annotation.SuppressLint;

import com.free.base.R;
import com.free.base.helper.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    /**
     * Takes duration in seconds. For example, 125 gives "02:05", and 3725 gives 1 hour, 62 % 60 =
     * 2 minutes and 5 seconds, so "01:02:05".
     */
    public static String formatDuration(long duration) {
        boolean hour = duration >= 3600;
        String format = hour ? "%02d:%02d:%02d" : "%02d:%02d";
        if (hour) {
            long hours = TimeUnit.SECONDS.toHours(duration);
            // Hours are taken modulo 99 so that field stays at two digits.
            hours %= 99;
            return String.format(Locale.US, format,
                    hours,
                    TimeUnit.SECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                    duration % TimeUnit.MINUTES.toSeconds(1));
        } else {
            return String.format(Locale.US, format,
                    TimeUnit.SECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                    duration % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeTime(long timestamp) {
        long now = System.currentTimeMillis();
        long deltaTime = now - timestamp;

        // A timestamp in the future is shown as a full date and time instead of a relative phrase.
        if (deltaTime < 0L) {
            return String.format("%tc", timestamp);
        }

        if (deltaTime < 1 * 1000L) {
            return Utils.getApp().getString(R.string.time_just_now);
        }
        if (deltaTime < 60 * 1000L) {
            return String.format(Locale.getDefault(), Utils.getApp().getString(R.string.time_seconds_ago), deltaTime / 1000);
        }
        if (deltaTime < 60 * 60 * 1000L) {
            // Minutes use integer division, so a delta of 90,000 ms reads as 1 minute.
            return String.format(Locale.getDefault(), Utils.getApp().getString(R.string.time_mins_ago), deltaTime / (60 * 1000));
        }


        // Earlier today.
        long todayTimestamp = getStartOfToday();
        // Reached only for deltas of at least an hour; the resource pattern gets the timestamp as
        // its one argument.
        if (timestamp >= todayTimestamp) {
            return String.format(Utils.getApp().getString(R.string.time_today), timestamp);
        }

        // Yesterday.
        long oneDayInMillis = 24 * 60 * 60 * 1000;
        long yesterdayTimestamp = todayTimestamp - oneDayInMillis;
        // Anything from the start of yesterday up to the start of today falls in this branch.
        if (timestamp >= yesterdayTimestamp) {
            return String.format(Utils.getApp().getString(R.string.time_yesterday), timestamp);
        }

        // Older: month-day within the current year, full date otherwise.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int thisYear = calendar.get(Calendar.YEAR);
        // Dates from the current year show as month-day; older ones go through %tF, giving
        // year-month-day.
        if (year == thisYear) {
            return new SimpleDateFormat("MM-dd").format(new Date(timestamp));
        } else {
            return String.format("%tF", timestamp);
        }
    }

    /**
     * Returns the local midnight that began the current day, in milliseconds.
     */
    private static long getStartOfToday() {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar.getTimeInMillis();
    }
}
