/*
 * Button-like item view that loads, shows and pays out a rewarded ad for the "voip_rewardvideo"
 * place. Inflation triggers a preload that sets the button label and enabled state.
 * showRewardVideoAd loads again and, unless the wheel flag is set, hands the ad to
 * startShowRewardAd. The reward callbacks, and the post-show path for some ad formats, pick a
 * random amount and report it through OnRewardListener. rewardScore is shared between callbacks to
 * tell a finished view from an early close.
 */
package free.call.international.phone.calling.view;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import app.ads.AdManager;
import app.credit.AppSettings;
import ads.callback.AdLoadListener;
import ads.callback.RewardedAdListener;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.NetworkUtil;
import com.free.base.helper.util.ResourceUtils;
import com.free.base.view.ItemView;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.analytics.Analytics;

import java.util.Random;

import org.pjsip.pjsua2.app.R;

public class RewardVideoItemView extends ItemView {
    /**
     * Set through setWheelPlaying; while true, a successful load in showRewardVideoAd restores the
     * button instead of showing the ad.
     */
    private boolean playing;
    private OnRewardListener onRewardListener;
    /**
     * Reward amount of the current showing; reset to 0 when the video starts, so a close with it
     * still 0 counts as not completed.
     */
    private int rewardScore;

    public RewardVideoItemView(Context context) {
        super(context);
        setupViews();
    }

    public RewardVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public RewardVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void loadRewardAd() {
        Logger.e("loadRewardAd");

        // A cached ad needs no load, so the button goes straight to its ready or loading state.
        if (AdManager.getInstance().isAdCached("voip_rewardvideo")) {
            setRewardBtnText(false);
        } else {
            AdManager.getInstance().loadAd("voip_rewardvideo", new AdLoadListener() {
                @Override
                public void onLoadStart() {
                    Logger.e("loadRewardAd--onLoadStart");
                }

                @Override
                public void onLoadSuccess(AdObject adObject) {
                    Logger.e("loadRewardAd--onLoadSuccess");
                    setRewardBtnText(false);
                }

                @Override
                public void onLoadError(int i) {
                    Logger.e("loadRewardAd--onLoadError");
                    // Passing true selects the retry label and re-enables the button so the user
                    // can try again.
                    setRewardBtnText(true);
                }
            });
        }
    }

    /**
     * Leaves the button untouched when no place config is found. Precedence: a failed load shows
     * retry; otherwise a place still loading shows the loading text, disabled; otherwise the
     * normal text, enabled.
     */
    private void setRewardBtnText(boolean isReloadAd) {
        final AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace("voip_rewardvideo");
        if (null != adPlaceBean) {
            if (isReloadAd) {
                setEnabled(true);
                setBtnText(ResourceUtils.getStringSafely(R.string.retry));
            } else if (adPlaceBean.isLoading()) {
                setBtnText(ResourceUtils.getStringSafely(R.string.reward_ad_loading_msg));
                setEnabled(false);
            } else {
                setBtnText(ResourceUtils.getStringSafely(R.string.reward_video_ad_btn_text));
                setEnabled(true);
            }
        }
    }

