/*
 * Stand-in for the Facebook SDK's error-report instrument: the SDK would upload the error reports
 * it stored earlier; with no Facebook server here, enabling it writes a line to the device log.
 */
package errorreport;

import android.util.Log;

public final class ErrorReportHelper {

    private ErrorReportHelper() {
    }

    public static void init() {
        Log.i("ErrorReport", "Error reports enabled; no server to send them to");
    }
}
