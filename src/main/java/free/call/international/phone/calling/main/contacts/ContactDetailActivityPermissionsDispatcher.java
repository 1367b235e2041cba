/*
 * Wraps ContactDetailActivity's delete and star actions in a WRITE_CONTACTS check. With the
 * permission the action runs at once. Otherwise the request is made with the action's own request
 * code, and onRequestPermissionsResult, called by the activity, runs that action after a grant.
 */
package free.call.international.phone.calling.main.contacts;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.PermissionUtils;

/**
 * Runs ContactDetailActivity's contact changes (delete, star) once WRITE_CONTACTS is granted,
 * asking for it first when it is not.
 */
final class ContactDetailActivityPermissionsDispatcher {

    private static final int REQUEST_CONFIRM_DELETE = 0;

    private static final int REQUEST_STAR_CONTACT = 1;

    private static final String[] PERMISSION_WRITE_CONTACTS = new String[]{Manifest.permission.WRITE_CONTACTS};

    /**
     * The star state asked for while the request is open. Being one static field, it holds only
     * the latest pending star and is read back when the grant arrives.
     */
    private static boolean pendingStarred;

    private ContactDetailActivityPermissionsDispatcher() {
    }

    static void confirmDeleteWithPermissionCheck(ContactDetailActivity target) {
        if (PermissionUtils.hasPermissions(target, PERMISSION_WRITE_CONTACTS)) {
            target.confirmDelete();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_WRITE_CONTACTS, REQUEST_CONFIRM_DELETE);
        }
    }

    static void starContactWithPermissionCheck(ContactDetailActivity target, boolean isStarred) {
        if (PermissionUtils.hasPermissions(target, PERMISSION_WRITE_CONTACTS)) {
            target.starContact(isStarred);
        } else {
            pendingStarred = isStarred;
            ActivityCompat.requestPermissions(target, PERMISSION_WRITE_CONTACTS, REQUEST_STAR_CONTACT);
        }
    }

    static void onRequestPermissionsResult(ContactDetailActivity target, int requestCode, int[] grantResults) {
        // A refused permission runs neither action.
        if (!PermissionUtils.allGranted(grantResults)) {
            return;
        }
        if (requestCode == REQUEST_CONFIRM_DELETE) {
            target.confirmDelete();
        } else if (requestCode == REQUEST_STAR_CONTACT) {
            target.starContact(pendingStarred);
        }
    }
}
