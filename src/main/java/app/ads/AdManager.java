/*
 * Singleton that holds the ads configuration and answers load and show requests for ad places
 * against it. The configuration is kept encoded in preferences, seeded from the string given to
 * init on first run or replaced by loadAdsConfigFromServer. getAdsConfig decodes and parses it
 * lazily into adsConfig, which findAdPlace searches by place id. Loads go through AdSourceLoader,
 * ads passed to cacheAd enter an AdCache, and getCachedAd picks from that cache when showing.
 * Click counters, open-ad position and status, and several switches are static helpers over
 * PreferenceHelper, so they persist across launches and every caller shares them.
 */
package app.ads;

import logging.Logger;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.facebook.ads.AdSettings;
import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.FamilyAdsConfig;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.free.ads.config.AdsConfigBean;
import com.free.ads.service.AdsConfigUpdateWorker;
import com.free.base.helper.util.DateUtil;
import com.free.base.helper.util.NetworkUtil;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import ads.callback.AdCloseListener;
import ads.callback.AdLoadListener;
import ads.callback.AdResultListener;
import app.codec.HexXorCodec;
import app.codec.UrlBuilder;
import app.credit.AppSettings;
import app.credit.HttpClientHolder;
import app.http.HttpCallback;
import app.ads.tracker.AdEventTracker;

public class AdManager {

    /**
     * Comma-separated list that init splits and hands to the Mobile Ads request configuration as
     * test device ids, and only when testMode is true.
     */
    public String testDeviceIds = "A28CE1E093F4EE1E1C9ED0C65345EA01,71BBBB569C7F5AA83BD4BBE7ED11FC9B,20DCC670C56D50EEE6FA913E6308EB23,4623BDA1C9AD38A6404B76A7952A741E,205102E34AF44ECAFCA7FC463AD93A41,667011F360E6FCE69ED3819B9B96277C,1D92862D62FC21C4F9E45BFE242F4F6F,D0721E3BC118D4B4A178FED68E5D4BF1,405CA0AD3EFEB5D5CE2F3BD9B2CB2B1F,604926E5698B756F934296FC999C7AB4,5D987C77B9C1DCA311C700D48D09719B,FB6689556DBCA26E80B6494BDD9A2826,D0721E3BC118D4B4A178FED68E5D4BF1,04BB409E552B0D633113574A917AD7B8,100623D647B279CAFD7D4402A139C28A,8BCC1DF6DC41B884238C21EDB85CEACE,706829F502F09C5FC33CD3D7B32C348B,1BCA74E18558B6225AA0A314B385D8ED,934C4A5DA9B06F9AF4CF90EF84F64EB0,F7493B84C8A3C3B5CED14CF80F827B7C,226E85861658A1118A6645C446869455,AB9D48805DF7593C11B5A876157B53A7,FE90AC344DDEBA5920A551A4E859875F,B56215DDC5776563347BE73079AB8420,962CC7FAF8AFE9CDA76FD97137B0EADE,4D50AF465EDBB901A96A837411E0351F";

    /**
     * Comma-separated list split by getTestDeviceIds; addTestDevices registers each entry with
     * Facebook AdSettings when debug mode is on.
     */
    public String audienceDeviceIds = "f1792ba8-f9c7-427f-a9c2-982c675f251d,db173747-590a-4d7b-bd31-c762d8a1526c,43f45ef3-af49-4a43-84a8-75b8c03f5836,1a149091-d6b7-4cf6-b7df-3ff6dbbbb5b8,c1d49773-a142-40bb-b9a8-768254391f6a,cae088ba-1293-4ee6-980e-1346d6a4beaa,c2a110d9-ac55-48e2-a7e9-0d3561f1c416,939aca53-962d-48e1-aaa5-97d0b9185810";

    private static volatile AdManager instance;

    private AdCache adCache;
    private Handler handler;

    /**
     * Stored by init and read back only through getAdInterval; nothing else in this class uses it.
     */
    private int adInterval = 0;
    /**
     * Starts from the ad_color_block_bg resource in the constructor and is overwritten by init
     * with the caller's colour.
     */
    private int blockBgColor;

