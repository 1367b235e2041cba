// Stand-in for Google Mobile Ads' AdLoader: loads one native ad for its unit id. The result is
// posted on the main looper: a NativeAd for a well-formed unit id ("ca-app-pub-<digits>/<digits>"),
// otherwise AdListener.onAdFailedToLoad with ERROR_CODE_INVALID_REQUEST.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private final NativeAdOptions nativeAdOptions;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener != null ? builder.adListener : new AdListener() {
        };
        this.nativeAdOptions = builder.nativeAdOptions;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The request is ignored in this stub, so its network extras, such as the npa flag, change
     * nothing, while the library sends them with the ad request.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        final LoadAdError error = FullScreenAdStandIn.checkAdUnitId(adUnitId);
        FullScreenAdStandIn.MAIN.post(() -> {
            loading = false;
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adUnitId, adListener, nativeAdOptions));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * The context is only checked for null and is not kept.
         */
        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new IllegalArgumentException("context cannot be null");
            }
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
