package com.free.base.helper.util;

import android.content.Intent;
import android.text.TextUtils;

public final class IntentUtils {

    /**
     * The launcher intent of an installed app, ready to start from any context; null when the app
     * is missing or has no launcher activity.
     */
    public static Intent getLaunchAppIntent(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
