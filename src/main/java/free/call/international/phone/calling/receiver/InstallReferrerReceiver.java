/*
 * Reads the "referrer" string extra from an incoming broadcast and, when it is non-empty, stores
 * it in app settings both as the referrer code and as the ad referrer parameter.
 */
package free.call.international.phone.calling.receiver;

import logging.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.credit.AppSettings;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                String referrerString = intent.getStringExtra("referrer");
                Logger.debug("action = " + action + " referrer = " + referrerString);
                // A null or empty referrer leaves the settings untouched; exceptions are printed,
                // not rethrown.
                if (TextUtils.isEmpty(referrerString)) {
                    return;
                }

                AppSettings.saveReferrerCode(referrerString);
                AppSettings.setAdParamRefer(referrerString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
