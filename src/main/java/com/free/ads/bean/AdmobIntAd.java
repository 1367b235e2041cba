/*
 * Wraps a single interstitial. loadAd sends a request with the consent extra; on success it stores
 * the ad, which attaches its full-screen callback, and starts the expiry window from cacheTime.
 * showAd(Activity) shows only an unexpired ad and reports the show first. Once the SDK reports the
 * ad on screen the item is cleared, so isAdAvailable stays false until the next successful load.
 * Both dismissal and a failure to show end in onBaseAdClosed.
 */
package com.free.ads.bean;

import logging.Logger;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * admob int ad
 */
public class AdmobIntAd extends AdObject<InterstitialAd> {

    private boolean isLoading;


    public AdmobIntAd() {
        this.isLoading = false;
        this.adFormatType = "int";
    }

    @Override
    public boolean isAdAvailable() {
        // Availability needs both a loaded item and an age below EXPIRED_TIME milliseconds: an ad
        // cached at time t stops counting as available at t + 3,000,000 ms.
        long dateDifference = System.currentTimeMillis() - cacheTime;
        return adItem != null && dateDifference < EXPIRED_TIME;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }


    @Override
    public void setAdListener() {
        // setAdItem(null) also reaches here, and null is simply ignored, so the callback stays on
        // the previous ad object.
        if (adItem == null)
            return;

        adItem.setFullScreenContentCallback(new FullScreenContentCallback(){

            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
                onBaseAdClicked();
            }

            public void onAdDismissedFullScreenContent() {
                // Code to be executed when the user has dismissed the ad.
                super.onAdDismissedFullScreenContent();
                onBaseAdClosed();
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Code to be executed when the ad fails to show.
                super.onAdFailedToShowFullScreenContent(adError);
                // Nothing was shown: the caller goes on as after a close.
                onBaseAdClosed();
            }

            public void onAdImpression() {
                // Code to be executed when an impression is recorded for an ad.
                super.onAdImpression();
            }

            public void onAdShowedFullScreenContent() {
                // Code to be executed when the ad is displayed.
                super.onAdShowedFullScreenContent();
                // Clearing the item only drops the reference; the callback attached to the
                // displayed ad keeps delivering click and dismiss events.
                setAdItem(null);

            }
        });

    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        checkIfAddAdmobNPA(adBuilder);
        // isLoading stays true from here until one of the two load callbacks resets it.
        isLoading = true;
        AdRequest adRequest = adBuilder.build();
        InterstitialAd.load(Utils.getApp(), getAdPlacementId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                // The item is stored before cacheTime is stamped and listeners are notified, so
                // anything called from onBaseAdLoadSuccess sees an available ad.
                setAdItem(interstitialAd);
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
                isLoading = false;

                onBaseAdLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Logger.e("adPlaceId = " + adPlaceId + " adPlacementId = " + adPlacementId + " errorCode = " + loadAdError.getCode());
                setAdItem(null);
                loadFinishTime = System.currentTimeMillis();
                isLoading = false;

                onBaseAdLoadError(loadAdError.getCode());

            }
        });

        // The start event is reported after the request is handed to the SDK; the result arrives
        // through the callbacks above.
        onBaseAdLoadStart();

    }

    @Override
    public boolean showAd() {
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        try {
            if (isAdAvailable()) {
                // The show is reported and AdManager is notified before the SDK show call; an
                // exception anywhere in this block returns false.
                reportAdShowEvent();
                AdManager.getInstance().onAdClosed(this);
                adItem.show(activity);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showAd(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is not attached to an activity cannot show the ad and yields false.
        if (activity == null)
            return false;
        return showAd(activity);
    }

    @Override
    public void destroy() {

    }
}
