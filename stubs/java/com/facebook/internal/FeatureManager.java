// Stand-in for the Facebook SDK's FeatureManager: tells a callback whether a feature is on. There
// is no server to fetch gatekeepers from, so each feature has its default: on, unless switched off
// with disableFeature.
package com.facebook.internal;

import java.util.EnumSet;
import java.util.Set;

public final class FeatureManager {
    private static final Set<Feature> DISABLED = EnumSet.noneOf(Feature.class);

    private FeatureManager() {
    }

    public static void checkFeature(Feature feature, Callback callback) {
        callback.onCompleted(!DISABLED.contains(feature));
    }

    public static void disableFeature(Feature feature) {
        DISABLED.add(feature);
    }

    public enum Feature {
        CrashReport,
        ErrorReport
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
