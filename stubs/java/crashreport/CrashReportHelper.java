/*
 * Stand-in for the Facebook SDK's crash-report instrument: once enabled, an uncaught exception is
 * written to the device log (tag "CrashReport") and then handed to the handler that was there
 * before. There is no Facebook server to send reports to.
 */
package crashreport;

import android.util.Log;

public final class CrashReportHelper {

    private static boolean enabled;

    private CrashReportHelper() {
    }

    public static synchronized void init() {
        if (enabled) {
            return;
        }
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Logged only; the SDK saves it to upload later.
                Log.e("CrashReport", "Crash on thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
