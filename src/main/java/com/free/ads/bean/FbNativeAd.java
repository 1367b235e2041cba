/*
 * Wraps a Facebook NativeAd as an AdObject with format "nav". It loads with all media cached and
 * records load state through the same base-class hooks as FbIntAd. Showing does not render the ad
 * here. Instead, once the ad is loaded and under 50 minutes old, each showAd variant launches
 * NativeIntAd with adPlaceId and adPlacementId, using the application context, the given activity
 * or an attached fragment's context.
 */
package com.free.ads.bean;

import logging.Logger;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.free.ads.mix.NativeIntAd;
import com.free.base.helper.util.Utils;

import app.ads.AdManager;

public class FbNativeAd extends AdObject<NativeAd> {

    public FbNativeAd() {
        adFormatType = "nav";
    }

    @Override
    public void destroy() {
        // There is no null check, so adItem must be set before destroy is called.
        adItem.destroy();
    }

    @Override
    public boolean isAdAvailable() {
        // Uses the same 3,000,000 ms (50-minute) freshness window as FbIntAd.
        return (System.currentTimeMillis() - cacheTime < 3000000) && adItem.isAdLoaded();
    }

    @Override
    public boolean isLoading() {
        return !isLoadFailed && !adItem.isAdLoaded();
    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        AdManager.getInstance().addTestDevices();
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.d("onError getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());
                // On error only isLoadFailed is set and the base hook called; loadFinishTime keeps
                // its earlier value and the NativeAd is not destroyed.
                isLoadFailed = true;
                onBaseAdLoadError(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cacheTime = System.currentTimeMillis();
                onBaseAdLoadSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onBaseAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                reportAdShowEvent();
            }
        };
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
        adItem.loadAd(adItem.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(listener).build());
        onBaseAdLoadStart();
    }

    @Override
    public void setAdListener() {

    }

    @Override
    public boolean showAd() {
        if (isAdAvailable()) {
            // With no host given, NativeIntAd is launched from the application context returned by
            // Utils.getApp().
            NativeIntAd.start(Utils.getApp(), adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        if (isAdAvailable()) {
            NativeIntAd.start(activity, adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showAd(Fragment fragment) {
        // Returns false for a null or detached fragment, because launching needs the fragment's
        // context.
        if (isAdAvailable() && fragment != null && fragment.isAdded()) {
            NativeIntAd.start(fragment.getContext(), adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }
}
