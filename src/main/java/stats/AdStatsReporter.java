/*
 * Logs the load progress of an ad to analytics as "AD_Load_State" events; both public methods
 * build the same place, placement, source and state fields through params, and a failure adds its
 * error code under "code" before logging.
 */
package stats;

import android.os.Bundle;

import com.free.ads.bean.AdObject;

import app.analytics.Analytics;

/**
 * Load statistics of an ad: state 0 = load started, 1 = loaded, 2 = failed (with its error code),
 * written through the analytics facade.
 */
public final class AdStatsReporter {

    private AdStatsReporter() {
    }

    public static void reportLoadState(AdObject adObject, int state) {
        Analytics.logEvent("AD_Load_State", params(adObject, state));
    }

    public static void reportLoadFailure(AdObject adObject, int state, String errorCode) {
        Bundle params = params(adObject, state);
        params.putString("code", errorCode);
        Analytics.logEvent("AD_Load_State", params);
    }

    /**
     * Reads three identifiers from the ad, so a null adObject ends in a NullPointerException here
     * before any event is logged.
     */
    private static Bundle params(AdObject adObject, int state) {
        Bundle params = new Bundle();
        params.putString("place", adObject.getAdPlaceId());
        params.putString("placement", adObject.getAdPlacementId());
        params.putString("source", adObject.getSourceName());
        params.putInt("state", state);
        return params;
    }
}
