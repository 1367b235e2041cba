// Stand-in for the Fyber SDK's internal device check, as called by the project's copy of the SDK's
// requester: the offer wall runs on Android 4.0.3 (API 15) and later.
package core;

import android.os.Build;

public final class DeviceSupport {
    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }
}