    private boolean testMode;
    private boolean showingContentAd;

    /**
     * Parsed config: filled lazily by getAdsConfig and replaced by parseAdsConfig. It stays null
     * until a stored value decodes to non-empty JSON.
     */
    private AdsConfigBean adsConfig;
    /**
     * Parsed once from key_product_family_config and then kept; later config changes do not
     * refresh it.
     */
    private FamilyAdsConfig familyAdsConfig;

    /**
     * The first getInstance call builds this. Utils.getApp() must already return the application
     * because a colour resource is read from it, and new Handler() binds to the calling thread's
     * Looper, so that thread needs one.
     */
    private AdManager() {
        adCache = new AdCache();
        handler = new Handler();
        blockBgColor = ContextCompat.getColor(Utils.getApp(), R.color.ad_color_block_bg);
    }

    /**
     * Double-checked lazy creation. The field is volatile, so the unlocked check sees only a
     * fully built instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * familyConfig is the encoded local ads config. An empty value throws on every call, even on
     * later runs when the value would not be stored.
     */
    public void init(boolean testMode, String familyConfig, String audienceUrl,
                     int adInterval, int blockColor) {
        if (TextUtils.isEmpty(familyConfig)) {
            throw new RuntimeException("You should pass all need arguments.");
        }

        this.testMode = testMode;
        this.adInterval = adInterval;
        this.blockBgColor = blockColor;

        // Only the very first run seeds preferences with the local config. Afterwards the flag is
        // false, so a config fetched from the server is not overwritten by the local one on each
        // launch.
        if (PreferenceHelper.getInstance().getBoolean("key_first_init_1", true)) {
            Logger.debug("first run, init ads config");
            saveLocalConfig(familyConfig);
            PreferenceHelper.getInstance().putBoolean("key_first_init_1", false);
        }

        // The audience URL is rewritten on every init, so loadAdsConfigFromServer uses the latest
        // value set.
        setAudienceUrl(audienceUrl);

        // With testMode false the Mobile Ads request configuration is left untouched.
        if (testMode) {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(testDeviceIds.split(",")))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
    }

    /**
     * True only when the place exists, is not off, and at least one of its sources has status on.
     * Unlike isPlaceEnabled it ignores the key_show_ads switch. Example: sources [off, on] return
     * true at the second source.
     */
    public boolean hasAdSourceEnabled(String adPlaceId) {
        AdPlaceBean adPlaceBean = findAdPlace(adPlaceId);
        if (adPlaceBean == null || adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
            return false;
        }
        List<AdSourcesBean> adSources = adPlaceBean.getAdSources();
        if (adSources == null) {
            return false;
        }
        for (AdSourcesBean adSourcesBean : adSources) {
            if (adSourcesBean.getAdStatus() == AdSourcesBean.AD_STATUS_ON) {
                return true;
            }
        }
        return false;
    }

    public boolean isDebugMode() {
        boolean isDebug = PreferenceHelper.getInstance().getBoolean("key_enable_ads_debug_mode");
        return testMode || isDebug;
    }

    public boolean isDebugToast() {
        return PreferenceHelper.getInstance().getBoolean("key_show_debug_toast");
    }

    public void setDebugToast(boolean isDebugToast) {
        PreferenceHelper.getInstance().putBoolean("key_show_debug_toast", isDebugToast);
    }

    /**
     * -1 means no startup open ad has been attempted yet; AppOpenAdLoader.loadWithStartIndex then
     * uses the place's configured start index.
     */
    public static int getOpenAdLastPos() {
        return PreferenceHelper.getInstance().getInt("key_open_ads_last_pos", -1);
    }

    public static void setOpenAdLastPos(int pos) {
        PreferenceHelper.getInstance().putInt("key_open_ads_last_pos", pos);
    }

    /**
     * Whether the last startup open-ad load succeeded. AppOpenAdLoader steps its source index back
     * after true and forward after false.
     */
    public static boolean getOpenAdLastStatus() {
        return PreferenceHelper.getInstance().getBoolean("key_open_ads_last_status", false);
    }

