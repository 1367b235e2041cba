package app.reporting;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import crashreport.CrashReportHelper;
import errorreport.ErrorReportHelper;

public class ErrorReportingSetup {

    /**
     * Returns at once unless FacebookSdk.j() is true. Each helper is initialized only when
     * FeatureManager reports its feature enabled through the callback.
     */
    public static void enableReports() {
        if (!FacebookSdk.j()) {
            return;
        }
        FeatureManager.a(FeatureManager.Feature.CrashReport, new FeatureManager.c_2() {
            @Override
            public void a(boolean enabled) {
                if (enabled) {
                    CrashReportHelper.init();
                }
            }
        });
        FeatureManager.a(FeatureManager.Feature.ErrorReport, new FeatureManager.c_2() {
            @Override
            public void a(boolean enabled) {
                if (enabled) {
                    ErrorReportHelper.init();
                }
            }
        });
    }
}
