package app.audio;

import android.os.Build;

/**
 * Audio mode quirks of the device during a SIP call.
 */
public final class AudioHelper {

    private AudioHelper() {
    }

    /**
     * Whether the call audio must run in MODE_IN_CALL: devices before Android 3.0 have no
     * MODE_IN_COMMUNICATION for VoIP calls.
     */
    public static boolean needsCallMode() {
        // True only below API 11 (HONEYCOMB).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
