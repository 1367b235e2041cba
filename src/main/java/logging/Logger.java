package logging;

import android.util.Log;

/**
 * The app's one static log facade over android.util.Log. Every message goes through the filter
 * that the application sets with {@link #setFilter(LogFilter)}; with no filter everything is
 * written.
 */
public final class Logger {

    private static final String TAG = "FreeCall";

    /**
     * Volatile, so a filter set on one thread is seen by logging on others.
     */
    private static volatile LogFilter filter;

    private Logger() {
    }

    /**
     * Passing null turns filtering off and writes everything.
     */
    public static void setFilter(LogFilter logFilter) {
        filter = logFilter;
    }

    public static void verbose(String msg) {
        write(Log.VERBOSE, msg);
    }

    public static void d(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void json(String json) {
        write(Log.DEBUG, json);
    }

    public static void i(String msg) {
        write(Log.INFO, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, msg);
    }

    private static void write(int level, String msg) {
        // Read once, so a setFilter call on another thread cannot swap the filter between the null
        // check and its use.
        LogFilter f = filter;
        if (f != null && !f.shouldLog(level, TAG)) {
            return;
        }
        // String.valueOf writes a null msg as "null" instead of passing null to Log.println.
        Log.println(level, TAG, String.valueOf(msg));
    }
}
