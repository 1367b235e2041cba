/*
 * Builds and shows the ConfirmDialogs that the base screens share, and returns each one so the
 * caller can keep it and dismiss it later.
 */
package com.free.base;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.free.base.dialog.ConfirmDialog;

/**
 * The dialogs that BaseActivity, BaseFragment and the call screens share.
 */
final class BaseDialogs {

    /**
     * "No network", offering the network settings.
     */
    static ConfirmDialog showNetworkUnreachable(final Activity activity) {
        // The ok button opens the wireless settings, and the end button is also made visible.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setIconResource(R.drawable.ic_dialog_network)
                .setMessage(R.string.network_unreachable_tips)
                .setOkText(R.string.network_go_check)
                .setEndButtonVisible(true)
                .setStartClickListener(v -> openNetworkSettings(activity))
                .build();
        dialog.show();
        return dialog;
    }

    static void openNetworkSettings(Activity activity) {
        try {
            // Any exception is caught, so a device without a wireless settings screen does not
            // crash; the tap then does nothing.
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A one-button notice about a call that cannot be placed.
     */
    static ConfirmDialog showCallError(Activity activity, int messageId, int iconId) {
        // Only the icon and message are set here, and no click listener, unlike the network
        // dialog.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setIconResource(iconId)
                .setMessage(messageId)
                .build();
        dialog.show();
        return dialog;
    }
}
