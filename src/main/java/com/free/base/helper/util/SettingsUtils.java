package com.free.base.helper.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SettingsUtils {

    /**
     * Opens this app's page in the system settings (permissions, storage, ...).
     */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", AppUtils.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
