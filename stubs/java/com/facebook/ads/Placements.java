// Stand-in helper (no Audience Network class) shared by the stand-in ads: a placement id is
// well formed when it reads "<digits>_<digits>"; results are posted on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

final class Placements {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern PLACEMENT_ID = Pattern.compile("\\d+_\\d+");

    private Placements() {
    }

    /** Returns null for a well-formed placement id, otherwise the error its load fails with. */
    static AdError check(String placementId) {
        if (placementId != null && PLACEMENT_ID.matcher(placementId).matches()) {
            return null;
        }
        return new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id: " + placementId);
    }
}
