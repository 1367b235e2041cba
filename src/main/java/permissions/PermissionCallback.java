package permissions;

/**
 * The answer to a permission rationale: go on and ask for the permissions, or give up.
 */
public interface PermissionCallback {

    /**
     * The user accepted the rationale, so the permission request should follow.
     */
    void onAllow();

    void cancel();

}
