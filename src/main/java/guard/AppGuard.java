package guard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * The app-bundle install check: an app whose manifest says it needs its split APKs
 * ("com.android.vending.splits.required") cannot run when none of them is installed (a base APK
 * copied on its own). A complete install, or one that needs no splits, passes.
 */
public final class AppGuard {

    private static final String META_SPLITS_REQUIRED = "com.android.vending.splits.required";

    private final Context context;

    private AppGuard(Context context) {
        this.context = context;
    }

    /**
     * The check holds no state, so each call gets a guard over the given context.
     */
    public static AppGuard getInstance(Context context) {
        // A new guard is made on each call; it holds only the context.
        return new AppGuard(context);
    }

    public boolean isBlocked() {
        ApplicationInfo info;
        try {
            // Failure to read the app's own package info lets the app run.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Bundle metaData = info.metaData;
        // The check applies only when the manifest sets the flag to true; missing metadata lets
        // the app run.
        if (metaData == null || !metaData.getBoolean(META_SPLITS_REQUIRED, false)) {
            return false;
        }
        // From Android O the installed split names are read; before that, the split source paths
        // are used. Null or empty means the base APK is alone.
        String[] splits = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? info.splitNames : info.splitSourceDirs;
        return splits == null || splits.length == 0;
    }
}
