package report;

import android.content.Context;

import app.analytics.Analytics;
import logging.Logger;

/**
 * Reports each step of crediting a purchase (to the log and analytics), so that an order that was
 * paid but not credited can be traced.
 */
public class Notifier {

    public static void notifyPurchase(Context context, String purchaseJson) {
        report("purchase", purchaseJson);
    }

    public static void notifyHttpError(Context context, String detail) {
        report("http_error", detail);
    }

    public static void notifyException(Context context, String detail) {
        report("exception", detail);
    }

    public static void notifyCreditAdded(Context context) {
        report("credit_added", "");
    }

    public static void notifyServerError(Context context, int errcode, String message) {
        report("server_error", errcode + " " + message);
    }

    /**
     * Every step logs the single analytics event Iap_Report, told apart by its step parameter. The
     * detail goes only to the log.
     */
    private static void report(String step, String detail) {
        Logger.e("purchase " + step + ": " + detail);
        Analytics.logEvent("Iap_Report", "step", step);
    }
}
