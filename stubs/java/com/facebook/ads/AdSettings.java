// Stand-in for Audience Network's AdSettings: the test device hashes registered for requests.
package com.facebook.ads;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> TEST_DEVICES = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }

    public static Collection<String> getTestDevices() {
        return Collections.unmodifiableSet(TEST_DEVICES);
    }
}
