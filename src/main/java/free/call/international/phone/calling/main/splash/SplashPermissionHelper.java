/*
 * Drives the runtime permission step that SplashActivity uses below Android Q. It checks phone
 * state, audio recording and external storage together. If all three are held startup continues,
 * if a rationale is due a dialog is shown, and otherwise the system prompt opens with request code
 * 5. SplashActivity passes the results back here, and they lead to startup, a never-ask-again
 * dialog or exit. The class keeps no state beyond two constant arrays, and the rationale callback
 * holds the activity only weakly.
 */
package free.call.international.phone.calling.main.splash;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.PermissionUtils;
import permissions.PermissionCallback;

import java.lang.ref.WeakReference;

final class SplashPermissionHelper {
    /**
     * Holds the same three permissions as recordStoragePermissions; it is read only by the
     * rationale check for request code 4.
     */
    private static final String[] phoneStoragePermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] recordStoragePermissions =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds the activity through a WeakReference so a pending dialog does not keep it alive; once
     * the activity is collected, both callbacks return without effect.
     */
    private static final class RationaleCallback implements PermissionCallback {
        private final WeakReference<SplashActivity> activityRef;

        private RationaleCallback(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAllow() {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Uses code 5 so the result is handled by case 5 of handlePermissionResult.
            ActivityCompat.requestPermissions(activity, recordStoragePermissions, 5);
        }

        @Override
        public void cancel() {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.exitAfterPermissionDenied();
        }
    }

    /**
     * Tries three steps in order: already granted continues startup, a due rationale shows the
     * explanation dialog, and otherwise the system prompt is requested under code 5.
     */
    static void requestStartupPermissions(SplashActivity activity) {
        final String[] requestedPermissions = recordStoragePermissions;
        if (PermissionUtils.hasPermissions(activity, requestedPermissions)) {
            activity.startupAfterStorage();
        } else if (PermissionUtils.shouldShowRationale(activity, requestedPermissions)) {
            activity.showPermissionRationale(new RationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, requestedPermissions, 5);
        }
    }

    /**
     * Case 4 continues to initEssential and case 5 to startupAfterStorage when every permission is
     * granted. On a denial where no rationale is due any more, the never-ask-again dialog is
     * shown. Any other denial closes the splash. Other request codes are ignored, and this class
     * itself requests only with code 5.
     */
    static void handlePermissionResult(SplashActivity activity, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.allGranted(grantResults)) {
                    activity.initEssential();
                    return;
                } else if (!PermissionUtils.shouldShowRationale(activity, phoneStoragePermissions)) {
                    activity.showNeverAskAgainDialog();
                    return;
                }
                activity.exitAfterPermissionDenied();
                break;
            case 5:
                if (PermissionUtils.allGranted(grantResults)) {
                    activity.startupAfterStorage();
                    return;
                } else if (!PermissionUtils
                        .shouldShowRationale(activity, recordStoragePermissions)) {
                    activity.showNeverAskAgainDialog();
                    return;
                }
                activity.exitAfterPermissionDenied();
                break;
        }
    }
}
