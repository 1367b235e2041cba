/*
 * Base wrapper around one ad object of SDK type T, holding its placement identifiers, style,
 * timestamps and four caller-supplied listeners. Subclasses implement loading, availability and
 * showing. On SDK events they call the onBase* methods, which record statistics through
 * AdEventTracker, AdStatsReporter and AdManager before forwarding to whichever listener is set,
 * skipping null listeners. setAdItem stores the SDK object and at once calls the subclass's
 * setAdListener, so SDK callbacks are attached whenever the item changes. The checkIfAddAdmobNPA
 * helpers adjust a request builder from the stored consent status before the subclass builds it.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import ads.callback.AdClickListener;
import ads.callback.AdCloseListener;
import ads.callback.AdLoadListener;
import ads.callback.RewardedAdListener;
import com.free.base.helper.util.Utils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;

import logging.Logger;
import app.ads.tracker.AdEventTracker;
import stats.AdStatsReporter;

/**
 * Ad Wrapper
 *
 * 广告包装类
 */
public abstract class AdObject<T> {

    //广告缓存时间
    protected long cacheTime;

    /**
     * Epoch milliseconds. The interstitial and rewarded subclasses stamp startLoadTime when loadAd
     * begins and loadFinishTime in both load callbacks; createTime is only set through its setter.
     */
    protected long createTime;
    protected long startLoadTime;
    protected long loadFinishTime;

    //广告加载失败标记
    public boolean isLoadFailed;

    //广告加权
    protected int weight;

    //幸运值
    protected int luckyBonus;

    //过期时间
    protected final static int EXPIRED_TIME = 3000000;

    //广告样式 4:自动
    protected int adStyle;
    protected String adScreen;
    protected String adSize;      //广告大小

    //广告位ID
    protected String adPlaceId;
    //广告来源
    protected String sourceName;
    //广告ID
    public String adPlacementId;
    //广告格式类型
    public String adFormatType;

    /**
     * Replace this only through setAdItem, so the subclass listener is reattached to the new
     * object.
     */
    protected T adItem;

    //当前对象广告监听
    public AdLoadListener adCallback; //该广告加载回调

    public AdClickListener adClickCallback; //该广告点击回调

    public AdCloseListener adOnCloseListener; //该广告关闭回调

    public RewardedAdListener adOnRewardedCallback; //该广告奖励回调

    /**
     * Called from setAdItem after every assignment, including null, so implementations must
     * tolerate a null adItem.
     */
    protected abstract void setAdListener(); //设置广告内部监听


    /**
     * Both source checks compare sourceName literally, so a null or differently cased name matches
     * neither.
     */
    public boolean isFacebook() {
        return TextUtils.equals(sourceName, "fb");
    }

