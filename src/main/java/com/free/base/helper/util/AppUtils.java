package com.free.base.helper.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.free.base.R;

/**
 * Facts about this app (name, icon, version, build) and the installed apps it deals with.
 */
public final class AppUtils {

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static String getAppName() {
        Application app = Utils.getApp();
        // loadLabel returns a CharSequence; toString drops any styling.
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static Drawable getAppIcon() {
        Application app = Utils.getApp();
        return app.getApplicationInfo().loadIcon(app.getPackageManager());
    }

    /**
     * The folder (under the storage tree the user picked) that holds this app's package folder.
     */
    public static String getAppDirName() {
        return Utils.getApp().getString(R.string.app_dir_name);
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // "" only when the package info cannot be read. A manifest without versionName still gives
        // null.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // -1 means unknown. isLimited then treats any positive minimum as above this version.
        return info == null ? -1 : info.versionCode;
    }

    public static int getAppVersionCode() {
        return getVersionCode();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra data. On Android 11 and later, packages this app cannot
            // see look not installed.
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity; does nothing when the app has none.
     */
    public static void launchApp(String packageName) {
        Intent intent = IntentUtils.getLaunchAppIntent(packageName);
        if (intent != null) {
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK on
            // the intent.
            Utils.getApp().startActivity(intent);
        }
    }

    /**
     * The class name of this app's launcher activity, or "" when it has none.
     */
    public static String getMainActivityName() {
        Intent intent = IntentUtils.getLaunchAppIntent(getPackageName());
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        return intent.getComponent().getClassName();
    }

    public static boolean isDebugBuild() {
        // True for builds marked debuggable in the manifest, which debug builds are by default.
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether this is the overseas build (a build switch, res/values/bools_base.xml).
     */
    public static boolean isOverseas() {
        return Utils.getApp().getResources().getBoolean(R.bool.is_overseas_build);
    }

    /**
     * True while this version is below the minimum version the server last sent ("key_min_version",
     * -1 when none was sent).
     */
    public static boolean isLimited() {
        int minVersion = PreferenceHelper.getInstance().getInt("key_min_version");
        // Example: a minimum of 120 with version 118 gives true; a minimum of -1 never limits.
        return minVersion != -1 && getVersionCode() < minVersion;
    }

    /**
     * The user's account on the server: the SIP number it signed the user up with.
     */
    public static String getUserId() {
        return PreferenceHelper.getInstance().getString("key_sip_number");
    }

    public static String getUserKey() {
        return getUserId();
    }
}
