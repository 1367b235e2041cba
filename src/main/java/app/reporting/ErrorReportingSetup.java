package app.reporting;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import crashreport.CrashReportHelper;
import errorreport.ErrorReportHelper;

public class ErrorReportingSetup {

    /**
     * Returns at once unless FacebookSdk.getAutoLogAppEventsEnabled() is true. Each helper is
     * initialized only when FeatureManager reports its feature enabled through the callback.
     */
    public static void enableReports() {
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return;
        }
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new FeatureManager.Callback() {
            @Override
            public void onCompleted(boolean enabled) {
                if (enabled) {
                    CrashReportHelper.init();
                }
            }
        });
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new FeatureManager.Callback() {
            @Override
            public void onCompleted(boolean enabled) {
                if (enabled) {
                    ErrorReportHelper.init();
                }
            }
        });
    }
}
