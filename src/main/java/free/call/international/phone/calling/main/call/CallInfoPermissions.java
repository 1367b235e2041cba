/*
 * Runs the runtime permission flow for phone state and audio recording before a call is prepared
 * from a CallInfoBottomSheet. checkAndRequestPermissions either proceeds, asks the system directly
 * or shows a rationale first. onPermissionsResult then sends the answer for request code 0 to the
 * prepare, never-ask-again or denied callbacks on the host.
 */
package free.call.international.phone.calling.main.call;

import permissions.PermissionUtils;

final class CallInfoPermissions {

    private static final String[] requiredPermissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO"};

    static void onPermissionsResult(CallInfoBottomSheet host, int requestCode, int[] grantResults) {
        // Only answers to request code 0 are handled, the code requestPermissionsDirectly uses.
        if (requestCode != 0) {
            return;
        }
        if (PermissionUtils.allGranted(grantResults)) {
            host.onPrepareCall();
            return;
        }
        boolean deny = PermissionUtils.shouldShowRationale(host, requiredPermissions);
        // After a refusal with no rationale to show, the user has blocked further prompts, so the
        // host is sent to its never-ask-again path.
        if (!deny) {
            host.onPrepareCallNeverAskAgain();
            return;
        }
        host.onRequestPermissionDenied();
    }

    static void checkAndRequestPermissions(CallInfoBottomSheet host) {
        boolean grant = PermissionUtils.hasPermissions(host.requireActivity(), requiredPermissions);
        if (grant) {
            host.onPrepareCall();
            return;
        }
        boolean showRat = PermissionUtils.shouldShowRationale(host, requiredPermissions);
        if (!showRat) {
            requestPermissionsDirectly(host);
            return;
        }
        host.onShowRationale();
    }

    static void requestPermissionsDirectly(CallInfoBottomSheet host) {
        host.requestPermissions(requiredPermissions, 0);
    }

}
