/*
 * Loads a native ad through an AdLoader and hands display to NativeIntAd, which is started with
 * only the place and placement ids. Loading chooses the AdChoices corner from layout direction,
 * adStyle and adScreen, starts video muted and adds the consent extra. Success sets isLoaded and
 * stores the ad; failure sets isLoadFailed. The show event is reported on the SDK impression
 * rather than in showAd. For the place "voip_rewardvideo", that impression also fires the
 * reward-start and reward callbacks.
 */
package com.free.ads.bean;

import logging.Logger;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.free.ads.mix.NativeIntAd;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.codec.LayoutUtils;

/**
 * unified ad
 */
public class AdmobUnifiedAdvanceAd extends AdObject<NativeAd> {

    private AdLoader adLoader;

    /**
     * Set when the first native ad is delivered; availability checks this flag rather than adItem.
     */
    private boolean isLoaded;

    public AdmobUnifiedAdvanceAd() {
        adFormatType = "adv_nav";
    }


    @Override
    public boolean isAdAvailable() {
        // Expiry counts from cacheTime, which this class does not stamp on load, so the ad becomes
        // available only after setCacheTime has been called with a recent time.
        long dateDifference = System.currentTimeMillis() - cacheTime;
        return dateDifference < EXPIRED_TIME && isLoaded;
    }

    @Override
    public boolean isLoading() {
        // Returns false until loadAd has built the loader.
        return adLoader != null && adLoader.isLoading();
    }

    /**
     * Nothing is attached here: the listeners are registered on the AdLoader builder in loadAd.
     */
    @Override
    protected void setAdListener() {

    }


    public void loadAd() {
        AdLoader.Builder builder = new AdLoader.Builder(Utils.getApp(), adPlacementId);
        builder.forNativeAd(nativeAd -> {
            isLoaded = true;
            setAdItem(nativeAd);

            onBaseAdLoadSuccess();

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions.Builder builderOptions = new NativeAdOptions.Builder();
        // adStyle and adScreen must be set before loadAd. In a left-to-right layout, style 0, 2 or
        // 3 on a "full" screen puts AdChoices top-left and every other case top-right; for
        // example, style 1 on "full" gives top-right. Right-to-left layouts mirror both cases.
        if (LayoutUtils.isRtlLayout()) {
            if ((adStyle == 2 || adStyle == 3 || adStyle == 0)
                    && TextUtils.equals(adScreen, "full")) {
                builderOptions.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT);
            } else {
                builderOptions.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT);
            }
        } else {
            if ((adStyle == 2 || adStyle == 3 || adStyle == 0)
                    && TextUtils.equals(adScreen, "full")) {
                builderOptions.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT);
            } else {
                builderOptions.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT);
            }
        }
        builderOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(builderOptions.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
                Logger.e("adPlaceId = " + adPlaceId + " adPlacementId = " + adPlacementId + " errorCode = " + i.getCode());
                isLoadFailed = true;

                onBaseAdLoadError(i.getCode());

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onBaseAdClicked();
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                reportAdShowEvent();
                // For this place an impression counts as an earned reward: started and rewarded
                // fire at once, with type adPlaceId and amount 50, without waiting for a close.
                if (TextUtils.equals(adPlaceId, "voip_rewardvideo")) {
                    onBaseAdOnRewardVideoStarted();
                    onBaseAdOnRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return adPlaceId;
                        }

                        @Override
                        public int getAmount() {
                            return 50;
                        }
                    });
                }
            }
        });

        adLoader = builder.build();
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        checkIfAddAdmobNPA(adBuilder);
        AdRequest adRequest = adBuilder.build();
        adLoader.loadAd(adRequest);

        // The start event follows the request being handed to the loader; the result comes through
        // the callbacks registered above.
        onBaseAdLoadStart();

    }

    @Override
    public boolean showAd() {
        if (isAdAvailable()) {
            // The no-argument variant starts NativeIntAd from the application context; the
            // Activity variant needs a non-null activity, and the Fragment variant needs a
            // fragment that is added.
            NativeIntAd.start(Utils.getApp(), adPlaceId, adPlacementId);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showAd(Activity activity) {
        if (isAdAvailable() && activity != null) {
            NativeIntAd.start(activity, adPlaceId, adPlacementId);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showAd(Fragment fragment) {
        if (isAdAvailable() && fragment != null && fragment.isAdded()) {
            NativeIntAd.start(fragment.getContext(), adPlaceId, adPlacementId);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK native ad only if one was delivered.
        if (adItem != null) {
            adItem.destroy();
        }
    }
}
