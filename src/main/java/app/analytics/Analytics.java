package app.analytics;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/**
 * The app's one analytics facade. No analytics service is named in the app, so every event is
 * written to the log (through {@link Logger}): plain events, events with one parameter or a
 * Bundle, and timed operations (logStart ... logResult) with their result and duration.
 */
public final class Analytics {

    /**
     * Start times by operation name. A second logStart with the same name before logResult
     * replaces the earlier time.
     */
    private static final Map<String, Long> STARTS = new HashMap<>();

    private Analytics() {
    }

    public static void logEvent(String event) {
        Logger.info("event " + event);
    }

    public static void logEvent(String event, String key, String value) {
        Logger.info("event " + event + " {" + key + "=" + value + "}");
    }

    public static void logEvent(String event, Bundle params) {
        StringBuilder sb = new StringBuilder("event ").append(event).append(" {");
        if (params != null) {
            String sep = "";
            for (String key : params.keySet()) {
                // Keys print in the Bundle's own order, and values in their string form.
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        Logger.info(sb.append('}').toString());
    }

    /** Marks the start of a timed operation; {@link #logResult} ends it. */
    public static void logStart(String name) {
        // The map is shared, so every access holds its lock.
        synchronized (STARTS) {
            STARTS.put(name, SystemClock.elapsedRealtime());
        }
        Logger.info("start " + name);
    }

    /** Ends the operation started by {@link #logStart} with its result ("success" or a code). */
    public static void logResult(String name, String result) {
        // A result with no matching start, or a second result for the same start, is logged
        // without a duration.
        Long start;
        synchronized (STARTS) {
            start = STARTS.remove(name);
        }
        Logger.info("result " + name + " = " + result
                + (start != null ? " (" + (SystemClock.elapsedRealtime() - start) + " ms)" : ""));
    }

    /** Starts an operation that carries one parameter. */
    public static void logQuery(String name, String key, String value) {
        logStart(name);
        Logger.info("query " + name + " {" + key + "=" + value + "}");
    }

    public static void logQueryResult(String name, String result, String key, String value) {
        // The result and its duration are logged first, then the parameter again.
        logResult(name, result);
        Logger.info("query " + name + " {" + key + "=" + value + "}");
    }

    public static void logAbTest(String group) {
        Logger.info("user property abtest = " + group);
    }

    public static void logRegistered() {
        Logger.info("user property registered = true");
    }
}
