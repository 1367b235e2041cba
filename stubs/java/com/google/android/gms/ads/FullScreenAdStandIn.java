// Stand-in base (no Google Mobile Ads class) of the stand-in InterstitialAd, RewardedAd and
// AppOpenAd. A load succeeds, posted on the main looper, for a well-formed ad unit id
// ("ca-app-pub-<digits>/<digits>") and fails with ERROR_CODE_INVALID_REQUEST for any other. An ad
// shows once: onAdShowedFullScreenContent and onAdImpression, then onAdDismissedFullScreenContent
// when the host activity comes back (see standin.FullScreenAds, whose closeAll() tests may call).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

import standin.FullScreenAds;

public abstract class FullScreenAdStandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    static LoadAdError checkAdUnitId(String adUnitId) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            return null;
        }
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN);
    }

    /** Posts the load result of ad, made for the given unit id, to callback. */
    protected static <T extends FullScreenAdStandIn> void deliverLoad(final T ad, final AdLoadCallback<T> callback) {
        final LoadAdError error = checkAdUnitId(ad.getAdUnitId());
        // The result is decided here from the unit id alone, with no network request, unlike
        // Google Mobile Ads, which fetches the ad from its servers.
        MAIN.post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    private FullScreenContentCallback callback() {
        return fullScreenContentCallback != null ? fullScreenContentCallback : new FullScreenContentCallback() {
        };
    }

    /**
     * Shows the ad over activity; afterShown (may be null) runs right after the impression. A second
     * show or a missing activity fails to show.
     */
    protected void present(Activity activity, final Runnable afterShown) {
        if (shown || activity == null) {
            final AdError error = shown
                    ? new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED, "The ad has already been shown.", DOMAIN)
                    : new AdError(FullScreenContentCallback.ERROR_CODE_APP_NOT_FOREGROUND, "No activity to show the ad in.", DOMAIN);
            MAIN.post(() -> callback().onAdFailedToShowFullScreenContent(error));
            return;
        }
        shown = true;
        MAIN.post(() -> {
            callback().onAdShowedFullScreenContent();
            callback().onAdImpression();
            if (afterShown != null) {
                afterShown.run();
            }
        });
        FullScreenAds.show(activity, activity, () -> callback().onAdDismissedFullScreenContent());
    }
}
