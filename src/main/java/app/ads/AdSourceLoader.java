/*
 * Loads one ad for a placement by trying its configured sources one after another, in list order,
 * until one succeeds. startLoad hands the source at sourceIndex to loadFromSource, which chooses a
 * loader from the source name and format type. Each loader builds an ad object whose listener
 * routes back to onSourceLoaded or onSourceFailed. A failure advances sourceIndex and calls
 * startLoad again, while a success caches the ad through AdManager and reports it to the listener.
 * The place's loading flag is true while the chain runs and false once it ends either way.
 */
package app.ads;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobIntAd;
import com.free.ads.bean.AdmobRewardAd;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.bean.FbIntAd;
import com.free.ads.bean.FbNativeAd;
import com.free.ads.bean.GameAd;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.free.base.helper.util.DateUtil;

import ads.callback.AdLoadListener;

import java.util.List;

import rates.RatesCallback;

public class AdSourceLoader {

    /**
     * The list is read once at construction, and its order is the fallback order.
     */
    private final List<AdSourcesBean> adSources;
    private Context context;
    private AdLoadListener callback;
    private AdPlaceBean placeBean;
    /**
     * sourceIndex starts at 0, only ever increases, and is never reset, so each loader instance
     * walks its source list once.
     */
    private int sourceIndex;

    /**
     * These fields keep the last created ad of each kind so destroy can release it. A later load
     * of the same kind replaces the reference.
     */
    private FbIntAd fbInterstitialAd;
    private FbNativeAd nativeAd;
    private AdmobIntAd admobInterstitialAd;
    private AdmobRewardAd admobRewardAd;
    private AdmobUnifiedAdvanceAd admobUnifiedAd;

    /**
     * This value is reset on every startLoad, including each fallback, so the load time logged on
     * success covers only the source that succeeded.
     */
    private long loadStartTime;


    public AdSourceLoader(Context context, AdPlaceBean placeBean) {
        this.context = context;
        this.placeBean = placeBean;
        this.adSources = placeBean.getAdSources();
    }

    /**
     * Only the combinations listed here are loaded. Any other name or format skips to the next
     * source via loadNextSource and never reports an error code from this source.
     */
    private void loadFromSource(AdSourcesBean adSource) {
        String adType = adSource.getAdFormatType();
        String adSourceName = adSource.getAdSourceName();
        if (TextUtils.equals(adSourceName, "fb")) {
            if ("nav".equals(adType)) {
                loadFbNative(adSource);
                return;
            } else if ("int".equals(adType)) {
                loadFbInterstitial(adSource);
                return;
            }
        }
        if (TextUtils.equals(adSourceName, "admob")) {
            if ("int".equals(adType)) {
                loadAdmobInterstitial(adSource);
                return;
            } else if ("adv_nav".equals(adType)) {
                loadAdmobUnified(adSource);
                return;
            } else if ("reward".equals(adType)) {
                loadAdmobReward(adSource);
                return;
            } else if ("game".equals(adType)) {
                loadGame(adSource);
                return;
            }
        }
        //加载下一个
        loadNextSource();
    }

