/*
 * Opens another app's store listing, trying the market: scheme first and the Play web page when no
 * activity handles it. When the app's launch intent exists, it launches the app directly instead.
 */
package app.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app: its store page (the market app, else the web page) or the app itself when
 * it is installed.
 */
public final class InstallTimeUtil {

    private InstallTimeUtil() {
    }

    public static void openMarket(Context context, String packageName) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openPackage(Context context, String packageName) {
        // Null means the package is not installed or has no launcher activity, so the store page
        // is shown instead.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            start(context, launch);
        } else {
            openMarket(context, packageName);
        }
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
