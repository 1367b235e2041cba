// Stand-in for Audience Network's AudienceNetworkAds: initialisation of the SDK (nothing to fetch
// here, so it only records that it was done).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