    public static void setOpenAdLastStatus(boolean status) {
        PreferenceHelper.getInstance().putBoolean("key_open_ads_last_status", status);
    }

    public static boolean isFirstInit() {
        return PreferenceHelper.getInstance().getBoolean("key_ads_first_init", true);
    }

    public static void setFirstInit(boolean value) {
        PreferenceHelper.getInstance().putBoolean("key_ads_first_init", value);
    }

    public void setShowingContentAd(boolean showing) {
        Logger.debug("showingContentAd = " + showing);
        showingContentAd = showing;
    }

    /**
     * Marks the stored config as local. It records the parameter name, the install time, the whole
     * days since install (span in units of 86400000 ms, one day), and key_load_ads_from_network as
     * false.
     */
    private void saveInstallInfo(String adParamName) {
        PreferenceHelper.getInstance().putString("key_ad_param_name", adParamName);
        PreferenceHelper.getInstance().putLong("key_load_ads_install_time", getInstallTime());
        PreferenceHelper.getInstance().putLong("key_load_ads_install_days",
                DateUtil.getTimeSpanByNow(getInstallTime(), 86400000));
        PreferenceHelper.getInstance().putBoolean("key_load_ads_from_network", false);
    }

    /**
     * Global switch, true by default. isPlaceEnabled, canShowPlace and isAdCached return false
     * when it is off.
     */
    public static boolean isShowAds() {
        return PreferenceHelper.getInstance().getBoolean("key_show_ads", true);
    }

    public static void setAudienceUrl(String url) {
        PreferenceHelper.getInstance().putString("key_audience_url", url);
    }

    public static void incrementAdClickCount() {
        setAdClickCount(getAdClickCount() + 1);
    }

    /**
     * Per-place counter under key ad_place_<id>; for id voip_win the key is ad_place_voip_win, the
     * same one getPlaceClickCount reads.
     */
    public static void incrementAdPlaceCount(String adPlaceId) {
        int clickCount = PreferenceHelper.getInstance().getInt("ad_place_" + adPlaceId, 0);
        clickCount += 1;
        PreferenceHelper.getInstance().putInt("ad_place_" + adPlaceId, clickCount);
    }

    public static long getLastAdClickTimestamp() {
        return PreferenceHelper.getInstance().getLong("key_last_ad_click_timestamp", 0);
    }

    public static void setLastAdClickTimestamp(long timestamp) {
        PreferenceHelper.getInstance().putLong("key_last_ad_click_timestamp", timestamp);
    }

    public static int getAdClickCount() {
        return PreferenceHelper.getInstance().getInt("key_ad_click_count", 0);
    }

    public static int getPlaceClickCount(String adPlaceId) {
        return PreferenceHelper.getInstance().getInt("ad_place_" + adPlaceId, 0);
    }

    public static void setAdClickCount(int count) {
        PreferenceHelper.getInstance().putInt("key_ad_click_count", count);
    }

    public static int getTodayAdClickCount() {
        int count = PreferenceHelper.getInstance().getInt("key_today_ad_click_count", 0);
        long last = getLastAdClickTimestamp();
        // the daily counter resets once the last click is no longer from today
        if (!DateUtil.isToday(last)) {
            count = 0;
            setTodayAdClickCount(count);
        }
        return count;
    }

    public static void setTodayAdClickCount(int count) {
        Logger.debug("todayAdClickCount = " + count);
        PreferenceHelper.getInstance().putInt("key_today_ad_click_count", count);
    }

