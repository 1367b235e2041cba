package wheel;

import android.content.Context;

import app.analytics.Analytics;

/**
 * Hooks around the ad the lucky wheel shows before it spins: they record that the ad was shown and
 * closed.
 */
public class RewardHelper {

    /**
     * Both hooks log the single event LuckyWheel_Ad, told apart by its state parameter.
     */
    public static void onAdShown(Context context) {
        Analytics.logEvent("LuckyWheel_Ad", "state", "shown");
    }

    public static void onAdClosed(Context context) {
        Analytics.logEvent("LuckyWheel_Ad", "state", "closed");
    }
}
