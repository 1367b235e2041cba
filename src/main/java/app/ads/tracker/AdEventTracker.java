package app.ads.tracker;

import android.os.Bundle;

import com.free.ads.bean.AdObject;

import app.analytics.Analytics;

/**
 * Ad events for analytics: a place asked for an ad, a load started or failed, an ad was shown
 * for a place, and events of a loaded ad (shown, clicked). They are logged through Analytics.
 */
public final class AdEventTracker {

    private AdEventTracker() {
    }

    public static void trackRequest(String adPlaceId) {
        Analytics.logEvent("AD_Request", "place", adPlaceId);
    }

    public static void trackLoad(String adId) {
        Analytics.logEvent("AD_Load", "id", adId);
    }

    public static void trackLoadError(String adId, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", adId);
        // The code is logged as a string, like every other value here.
        bundle.putString("code", String.valueOf(errorCode));
        Analytics.logEvent("AD_Load_Error", bundle);
    }

    public static void trackShow(String adPlaceId) {
        Analytics.logEvent("AD_Place_Show", "place", adPlaceId);
    }

    /**
     * The event name is logged as given; the ad's place, placement, source and format go with it.
     */
    public static void trackEvent(String event, AdObject adObject) {
        Bundle bundle = new Bundle();
        // A null ad still logs the event name, with an empty parameter set.
        if (adObject != null) {
            bundle.putString("place", adObject.getAdPlaceId());
            bundle.putString("placement", adObject.getAdPlacementId());
            bundle.putString("source", adObject.getSourceName());
            bundle.putString("format", adObject.getAdFormatType());
        }
        Analytics.logEvent(event, bundle);
    }
}