    private void loadAdmobInterstitial(AdSourcesBean admobSource) {
        // A source switched off counts as a failure with code -1, so the chain moves on without
        // creating an ad.
        if (admobSource.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
            onSourceFailed(-1);
            return;
        }
        admobInterstitialAd = new AdmobIntAd();
        admobInterstitialAd.setCreateTime(System.currentTimeMillis());
        admobInterstitialAd.setAdPlaceId(placeBean.getAdPlaceID());
        admobInterstitialAd.setAdPlacementId(admobSource.getAdPlaceID());
        admobInterstitialAd.setSourceName(admobSource.getAdSourceName());
        admobInterstitialAd.setWeight(admobSource.getAdWeight());
        admobInterstitialAd.setLuckyBonus(admobSource.getLuckyBonus());
        // The listener routes the ad SDK's result back into the chain, so one source's outcome
        // decides whether the next one is tried.
        admobInterstitialAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });
        admobInterstitialAd.loadAd();
    }

    private void loadAdmobReward(AdSourcesBean source) {
        if (source.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
            onSourceFailed(-1);
            return;
        }

        // Unlike the interstitial loaders, this one sets no create time on the ad.
        admobRewardAd = new AdmobRewardAd();
        admobRewardAd.setAdPlaceId(placeBean.getAdPlaceID());
        admobRewardAd.setAdPlacementId(source.getAdPlaceID());
        admobRewardAd.setWeight(source.getAdWeight());
        admobRewardAd.setLuckyBonus(source.getLuckyBonus());
        admobRewardAd.setAdSize(source.getAdSize());
        admobRewardAd.setAdScreen(source.getAdScreen());
        admobRewardAd.setSourceName(source.getAdSourceName());
        admobRewardAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });
        admobRewardAd.loadAd();
    }

    private void loadAdmobUnified(AdSourcesBean source) {
        if (source.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
            onSourceFailed(-1);
            return;
        }

        admobUnifiedAd = new AdmobUnifiedAdvanceAd();
        admobUnifiedAd.setAdPlaceId(placeBean.getAdPlaceID());
        admobUnifiedAd.setAdPlacementId(source.getAdPlaceID());
        admobUnifiedAd.setWeight(source.getAdWeight());
        admobUnifiedAd.setLuckyBonus(source.getLuckyBonus());
        admobUnifiedAd.setAdSize(source.getAdSize());
        // The style comes from the placement, while size and screen come from the source.
        admobUnifiedAd.setAdStyle(placeBean.getAdStyle());
        admobUnifiedAd.setAdScreen(source.getAdScreen());
        admobUnifiedAd.setSourceName(source.getAdSourceName());
        admobUnifiedAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });
        admobUnifiedAd.loadAd();
    }

    private void loadFbInterstitial(AdSourcesBean source) {
        // When RatesCallback.isEnabled() returns false, this source is treated as failed with -1
        // before its status is even checked.
        if (!RatesCallback.isEnabled()) {
            onSourceFailed(-1);
            return;
        }
        if (source.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
            onSourceFailed(-1);
            return;
        }

        // The SDK ad is built with the source's placement id and then wrapped, so the wrapper owns
        // the SDK object.
        InterstitialAd InterstitialAd = new InterstitialAd(context, source.getAdPlaceID());
        fbInterstitialAd = new FbIntAd();
        fbInterstitialAd.setAdPlaceId(placeBean.getAdPlaceID());
        fbInterstitialAd.setCreateTime(System.currentTimeMillis());
        fbInterstitialAd.setAdItem(InterstitialAd);
        fbInterstitialAd.setWeight(source.getAdWeight());
        fbInterstitialAd.setLuckyBonus(source.getLuckyBonus());
        fbInterstitialAd.setAdPlacementId(source.getAdPlaceID());
        fbInterstitialAd.setSourceName(source.getAdSourceName());
        fbInterstitialAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });
        fbInterstitialAd.loadAd();
    }

    private void loadFbNative(AdSourcesBean source) {
        if (!RatesCallback.isEnabled()) {
            onSourceFailed(-1);
            return;
        }

        if (source.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
            onSourceFailed(-1);
            return;
        }

        NativeAd nativeAdItem = new NativeAd(context, source.getAdPlaceID());
        nativeAd = new FbNativeAd();
        nativeAd.setAdPlaceId(placeBean.getAdPlaceID());
        nativeAd.setAdPlacementId(source.getAdPlaceID());
        nativeAd.setAdItem(nativeAdItem);
        nativeAd.setAdStyle(placeBean.getAdStyle());
        nativeAd.setAdSize(source.getAdSize());
        nativeAd.setAdScreen(source.getAdScreen());
        nativeAd.setWeight(source.getAdWeight());
        nativeAd.setLuckyBonus(source.getLuckyBonus());
        nativeAd.setSourceName(source.getAdSourceName());
        nativeAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });

        // addTestDevices runs right before this native load starts.
        AdManager.getInstance().addTestDevices();
        nativeAd.loadAd();
    }

    /**
     * There is no status check here, and the ad's item is the source's placement id string. The ad
     * is kept only in a local variable.
     */
    private void loadGame(AdSourcesBean source) {
        GameAd gameAd = new GameAd();
        gameAd.setAdPlaceId(placeBean.getAdPlaceID());
        gameAd.setAdFormatType(source.getAdFormatType());
        gameAd.setAdItem(source.getAdPlaceID());
        gameAd.setAdCallback(new AdLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                onSourceLoaded(adObject);
            }

            @Override
            public void onLoadError(int errorCode) {
                onSourceFailed(errorCode);
            }
        });
        gameAd.loadAd();
    }

    private void notifyLoadStart() {
        if (callback != null) {
            callback.onLoadStart();
        }
    }

    /**
     * Only the ads currently held in the fields are destroyed. Fields that were never set are
     * skipped.
     */
    public void destroy() {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (admobInterstitialAd != null) {
            admobInterstitialAd.destroy();
        }
        if (admobRewardAd != null) {
            admobRewardAd.destroy();
        }
        if (admobUnifiedAd != null) {
            admobUnifiedAd.destroy();
        }
    }

    /**
     * An empty or null source list returns null without calling onLoadStart or setting the loading
     * flag. Because this reads adSources.get(sourceIndex), calling it again after the chain has
     * ended would index past the list.
     */
    public AdSourceLoader startLoad() {
        if (adSources == null || adSources.isEmpty()) return null;
        loadStartTime = System.currentTimeMillis();
        // On a fallback this runs again, so the listener's onLoadStart fires once per source
        // tried.
        notifyLoadStart();
        placeBean.setLoading(true);
        loadFromSource(adSources.get(sourceIndex));
        return this;
    }

    /**
     * With three sources, skipping from index 2 makes sourceIndex 3, which equals the size, so
     * loading ends and the listener gets -10000.
     */
    public void loadNextSource() {
        sourceIndex++;
        if (sourceIndex < adSources.size()) {
            startLoad();
        } else {//全部加载完毕
            placeBean.setLoading(false);
            if (callback != null) {
                callback.onLoadError(-10000);
            }
        }
    }

    /**
     * The listener sees only the last source's code. For example, with two sources where the first
     * fails with 3 and the second fails with 2, the listener gets 2.
     */
    public void onSourceFailed(int errorCode) {
        sourceIndex++;
        Logger.e("adPlaceID = " + placeBean.getAdPlaceID() + " 加载失败 errorCode = " + errorCode + "，开始加载下一个广告 position = " + sourceIndex + " adSourceSize = " + adSources.size());
        if (sourceIndex < adSources.size()) {//加载下一个
            startLoad();
        } else {//全部加载完毕
            placeBean.setLoading(false);
            if (callback != null) {
                callback.onLoadError(errorCode);
            }
        }
    }

    public void onSourceLoaded(AdObject adObject) {
        // The loading flag is cleared before caching, so code reacting to the cached ad sees the
        // place as not loading.
        placeBean.setLoading(false);

        AdManager.getInstance().cacheAd(adObject);

        // Any exception from the time calculation or from the listener's onLoadSuccess is printed
        // here and does not leave this method.
        try {
            long loadTime = DateUtil.getTimeSpanByNow(loadStartTime, 1000);
            Logger.i("adPlaceID = " + placeBean.getAdPlaceID() + "加载成功 loadPosition = " + sourceIndex + " loadTime = " + loadTime);
            if (callback != null) {
                callback.onLoadSuccess(adObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The method returns this so calls can be chained. Set the callback before startLoad, or
     * onLoadStart for the first source is missed.
     */
    public AdSourceLoader setCallback(AdLoadListener callback) {
        this.callback = callback;
        return this;
    }
}