    private void setupViews() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skips ad loading in the layout editor preview; the preload only runs for views inflated
        // from XML, since onFinishInflate is not called for views built in code.
        if (isInEditMode()) {
            return;
        }
        loadRewardAd();
    }

    public void setOnRewardListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }

    //==============ReWardVideoStuff=================================
    public void setWheelPlaying(boolean playing) {
        // True disables the button and shows the loading text while the wheel spins; false
        // re-enables it with the normal label.
        this.playing = playing;
        setBtnText(ResourceUtils.getStringSafely(this.playing ? R.string.reward_ad_loading_msg : R.string.reward_video_ad_btn_text));
        setEnabled(!playing);
    }

    public void showRewardVideoAd(boolean isDialing) {
        // Without a connection the listener is told and no analytics or ad work is started.
        if (!NetworkUtil.isConnected()) {
            if (onRewardListener != null) {
                onRewardListener.onShowNetworkUnreachable();
            }
            return;
        }
        // The portal value is "credits" when called while dialing and "calls" otherwise.
        Analytics.logEvent("WatchVideo", "portal", (isDialing ? "credits" : "calls"));
        AdManager.getInstance().loadPlace("voip_jifen");
        AdManager.getInstance().loadAd("voip_rewardvideo", new AdLoadListener() {
            @Override
            public void onLoadStart() {
                setBtnText(ResourceUtils.getStringSafely(R.string.reward_ad_loading_msg));
                setEnabled(false);
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                Logger.e("onRewardAdLoadSuccess playing= " + playing);
                // While the wheel is playing the loaded ad is not shown; the button returns to
                // normal so it can be tapped later.
                if (playing) {
                    setBtnText(ResourceUtils.getStringSafely(R.string.reward_video_ad_btn_text));
                    setEnabled(true);
                } else {
                    startShowRewardAd(adObject);
                }
            }

            @Override
            public void onLoadError(int i) {
                Logger.e("onLoadError");
                setEnabled(true);
                setBtnText(ResourceUtils.getStringSafely(R.string.retry));
            }
        });
    }

    private void startShowRewardAd(final AdObject adObject) {
        // The button is reset before showing; if the ad is not available nothing else happens and
        // it stays enabled.
        setBtnText(ResourceUtils.getStringSafely(R.string.reward_video_ad_btn_text));
        setEnabled(true);
        if (adObject.isAdAvailable()) {
            adObject.setAdOnRewardedCallback(new RewardedAdListener() {
                @Override
                public void onRewardedVideoAdOpened() {
                    Logger.e("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardVideoStarted() {
                    Logger.e("onRewardVideoStarted");
                    rewardScore = 0;
                    if (onRewardListener != null) {
                        onRewardListener.onRewardVideoStart();
                    }

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Logger.e("onRewardedVideoAdClosed");
                    // Shows loading and disables before preloading the next ad, because the
                    // callbacks in loadRewardAd only update the button on success or error.
                    setBtnText(ResourceUtils.getStringSafely(R.string.reward_ad_loading_msg));
                    setEnabled(false);
                    loadRewardAd();
                    // rewardScore still being 0 here means no nonzero reward was set after the
                    // video started.
                    if (rewardScore == 0 && onRewardListener != null) { // 播放未完成退出
                        onRewardListener.onShowRewardNotComplete();
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Logger.e("onRewarded");
                    // Picks one of three amounts around the configured seconds with equal chance:
                    // for 10 the choices are 5, 10 or 15; for 7 they are 4, 7 or 10, since integer
                    // halving rounds the lower one up. A configured 0 gives 0 and no dialog.
                    int rewardSeconds = AppSettings.getRewardSeconds();
                    int[] array = new int[]{
                            rewardSeconds - rewardSeconds / 2,
                            rewardSeconds,
                            rewardSeconds + rewardSeconds / 2
                    };
                    int rewardSeconds2 = array[new Random().nextInt(array.length)];
                    Logger.e("onRewarded! currency: " + rewardItem.getType()
                            + "  amount: " + rewardItem.getAmount() + " reward = " + rewardSeconds2);
                    rewardScore = rewardSeconds2;
                    if (rewardScore != 0 && onRewardListener != null) { // 完成有效播放
                        onRewardListener.onShowGetRewardCreditsDialog(rewardScore);
                    }
                }
            });

            boolean adShowSuccess = false;
            try {
                // findFragment throws when this view is not hosted in a fragment; any exception
                // counts as a failed show.
                adShowSuccess = adObject.showAd(FragmentManager.findFragment(RewardVideoItemView.this));
            } catch (Exception e) {
                adShowSuccess = false;
            }
            if (adShowSuccess && (adObject.isFacebook()
                    || ( adObject.isAdmob() && TextUtils.equals(adObject.getAdFormatType(), "int") )
                    || ( adObject.isAdmob() && TextUtils.equals(adObject.getAdFormatType(), "adv_nav") ) )) {
                // facebook fullscreen video or admob interstitial: reward right after the ad is shown
                int rewardSeconds = AppSettings.getRewardSeconds();
                // Same three-way random pick as in onRewarded.
                int[] array = new int[]{
                        rewardSeconds - rewardSeconds / 2,
                        rewardSeconds,
                        rewardSeconds + rewardSeconds / 2
                };
                int rewardSeconds2 = array[new Random().nextInt(array.length)];
                Logger.e("onRewarded! currency: US reward = " + rewardSeconds2);
                rewardScore = rewardSeconds2;
                if (rewardScore != 0 && onRewardListener != null) { // 完成有效播放
                    onRewardListener.onShowGetRewardCreditsDialog(rewardScore);
                }
            }
        }
    }
    //==============ReWardVideoStuff=================================

    public interface OnRewardListener {
        /**
         * Called from onRewardVideoStarted, after rewardScore has been reset to 0.
         */
        void onRewardVideoStart();

        void onShowNetworkUnreachable();

        void onShowRewardNotComplete();

        /**
         * creditsCount is the randomly picked reward amount; this is called only when it is
         * nonzero.
         */
        void onShowGetRewardCreditsDialog(int creditsCount);
    }
}
