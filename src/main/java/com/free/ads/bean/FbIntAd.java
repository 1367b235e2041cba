/*
 * Wraps a Facebook Audience Network InterstitialAd, held in adItem, as an AdObject with format
 * "int"; adItem must be set before loadAd, which uses it without a null check. loadAd records the
 * start time and builds a listener that updates the shared state isLoadFailed, cacheTime and
 * loadFinishTime. The listener forwards load, click, close and impression events to the AdObject
 * base hooks, and loadAd then starts the request. showAd works only while the ad is loaded and was
 * cached less than 3,000,000 ms (50 minutes) ago; the Activity and Fragment overloads ignore their
 * argument.
 */
package com.free.ads.bean;

import logging.Logger;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.AdManager;

public class FbIntAd extends AdObject<InterstitialAd> {
    public FbIntAd() {
        adFormatType = "int";
    }

    @Override
    public void destroy() {
        if (adItem != null) {
            adItem.destroy();
        }
    }

    @Override
    public boolean isAdAvailable() {
        // A cached ad expires after 3,000,000 ms. For example, an ad loaded at time t and checked
        // at t + 3,000,001 ms gives false, even if the SDK still reports it as loaded.
        return (System.currentTimeMillis() - cacheTime < 3000000) && adItem.isAdLoaded();
    }

    @Override
    public boolean isLoading() {
        // Counts as loading until the SDK reports the ad as loaded or onError sets isLoadFailed.
        return !isLoadFailed && !adItem.isAdLoaded();
    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        AdManager.getInstance().addTestDevices();
        InterstitialAdListener intlistener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onBaseAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.d("onError getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());
                isLoadFailed = true;
                loadFinishTime = System.currentTimeMillis();
                // Releases the failed ad object before the base class is told of the error code.
                adItem.destroy();
                onBaseAdLoadError(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Restarts the 50-minute window that isAdAvailable measures from cacheTime.
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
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

        adItem.loadAd(adItem.buildLoadAdConfig().withAdListener(intlistener).build());
        // The base class hears of the start only after the request has been handed to the SDK.
        onBaseAdLoadStart();
    }

    @Override
    public void setAdListener() {
    }

    @Override
    public boolean showAd() {
        try {
            // onAdClosed is called before show so the display is counted even when show throws;
            // exceptions fall through to false.
            if (isAdAvailable()) {
                AdManager.getInstance().onAdClosed(this);
                adItem.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        // The interstitial needs no host view, so the activity is ignored and the no-argument path
        // is used.
        return showAd();
    }

    @Override
    public boolean showAd(Fragment fragment) {
        return showAd();
    }
}
