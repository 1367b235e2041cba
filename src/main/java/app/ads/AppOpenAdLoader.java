/*
 * Loads and shows Google Mobile Ads app-open ads for two places, holding at most one loaded ad in
 * appOpenAd. loadAd serves voip_open by walking its enabled admob sources in order with a bounded
 * retry. loadStartupAd serves voip_qidong2 with a single attempt at an index that AdManager
 * persists between launches and moves by the last result. The constructor registers for activity
 * lifecycle callbacks, which keep currentActivity for showAd. A loaded ad stays usable for four
 * hours and is dropped once dismissed or failing to show; isShowing, retryCount and sourcePosition
 * are static, so all instances share them.
 */
package app.ads;

import logging.Logger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

import ads.callback.AdLoadListener;
import app.ads.tracker.AdEventTracker;

public class AppOpenAdLoader implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd = null;
    /**
     * Set by loadAd or loadStartupAd before a load starts. loadNextSource and loadWithStartIndex
     * pass whatever this field holds at the moment they are called.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * True from the moment an ad reports it is showing until it is dismissed.
     */
    private static boolean isShowing = false;
    /**
     * Id of the source last requested, used in failure logs and tracking; cleared once a load
     * succeeds.
     */
    private String adPlaceId = "";
    /**
     * Attempts made in the current loadAd walk, counted by loadNextSource.
     */
    private static int retryCount = 0;
    /**
     * Index of the source last tried in the loadAd walk; -1 before the first.
     */
    private static int sourcePosition = -1;
    /**
     * Time of the last successful load in ms; 0 until then.
     */
    private long loadTime = 0;


    /**
     * Registration here starts activity tracking from construction; the shared retry state is also
     * reset.
     */
    public AppOpenAdLoader(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        retryCount = 0;
        sourcePosition = -1;
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Four hours is 14,400,000 ms. An ad loaded 4 h 1 min ago is expired; one loaded 3 h 59 min
     * ago is not.
     */
    private boolean isAdExpired() {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference > (numMilliSecondsPerHour * 4));
    }

    /**
     * Each call counts as one attempt, even when no source is left. It scans from the index after
     * sourcePosition for the next admob source with status on, starts its load and returns true,
     * or returns false when none remain. Example: sources [admob on, other, admob off, admob on]
     * load index 0 first, then index 3, then return false.
     */
    private boolean loadNextSource(List<AdSourcesBean> adSources) {
        retryCount++;
        for (int i = (sourcePosition + 1); i < adSources.size(); ++i) {
            AdSourcesBean adSource = adSources.get(i);
            if (adSource.getAdSourceName().equals("admob") &&
                    AdSourcesBean.AD_STATUS_ON == adSource.getAdStatus()) {
                sourcePosition = i;
                Logger.debug("AppOpenAds load position " + sourcePosition + " id: "
                        + adSource.getAdPlaceID());

                AdRequest request = createAdRequest();
                AppOpenAd.load(application, adSource.getAdPlaceID(), request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                adPlaceId = adSource.getAdPlaceID();
                AdEventTracker.trackLoad(adSource.getAdPlaceID());
                return true;
            }
        }

        return false;
    }

    // Starts at the configured index; afterwards steps back after a successful
    // load and forward after a failed one, clamped to the source list.
    private boolean loadWithStartIndex(AdPlaceBean adPlaceBean) {
        List<AdSourcesBean> adList = adPlaceBean.getAdSources();
        int startIndex = AdManager.getOpenAdLastPos();
        boolean lastStatus = AdManager.getOpenAdLastStatus();
        if (startIndex == -1) {
            startIndex = adPlaceBean.getStart();
        } else {
            if (lastStatus) {
                startIndex--;
            } else {
                startIndex++;
            }
        }
        // Worked numbers: with three sources and start 2, the first launch loads index 2. After a
        // success the next launch uses 1; after a failure, 3 clamps to 2. The list must be
        // non-empty, since an empty one clamps to -1 and get would throw.
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (startIndex >= adList.size()) {
            startIndex = adList.size() - 1;
        }
        // The position is saved before the load result is known; the success or failure status is
        // written later by the callback in loadStartupAd.
        AdManager.setOpenAdLastPos(startIndex);
        AdSourcesBean adSource = adList.get(startIndex);
        // Only the chosen index is tried, and only if it is an admob source. Its status is not
        // checked and no other source is attempted.
        if (adSource.getAdSourceName().equals("admob")) {
            Logger.debug("AppOpenAds load position " + startIndex + " id: "
                    + adSource.getAdPlaceID());

            AdRequest request = createAdRequest();
            AppOpenAd.load(application, adSource.getAdPlaceID(), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            adPlaceId = adSource.getAdPlaceID();
            AdEventTracker.trackLoad(adSource.getAdPlaceID());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns without calling the listener when a fresh ad is already held, unlike loadStartupAd,
     * which reports success in that case.
     */
    public void loadAd(AdLoadListener loadListener) {
        if (isAdAvailable()) {
            return;
        }

        AdPlaceBean adPlaceBean = AdManager.getInstance()
                .findAdPlace("voip_open");
        if (adPlaceBean != null && adPlaceBean.getAdStatus() != AdPlaceBean.AD_STATUS_OFF) {
            // The callback must be assigned before loadNextSource runs, because that method passes
            // this field to AppOpenAd.load.
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    Logger.debug("AppOpenAds load success");
                    AppOpenAdLoader.this.loadTime = (new Date()).getTime();
                    AppOpenAdLoader.this.appOpenAd = ad;

                    AppOpenAdLoader.this.adPlaceId = "";

                    if(loadListener != null) {
                        // Success is reported with null because the ad is kept here, not wrapped
                        // in an AdObject.
                        loadListener.onLoadSuccess(null);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.error("AppOpenAds load " + AppOpenAdLoader.this.adPlaceId
                            + " ,position " + sourcePosition + ", " + "Error Code "
                            + loadAdError.getCode() + ", " + loadAdError.getMessage());

                    Logger.error("AppOpenAds retries " + retryCount);

                    AdEventTracker.trackLoadError(AppOpenAdLoader.this.adPlaceId, loadAdError.getCode());

                    List<AdSourcesBean> adList = adPlaceBean.getAdSources();
                    // Together with the count made by loadNextSource, this allows at most four
                    // load attempts in total, including the first. retryCount is reset only when
                    // loadAd starts a new walk.
                    if (retryCount <= 3 && sourcePosition < adList.size()) {
                        boolean loaded = loadNextSource(adList);
                        if (loaded) {
                            return;
                        }

                        if (loadListener != null) {
                            loadListener.onLoadError(loadAdError.getCode());
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.onLoadError(loadAdError.getCode());
                        }
                    }
                }
            };

            // Each call restarts the walk at the first source and clears the attempt count.
            retryCount = 0;
            sourcePosition = -1;
            boolean loaded = loadNextSource(adPlaceBean.getAdSources());
            if (!loaded && loadListener != null) {
                // No enabled admob source exists, so failure is reported at once with -1.
                AdEventTracker.trackLoadError(adPlaceId, -1);
                loadListener.onLoadError(-1);
            }
        } else {
            Logger.error("No AppOpenAds bean found");
            if (loadListener != null) {
                loadListener.onLoadError(-1);
            }
        }
    }

    /**
     * Makes a single attempt with no retry. The result is written to AdManager's open-ad status so
     * the next launch moves its start index.
     */
    public void loadStartupAd(AdLoadListener adLoadListener) {
        if (isAdAvailable()) {
            // An ad loaded before is ready to show.
            if (adLoadListener != null) {
                adLoadListener.onLoadSuccess(null);
            }
            return;
        }

        AdPlaceBean adPlaceBean = AdManager.getInstance()
                .findAdPlace("voip_qidong2");
        if (adPlaceBean != null && adPlaceBean.getAdStatus() != AdPlaceBean.AD_STATUS_OFF) {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    Logger.debug("AppOpenAds load success");
                    AppOpenAdLoader.this.loadTime = (new Date()).getTime();
                    AppOpenAdLoader.this.appOpenAd = ad;

                    AdManager.setOpenAdLastStatus(true);

                    AppOpenAdLoader.this.adPlaceId = "";

                    if(adLoadListener != null) {
                        adLoadListener.onLoadSuccess(null);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.error("AppOpenAds load " + AppOpenAdLoader.this.adPlaceId
                            + ", " + "Error Code " + loadAdError.getCode() + ", "
                            + loadAdError.getMessage());

                    AdEventTracker.trackLoadError(adPlaceId, loadAdError.getCode());

                    AdManager.setOpenAdLastStatus(false);

                    if (adLoadListener != null) {
                        adLoadListener.onLoadError(loadAdError.getCode());
                    }
                }
            };

            boolean loaded = loadWithStartIndex(adPlaceBean);
            if (!loaded) {
                // A non-admob source at the chosen index counts as a failure, so the next launch
                // steps forward.
                AdManager.setOpenAdLastStatus(false);
                AdEventTracker.trackLoadError(adPlaceId, -1);

                if (adLoadListener != null) {
                    adLoadListener.onLoadError(-1);
                }
            }
        } else {
            Logger.error("No AppOpenAds bean found");
            if (adLoadListener != null) {
                adLoadListener.onLoadError(-1);
            }
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && !isAdExpired();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Started and resumed activities become the one showAd uses; onActivityDestroyed clears it
     * only when it is that same activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    /**
     * When an ad is already showing or none is fresh, this starts a background load; with none
     * fresh the callback hears that the ad failed to show, so its caller goes on.
     */
    public void showAd(FullScreenContentCallback fullScreenContentCallback) {
        if (isShowing || !isAdAvailable()) {
            Logger.error("Can not show ad.");
            loadAd(null);
            if (!isShowing && fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(-1, "No ad ready", "app"));
            }
            return;
        }
        Logger.debug("Will show ad.");
        // The wrapper clears appOpenAd on dismissal or a failed show, so isAdAvailable turns false
        // and a new load is needed. The showed event sets isShowing but is not forwarded to the
        // caller.
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenAdLoader.this.appOpenAd = null;
                isShowing = false;

                if(fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenAdLoader.this.appOpenAd = null;
                if(fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowing = true;
            }
        };
        this.appOpenAd.setFullScreenContentCallback(callback);
        // currentActivity must be non-null here, which requires an activity to have started since
        // construction and not yet been destroyed.
        this.appOpenAd.show(this.currentActivity);
    }

}
