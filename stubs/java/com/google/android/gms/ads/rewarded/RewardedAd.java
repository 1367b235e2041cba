// Stand-in for Google Mobile Ads' RewardedAd: load, then show once over an activity (behaviour of
// FullScreenAdStandIn); when shown, the unit's reward (one "reward") goes to the listener right
// after the impression, before the ad is dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAdStandIn {
    private static final String REWARD_TYPE = "reward";
    private static final int REWARD_AMOUNT = 1;

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // The context and request go unused here, unlike the real SDK's load.
        deliverLoad(new RewardedAd(adUnitId), callback);
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public String getType() {
                return REWARD_TYPE;
            }

            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }
        };
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        present(activity, () -> listener.onUserEarnedReward(getRewardItem()));
    }
}
