/*
 * Rewarded video callbacks for opened, started and closed, and the RewardItem earned.
 */
package ads.callback;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardedAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();

    void onRewardVideoStarted();

    void onRewardedVideoAdOpened();
}