    /**
     * Order matters: getTodayAdClickCount runs before the new timestamp is saved. On the first
     * click of a new day it still sees the earlier timestamp, resets the count to 0, and this
     * click makes it 1.
     */
    public static void recordAdClick() {
        // Any failure while counting or starting the forbidden state is logged and swallowed, so a
        // click never throws to the caller.
        try {
            incrementAdClickCount();
            int todayCount = getTodayAdClickCount();
            todayCount++;
            setTodayAdClickCount(todayCount);

            long currentTimestamp = System.currentTimeMillis();
            setLastAdClickTimestamp(currentTimestamp);

            int maxClickCount = AppSettings.getMaxAdClicks();
            Logger.debug("todayAdClickCount = " + todayCount + " maxAdClicks = " + maxClickCount);
            // Exact equality fires once, on the click that first passes the limit. With
            // maxAdClicks 5, the sixth click today requests a forced config update and starts the
            // forbidden state; the seventh and later clicks do not repeat it.
            if (todayCount == maxClickCount + 1) {
                Logger.debug("start forbidden...");
                AdsConfigUpdateWorker.enqueueUpdate(true);
                AppSettings.startForbidden();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the signed audience URL with m=param asynchronously. The listener may be null, and
     * each callback checks for that.
     */
    public static void loadAdsConfigFromServer(AdResultListener resultListener) {
        final String url = UrlBuilder.buildSignedUrl(getAudienceUrl(), "m=param");
        Logger.debug("url = " + url);
        Request request = new Request.Builder().url(url).build();
        Call call = HttpClientHolder.getInstance().getClient().newCall(request);
        call.enqueue(new HttpCallback() {

            @Override
            public void onError(Response response) {
                if(resultListener != null) {
                    resultListener.onFailure();
                }
            }

            @Override
            public void onFailure(Exception error) {
                if(resultListener != null) {
                    resultListener.onFailure();
                }
            }

            @Override
            public void onFinish() {
                // Whenever the base callback invokes onFinish, the listener hears onCancel. This
                // can come in addition to a success or failure report.
                super.onFinish();
                if(resultListener != null) {
                    resultListener.onCancel();
                }
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String value = response.body().string();
                    // The raw encoded body is stored first, with its fetch time, because
                    // parseAdsConfig reads the config back from preferences and not from this
                    // response.
                    PreferenceHelper.getInstance().putString("key_ads_config_encode", value);
                    PreferenceHelper.getInstance().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis());
                    // The decoded JSON here is only logged; parsing happens in parseAdsConfig.
                    String json = HexXorCodec.decodeHex(value);
                    Logger.json(json);

                    AdManager.getInstance().parseAdsConfig();

                    if(resultListener != null) {
                        resultListener.onSuccess();
                    }
                    AdsConfigUpdateWorker.saveLoadState("loadFromServer");
                } catch (Exception e) {
                    // An exception here, such as one from reading the body, becomes onFailure
                    // instead of escaping the callback.
                    e.printStackTrace();
                    if(resultListener != null) {
                        resultListener.onFailure();
                    }
                }
            }
        });
    }

    public static String getAudienceUrl() {
        String url = PreferenceHelper.getInstance().getString("key_audience_url");
        return url;
    }

    /**
     * Unlike getAdsConfig, this re-reads and replaces adsConfig on every call, provided the stored
     * value decodes to non-empty JSON; otherwise the previous config stays. Errors are logged and
     * swallowed.
     */
    public void parseAdsConfig() {
        try {
            String value = PreferenceHelper.getInstance().getString("key_ads_config_encode");
            String json = HexXorCodec.decodeHex(value);
            if(!TextUtils.isEmpty(json)) {
                adsConfig = JSON.parseObject(json, AdsConfigBean.class);
                // The ads config also carries the family list ("family_list").
                PreferenceHelper.getInstance().putString("key_product_family_config", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preloadAllAds() {
        // Runs only with a network connection. Failed cache entries are cleared next, before the
        // config is even checked.
        if (!NetworkUtil.isConnected()) {
            return;
        }
        adCache.removeFailedAds();

        if (getAdsConfig() == null) {
            return;
        }
        List<AdPlaceBean> adList = getAdsConfig().getAds();
        if (adList != null && !adList.isEmpty()) {
            for (AdPlaceBean adPlaceBean : adList) {
                if (adPlaceBean == null || adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
                    continue;
                }
                // voip_jifen_wheel is preloaded whatever its cache mode. Every other enabled place
                // is preloaded only when its cache mode is not CACHE_MODE_NO_CACHE.
                boolean isJifenWheel = TextUtils.equals(adPlaceBean.getAdPlaceID(), "voip_jifen_wheel");
                if (isJifenWheel || adPlaceBean.getCacheMode() != AdPlaceBean.CACHE_MODE_NO_CACHE) {
                    preloadAd(adPlaceBean);
                }
            }

            // These three places then go through loadPlace, which loads each only if it is enabled
            // and has nothing cached. They are skipped entirely when the config has no ads list or
            // an empty one.
            loadPlace("voip_jifen");
            loadPlace("voip_win");
            loadPlace("voip_lucky");
        }
    }

    /**
     * The callback ignores every result, so preloading gives the caller no feedback.
     */
    private void preloadAd(AdPlaceBean adPlaceBean) {
        if (isPlaceLoading(adPlaceBean)) {
            return;
        }
        AdSourceLoader adSourceLoader = new AdSourceLoader(Utils.getApp(), adPlaceBean);
        adSourceLoader.setCallback(new AdLoadListener() {
            @Override
            public void onLoadSuccess(AdObject adObject) {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadError(int errorCode) {
            }
        });
        adSourceLoader.startLoad();
    }

    /**
     * This checks the cache for an available ad, not whether a load is in progress, so a place
     * with a usable cached ad is not preloaded again.
     */
    private boolean isPlaceLoading(AdPlaceBean adPlaceBean) {
        return adCache.hasAvailableAd(adPlaceBean);
    }

    /**
     * Fire-and-forget: does nothing when the place is disabled or already has a cached ad, and
     * swallows exceptions from creating or starting the loader.
     */
    public void loadPlace(String adPlaceId) {
        AdPlaceBean adPlaceBean = findAdPlace(adPlaceId);
        if (isPlaceEnabled(adPlaceBean)) {
            AdObject cacheAd = getInstance().getCachedAd(adPlaceId);
            if (cacheAd == null) {
                try {
                    AdSourceLoader adSourceLoader = new AdSourceLoader(Utils.getApp(), adPlaceBean);
                    adSourceLoader.setCallback(new AdLoadListener() {
                        @Override
                        public void onLoadSuccess(AdObject adObject) {
                            Logger.debug("onLoadSuccess adPlaceId = " + adObject.getAdPlaceId());
                        }

                        @Override
                        public void onLoadStart() {
                        }

                        @Override
                        public void onLoadError(int errorCode) {
                        }
                    });
                    adSourceLoader.startLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With a cached ad the listener is called synchronously with that ad; otherwise the loader is
     * given the listener. The listener must be non-null whenever the place is enabled, since the
     * cached path calls it without a check. Only the disabled path checks for null, and it reports
     * error code -1.
     */
    public void loadAd(String adPlaceId, AdLoadListener adLoadListener) {
        AdPlaceBean adPlaceBean = findAdPlace(adPlaceId);
        if (isPlaceEnabled(adPlaceBean)) {
            AdObject cacheAd = getInstance().getCachedAd(adPlaceId);
            if (cacheAd != null) {
                adLoadListener.onLoadSuccess(cacheAd);
            } else {
                try {
                    AdSourceLoader adSourceLoader = new AdSourceLoader(Utils.getApp(), adPlaceBean);
                    adSourceLoader.setCallback(adLoadListener).startLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (adLoadListener != null) {
            adLoadListener.onLoadError(-1);
        }
    }

    public void resetAdForbidden() {
        AdsConfigUpdateWorker.enqueueUpdate(false);
    }

    public void addAdObserver(Observer observer) {
        adCache.addObserver(observer);
    }

    public void removeAdObserver(Observer observer) {
        adCache.deleteObserver(observer);
    }

    /**
     * Null is ignored. The cache time is stamped just before the ad enters the cache.
     */
    public void cacheAd(AdObject adObject) {
        if (adObject != null) {
            adObject.setCacheTime(System.currentTimeMillis());
            adCache.addAd(adObject);
        }
    }

    /**
     * A closed ad is removed, then the whole preload pass runs again to refill the cache.
     */
    public void onAdClosed(AdObject adObject) {
        adCache.removeAd(adObject);
        preloadAllAds();
    }

    /**
     * Prior modes 0 and 1 both pick through AdCache.pickAd. Any other mode returns null, so such a
     * place never counts as cached in isAdReady, isAdCached or showAd.
     */
    public AdObject getCachedAd(String adPlaceId) {
        AdPlaceBean adPlaceBean = findAdPlace(adPlaceId);
        if (adPlaceBean == null) {
            return null;
        }
        int priorMode = adPlaceBean.getPriorMode();
        if (priorMode == 0) {
            return adCache.pickAd(adPlaceBean);
        } else if (priorMode == 1) {
            return adCache.pickAd(adPlaceBean);
        } else {
            return null;
        }
    }

    /**
     * Looks up the cache directly by place and scene name, without checking config, status or the
     * global switch.
     */
    public AdObject getCachedAdByPlace(String adPlaceId, String sceneName) {
        return adCache.findAd(adPlaceId, sceneName);
    }

    /**
     * Returns true only when a cached ad was shown, with closeListener attached to it. Otherwise a
     * non-null closeListener is closed at once, so the caller's next step still runs, and false is
     * returned. The show event is tracked before the cache lookup, so attempts with no ad are
     * counted too.
     */
    public boolean showAd(Activity activity, String adPlaceId, final AdCloseListener closeListener) {
        if (canShowPlace(adPlaceId)) {
            AdEventTracker.trackShow(adPlaceId);
            AdObject adObject = getInstance().getCachedAd(adPlaceId);
            if (adObject != null) {
                Logger.debug("show cache ads adPlaceId = " + adPlaceId);
                adObject.setAdOnCloseListener(closeListener);
                adObject.showAd(activity);
                return true;
            } else if (closeListener == null) {
                return false;
            }
        } else if (closeListener == null) {
            return false;
        }
        closeListener.onClose();
        return false;
    }

    /**
     * Uses the same gate as showAd, but attaches no close listener and calls nothing when no ad is
     * cached.
     */
    public boolean showAdInFragment(Fragment fragment, String adPlaceId) {
        boolean result = false;
        if (canShowPlace(adPlaceId)) {
            AdEventTracker.trackShow(adPlaceId);
            AdObject adObject = getInstance().getCachedAd(adPlaceId);
            if (adObject != null) {
                Logger.debug("show cache ads adPlaceId = " + adPlaceId);
                result = true;
                adObject.showAd(fragment);
            }
        }
        return result;
    }

    /**
     * Shows the voip_lucky ad and returns its bonus. When nothing is shown it returns 0 and, as in
     * showAd, calls a non-null closeListener right away.
     */
    public int showLuckyAd(Fragment fragment, final AdCloseListener closeListener) {
        if (canShowPlace("voip_lucky")) {
            AdEventTracker.trackShow("voip_lucky");
            AdObject adObject = getInstance().getCachedAd("voip_lucky");
            if (adObject != null) {
                Logger.debug("show cache ads adPlaceId = " + "voip_lucky");
                adObject.setAdOnCloseListener(closeListener);
                adObject.showAd(fragment);
                return adObject.getLuckyBonus();
            } else if (closeListener == null) {
                return 0;
            }
        } else if (closeListener == null) {
            return 0;
        }
        closeListener.onClose();
        return 0;

    }

    /**
     * Gate for loading: the global switch plus the place's own status. Unlike canShowPlace, it
     * does not check VIP, so places still load for VIP users.
     */
    private boolean isPlaceEnabled(AdPlaceBean adPlaceBean) {
        if (!AdManager.isShowAds()) {
            return false;
        }
        if (adPlaceBean == null || adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
            return false;
        }
        return true;
    }

    private boolean canShowPlace(String adPlaceId) {
        if (!AdManager.isShowAds()) {
            return false;
        }
        if (AppSettings.isVip()) {
            return false;
        }
        AdPlaceBean adPlaceBean = getInstance().findAdPlace(adPlaceId);
        if (adPlaceBean == null || adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
            return false;
        }
        return true;
    }

    /**
     * Linear search in config order; the first entry whose id equals adPlaceId wins, so duplicate
     * ids resolve to the earliest one. A null or empty id, a missing config, a missing ads list or
     * no match all give null.
     */
    public AdPlaceBean findAdPlace(String adPlaceId) {
        if (TextUtils.isEmpty(adPlaceId) || getAdsConfig() == null
                || getAdsConfig().getAds() == null) {
            return null;
        }

        List<AdPlaceBean> adList = getAdsConfig().getAds();
        for (AdPlaceBean bean : adList) {
            if (bean == null) {
                continue;
            }
            String adId = bean.getAdPlaceID();
            if (adId != null && adId.equals(adPlaceId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Unlike isAdCached, this ignores the key_show_ads switch and lets exceptions from the cache
     * lookup propagate.
     */
    public boolean isAdReady(String adPlaceId) {
        AdPlaceBean adPlaceBean = getInstance().findAdPlace(adPlaceId);
        return adPlaceBean != null && adPlaceBean.getAdStatus() != AdPlaceBean.AD_STATUS_OFF
                && getInstance().getCachedAd(adPlaceId) != null;
    }

    /**
     * Exceptions from the cache lookup are caught and treated as not cached.
     */
    public boolean isAdCached(String adPlaceId) {
        if (!isShowAds()) {
            return false;
        }
        AdPlaceBean adPlaceBean = getInstance().findAdPlace(adPlaceId);
        if (adPlaceBean == null) {
            return false;
        } else if (adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
            return false;
        }
        try {
            if (getInstance().getCachedAd(adPlaceId) != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cache time -1 marks the stored value as local rather than fetched. adsConfig in memory is
     * not reset, so a config already parsed stays in use until parseAdsConfig runs.
     */
    public void saveLocalConfig(String value) {
        try {
            PreferenceHelper.getInstance().putString("key_ads_config_encode", value);
            PreferenceHelper.getInstance().putLong("key_ads_config_encode_cache_time", -1);
            saveInstallInfo("local_ads_config");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAdInterval() {
        return adInterval;
    }

    /**
     * Parses only while adsConfig is null, so after the first successful parse this returns the
     * same object until parseAdsConfig replaces it. It also stores the decoded JSON under
     * key_product_family_config for getFamilyAdsConfig. A failed decode or parse leaves null, and
     * the next call tries again.
     */
    public AdsConfigBean getAdsConfig() {
        try {
            if (adsConfig == null) {
                String value = PreferenceHelper.getInstance().getString("key_ads_config_encode");
                String json = HexXorCodec.decodeHex(value);
                if(!TextUtils.isEmpty(json)) {
                    adsConfig = JSON.parseObject(json, AdsConfigBean.class);
                    PreferenceHelper.getInstance().putString("key_product_family_config", json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsConfig;
    }

    public int getBlockBgColor() {
        return blockBgColor;
    }

    public long getInstallTime() {
        return UrlBuilder.getInstallTime(Utils.getApp(), Utils.getApp().getPackageName());
    }

    /**
     * Reads the JSON saved by getAdsConfig or parseAdsConfig, so it yields null until one of them
     * has parsed a config. The first non-null result is kept for good.
     */
    public FamilyAdsConfig getFamilyAdsConfig() {
        if (familyAdsConfig == null) {
            try {
                String json = PreferenceHelper.getInstance().getString(
                        "key_product_family_config");
                if (!TextUtils.isEmpty(json)) {
                    familyAdsConfig = JSON.parseObject(json, FamilyAdsConfig.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return familyAdsConfig;
    }

    /**
     * Builds a new mutable list from audienceDeviceIds on every call, so callers may change it
     * freely.
     */
    public List<String> getTestDeviceIds(){
        ArrayList<String> deviceIds = new ArrayList<String>();
        try {
            deviceIds.addAll(Arrays.asList(audienceDeviceIds.split(",")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceIds;
    }

    /**
     * When isDebugMode is false, that is with testMode and the debug preference both off, nothing
     * is registered.
     */
    public void addTestDevices() {
        AdManager adsHelper = AdManager.getInstance();
        if (adsHelper.isDebugMode()) {
            for (String deviceId : getTestDeviceIds()) {
                AdSettings.addTestDevice(deviceId);
            }
        }
    }
}
