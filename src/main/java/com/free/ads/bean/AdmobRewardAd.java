/*
 * Wraps one rewarded ad with the same load, expiry and clear-on-show flow as the interstitial
 * wrapper, and adds reward callbacks. The rewarded listener hears when the video opens and
 * receives the RewardItem the SDK passes to the show call. It also hears the close before the
 * general close listener does. A failure to show reaches only the general close listener.
 */
package com.free.ads.bean;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * admob reward
 */
public class AdmobRewardAd extends AdObject<RewardedAd> {

    private boolean isLoading;


    public AdmobRewardAd() {
        this.isLoading = false;
        this.adFormatType = "reward";
    }


    @Override
    public boolean isAdAvailable() {
        long dateDifference = System.currentTimeMillis() - cacheTime;
        // Same age limit as the other wrappers: a loaded item and less than EXPIRED_TIME ms since
        // cacheTime.
        return adItem != null && dateDifference < EXPIRED_TIME;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    protected void setAdListener() {
        // Reached with null whenever setAdItem(null) runs, after a load failure or once the ad is
        // on screen.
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
                // The rewarded close runs before the general close, so reward listeners finish
                // before close handling starts.
                onBaseAdOnRewardVideoClosed();
                onBaseAdClosed();
            }

            // Only the general close listener runs here; the rewarded listener gets no opened or
            // closed event for a show that never appeared.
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
                onBaseAdOnRewardVideoOpened();

                // After the opened event the reference is dropped so the same ad is not offered
                // again; this callback stays attached to the shown ad.
                setAdItem(null);

            }
        });
    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        checkIfAddAdmobNPA(adBuilder);
        // isLoading spans from here until either load callback runs.
        isLoading = true;
        AdRequest adRequest = adBuilder.build();
        RewardedAd.load(Utils.getApp(), getAdPlacementId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardVideoAd) {
                super.onAdLoaded(rewardVideoAd);
                setAdItem(rewardVideoAd);
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
                isLoading = false;

                onBaseAdLoadSuccess();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failure clears any item held before, so a failed reload also makes an older
                // loaded ad unavailable.
                setAdItem(null);
                loadFinishTime = System.currentTimeMillis();
                isLoading = false;

                onBaseAdLoadError(loadAdError.getCode());

            }
        });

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
                reportAdShowEvent();
                AdManager.getInstance().onAdClosed(this);
                // The lambda passes the SDK's RewardItem unchanged to the rewarded listener; the
                // show has already been reported and AdManager notified by this point.
                adItem.show(activity, rewardItem ->
                        onBaseAdOnRewarded(rewardItem)
                );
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
        // A detached fragment returns false without trying to show.
        if (activity == null)
            return false;
        return showAd(activity);
    }

    @Override
    public void destroy() {

    }
}
