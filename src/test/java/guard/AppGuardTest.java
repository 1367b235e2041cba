/*
 * Checks AppGuard.isBlocked on Robolectric's package info for the app. A plain install passes.
 * Setting the "com.android.vending.splits.required" metadata with no split names blocks it, and
 * adding one split name unblocks it. The package info is changed in place between calls, and the
 * test expects each fresh getInstance call to see that change.
 */
package guard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGuardTest {

    @Test
    public void aCompleteInstallPassesAndABaseApkWithoutItsRequiredSplitsIsBlocked() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppGuard.getInstance(app).isBlocked());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle metaData = new Bundle();
        metaData.putBoolean("com.android.vending.splits.required", true);
        info.applicationInfo.metaData = metaData;
        assertTrue(AppGuard.getInstance(app).isBlocked());

        info.applicationInfo.splitNames = new String[]{"config.arm64_v8a"};
        assertFalse(AppGuard.getInstance(app).isBlocked());
    }
}