    public boolean isAdmob() {
        return TextUtils.equals(sourceName, "admob");
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setLuckyBonus(int luckyBonus) {
        this.luckyBonus = luckyBonus;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAdPlacementId(String adPlacementId) {
        this.adPlacementId = adPlacementId;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public void setLoadFinishTime(long loadFinishTime) {
        this.loadFinishTime = loadFinishTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Style 4 is resolved at set time by rotating through styles 1, 2 and 3 with the click count
     * AdManager returns for adPlaceId, so adPlaceId must be set first. For example, a count of 7
     * gives index 7 % 3 = 1 and style 2. Any other value is stored unchanged.
     */
    public void setAdStyle(int adStyle) {
        if (adStyle == 4) { //自动
            int showCount = AdManager.getPlaceClickCount(adPlaceId);
            adStyle = new int[]{1, 2, 3}[showCount % 3];
            Logger.e("adPlaceId = " + adPlaceId + " showCount = " + showCount + " index = " + (showCount % 3) + " finalStyle = " + adStyle);
        }
        this.adStyle = adStyle;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public int getLuckyBonus() {
        return luckyBonus;
    }

    public int getWeight() {
        return weight;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAdPlacementId() {
        return adPlacementId;
    }

    public String getAdFormatType() {
        return adFormatType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public long getLoadFinishTime() {
        return loadFinishTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public String getAdSize() {
        return adSize;
    }


    /**
     * Returns this so that a load can be chained after registering the load listener.
     */
    public AdObject setAdCallback(AdLoadListener adCallback) {
        this.adCallback = adCallback;
        return this;
    }

    public void setAdClickCallback(AdClickListener adClickCallback) {
        this.adClickCallback = adClickCallback;
    }

    public void setAdOnCloseListener(AdCloseListener adOnCloseListener) {
        this.adOnCloseListener = adOnCloseListener;
    }

    public void setAdOnRewardedCallback(RewardedAdListener adOnRewardedCallback) {
        this.adOnRewardedCallback = adOnRewardedCallback;
    }

    /**
     * 设置ad
     */
    public void setAdItem(T item) {
        // The field is stored first because setAdListener reads adItem to attach the SDK
        // callbacks.
        this.adItem = item;
        setAdListener();
    }

    public T getAdItem() {
        return adItem;
    }

    /**
     * 检测广告是否有效
     *
     * @return true有效 ，false无效，广告加载过期或广告未加载
     */
    public abstract boolean isAdAvailable();

    public abstract boolean isLoading();

    /**
     * 加载广告
     */
    public abstract void loadAd();


    /**
     * show ad
     */
    public abstract boolean showAd();

    public abstract boolean showAd(Activity activity);

    public abstract boolean showAd(Fragment fragment);

    /**
     * 解绑
     */
    public abstract void destroy();

    @Override
    public String toString() {
        return "AdObject" +
                "{" +
                ", adPlaceId='" + adPlaceId + '\'' +
                ", adPlacementId='" + adPlacementId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", adFormatType='" + adFormatType + '\'' +
                '}';
    }

    /**
     * A show increments the same AdManager per-place count that a click increments, in addition to
     * the AD_Show tracking event.
     */
    public void reportAdShowEvent() {
        AdManager.incrementAdPlaceCount(adPlaceId);
        AdEventTracker.trackEvent("AD_Show", this);
    }

    public void reportAdLoadSuccessEvent() {
        AdStatsReporter.reportLoadState(this, 1);
    }

    /**
     * The numeric error code goes to AdEventTracker unchanged and to AdStatsReporter as a decimal
     * string, together with load state 2.
     */
    public void reportAdLoadFailedEvent(int errorCode) {
        AdEventTracker.trackLoadError(adPlacementId, errorCode);
        AdStatsReporter.reportLoadFailure(this, 2, String.valueOf(errorCode));
    }

    public void reportAdClickEvent() {
        AdEventTracker.trackEvent("AD_Click", this);
        AdManager.incrementAdPlaceCount(adPlaceId);
    }


    /**
     * Load statistics use state 0 here, 1 on success and 2 on failure; the start state is reported
     * after the listener's onLoadStart.
     */
    public void onBaseAdLoadStart() {
        if (adCallback != null) {
            adCallback.onLoadStart();
        }
        AdStatsReporter.reportLoadState(this, 0);
    }

    /**
     * Statistics are sent before the listener runs, so they are recorded even if onLoadSuccess
     * throws; the listener receives this wrapper, not the SDK object.
     */
    public void onBaseAdLoadSuccess() {
        reportAdLoadSuccessEvent();
        if (adCallback != null) {
            adCallback.onLoadSuccess(this);
        }
    }

    /**
     * Failure statistics likewise go out before the listener's onLoadError.
     */
    public void onBaseAdLoadError(int errorCode) {
        reportAdLoadFailedEvent(errorCode);
        if (adCallback != null) {
            adCallback.onLoadError(errorCode);
        }
    }

    public void onBaseAdClosed() {
        if (adOnCloseListener != null) {
            adOnCloseListener.onClose();
        }
    }

    /**
     * AdManager.recordAdClick runs first, then click tracking and the place count, and the
     * optional click listener last.
     */
    public void onBaseAdClicked() {
        AdManager.recordAdClick();
        reportAdClickEvent();
        if (adClickCallback != null) {
            adClickCallback.onAdClicked();
        }
    }

    /**
     * Reward events are only forwarded; unlike load, click and show events, nothing is reported
     * for them.
     */
    public void onBaseAdOnRewarded(RewardItem rewardItem) {
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewarded(rewardItem);
        }
    }

    public void onBaseAdOnRewardVideoOpened() {
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewardedVideoAdOpened();
        }
    }

    public void onBaseAdOnRewardVideoStarted() {
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewardVideoStarted();
        }
    }

    public void onBaseAdOnRewardVideoClosed() {
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewardedVideoAdClosed();
        }
    }

    /**
     * When the consent status stored for the app is NON_PERSONALIZED, this attaches an extras
     * bundle with npa set to "1" for the AdMob adapter; any other status leaves the builder
     * untouched. It must run before build() for the extra to be part of the request.
     */
    protected void checkIfAddAdmobNPA(AdRequest.Builder adRequest) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(Utils.getApp());
        if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    /**
     * Applies the same consent rule to AdManagerAdRequest builders.
     */
    protected void checkIfAddAdmobNPA(AdManagerAdRequest.Builder adRequest) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(Utils.getApp());
        if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

}
