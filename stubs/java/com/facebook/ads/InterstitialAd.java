// Stand-in for Audience Network's InterstitialAd: loads (posted on the main looper) for a
// well-formed placement id "<digits>_<digits>", otherwise onError. show() works once on a loaded
// ad: onInterstitialDisplayed and onLoggingImpression, then onInterstitialDismissed when the user
// comes back to the app's activity (see standin.FullScreenAds, whose closeAll() tests may call).
package com.facebook.ads;

import android.content.Context;

import standin.FullScreenAds;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        final AdError error = Placements.check(placementId);
        Placements.MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (error == null) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, error);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false, showing nothing, unless the ad is loaded and not yet shown. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener shownListener = listener;
        Placements.MAIN.post(() -> {
            shownListener.onInterstitialDisplayed(this);
            shownListener.onLoggingImpression(this);
        });
        FullScreenAds.show(context, null, () -> shownListener.onInterstitialDismissed(this));
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
