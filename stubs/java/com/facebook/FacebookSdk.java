// Stand-in for the Facebook SDK's FacebookSdk: whether app events are logged automatically (on by
// default, as in the SDK).
package com.facebook;

public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
