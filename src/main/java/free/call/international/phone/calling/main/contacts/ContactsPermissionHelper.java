package free.call.international.phone.calling.main.contacts;

import android.Manifest;

import permissions.PermissionUtils;

/**
 * Runtime-permission flow for reading the contacts: with READ_CONTACTS the fragment fetches them,
 * without it the permission is asked for (request code 1) and a grant fetches them.
 */
final class ContactsPermissionHelper {

    private static final int REQUEST_READ_CONTACTS = 1;

    private static final String[] requiredPermissions = new String[]{Manifest.permission.READ_CONTACTS};

    static void fetchContactsWithCheck(FragmentContacts host) {
        if (PermissionUtils.hasPermissions(host.requireActivity(), requiredPermissions)) {
            host.fetchContacts();
            return;
        }
        // Asked through the fragment, so the result comes back to the fragment with request code
        // 1.
        host.requestPermissions(requiredPermissions, REQUEST_READ_CONTACTS);
    }

    static void onRequestPermissionsResult(FragmentContacts host, int requestCode, int[] grantResults) {
        // A denial fetches nothing and asks no more.
        if (requestCode == REQUEST_READ_CONTACTS && PermissionUtils.allGranted(grantResults)) {
            host.fetchContacts();
        }
    }
}
