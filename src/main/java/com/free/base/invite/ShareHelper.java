package com.free.base.invite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the apps that take a share intent and sends it to one of them.
 */
public class ShareHelper {

    public static List<ResolveInfo> getIntentActivities(Context context, Intent intent, int flags) {
        return context.getPackageManager().queryIntentActivities(intent, flags);
    }

    /**
     * Sends the intent to the resolved activity; with none (the app is gone) the user picks one.
     */
    public static void launchResolvedActivity(Context context, Intent intent, ResolveInfo resolveInfo) {
        Intent target;
        if (resolveInfo == null) {
            target = Intent.createChooser(intent, null);
        } else {
            target = new Intent(intent);
            target.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        }
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
