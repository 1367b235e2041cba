// Stand-in for Google Mobile Ads' AdListener: the events of an AdLoader's native ads (load
// failure, impression, click); the stand-in AdLoader and NativeAd call them on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
