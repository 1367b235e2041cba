/*
 * Shows one native ad for a configured ad place inside a fragment. onCreate reads the theme,
 * layout, place id and animation from the arguments, and onCreateView inflates one of two layouts,
 * hides it and calls loadAd. loadAd either reuses an ad from AdManager's cache or starts an
 * AdSourceLoader, and both paths end in showAd, which renders and animates the ad after 300 ms.
 * onResume reloads once the place's interval has passed or after onAdClicked set needRefresh, and
 * onDestroy releases the ad and the loader.
 */
package app.ads.fragment;

import logging.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.bean.FbNativeAd;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.DateUtil;

import app.ads.AdManager;
import app.ads.AdSourceLoader;

import ads.callback.AdClickListener;
import ads.callback.AdLoadListener;

import app.ads.render.AdmobRenderer;
import app.ads.render.FbNativeAdRenderer;

import app.credit.AppSettings;

import app.ads.tracker.AdEventTracker;

public class NativeAdFragment extends Fragment implements AdClickListener {

    /**
     * Public defaults that onCreate overwrites whenever an arguments Bundle is set; a key missing
     * from that Bundle yields 0, or null for the place id.
     */
    public int adTheme = 0;
    public int layoutType = 0;
    public String placeId = "vpn_shouye2";
    public int animationType = 0;

    private AdPlaceBean placeBean;
    private AdObject adObject;
    private AdSourceLoader adLoader;

    private View rootView;
    private FrameLayout adContainer;

    /**
     * Stays 0 until an ad is first rendered, and onResume treats 0 as "never shown" and skips the
     * reload.
     */
    private long lastShownTime;

    /**
     * Set by onAdClicked and cleared in loadAd just before fetching, so one click forces exactly
     * one reload on the next resume.
     */
    private boolean needRefresh;

    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Called from onDestroy to release both the shown ad and any loader still running.
     */
    private void destroyAd() {
        if (adObject != null) {
            adObject.destroy();
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    private void showAd() {
        // The 300 ms delay lets the fragment detach in between, which is why the runnable checks
        // isAdded before touching views.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                try {
                    rootView.setVisibility(View.VISIBLE);

                    AdManager.getInstance().cacheAd(adObject);
                    // Clears the previous ad so a reload replaces it instead of stacking views.
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);
                    // Only these two ad types are rendered; any other type leaves the container
                    // visible but empty.
                    if (adObject instanceof AdmobUnifiedAdvanceAd) {
                        AdmobRenderer.inflateSmallAd((AdmobUnifiedAdvanceAd) adObject, adTheme, adContainer);
                    } else if (adObject instanceof FbNativeAd) {
                        FbNativeAdRenderer.bindBigLayout((FbNativeAd) adObject, adTheme, adContainer, null);
                    }
                    if (isAdded()) {
                        // animationType 0 slides in from the right, and every other value animates
                        // in from below.
                        int animRes = animationType == 0 ? R.anim.fab_slide_in_from_right_acc_dec : R.anim.anim_from_down_in;
                        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
                        adContainer.startAnimation(animation);
                    }
                    // Read by onResume to decide when the ad has been on screen longer than the
                    // refresh interval.
                    lastShownTime = System.currentTimeMillis();

                    // Routes clicks back to onAdClicked so the next onResume reloads.
                    adObject.setAdClickCallback(NativeAdFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A rendering failure hides the whole ad block rather than leaving a partly
                    // drawn one.
                    rootView.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * Falls back to 30 when the place has no configuration. onResume compares this value with
     * DateUtil.getTimeSpanByNow(lastShownTime, 1000).
     */
    private int getRefreshInterval() {
        AdPlaceBean placeBean = AdManager.getInstance().findAdPlace(placeId);
        if (placeBean != null) {
            return placeBean.getInterval();
        }
        return 30;
    }

    /**
     * The Bundle keys here must match the ones onCreate reads back.
     */
    public static NativeAdFragment newInstance(int adTheme, int layoutType, String placeId, int animationType) {
        NativeAdFragment fragment = new NativeAdFragment();
        Bundle args = new Bundle();
        args.putInt("key_ad_theme", adTheme);
        args.putInt("key_layout_type", layoutType);
        args.putString("key_ad_place_id", placeId);
        args.putInt("key_animation_type", animationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adTheme = getArguments().getInt("key_ad_theme");
            layoutType = getArguments().getInt("key_layout_type");
            placeId = getArguments().getString("key_ad_place_id");
            animationType = getArguments().getInt("key_animation_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // Layout 0 is the small layout, whose container is cast to CardView for the configured
        // background color; any other value uses the home layout.
        if (layoutType == 0) {
            v = inflater.inflate(R.layout.ad_fragment_small_native_ad, container, false);
            rootView = v.findViewById(R.id.ad_root_view);
            adContainer = v.findViewById(R.id.ad_native_container);
            adContainer.setVisibility(View.GONE);
            ((CardView) adContainer).setCardBackgroundColor(AdManager.getInstance().getBlockBgColor());
        } else {
            v = inflater.inflate(R.layout.ad_fragment_home_native, container, false);
            rootView = v.findViewById(R.id.ad_root_view);
            adContainer = v.findViewById(R.id.ad_native_container);
            adContainer.setVisibility(View.GONE);

        }

        // Stays hidden until showAd succeeds, so a place that is off, a VIP user or a failed load
        // shows nothing.
        rootView.setVisibility(View.GONE);
        loadAd();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload once the refresh interval has passed or after the ad was clicked.
        long time = DateUtil.getTimeSpanByNow(lastShownTime, 1000);
        // Skips the reload when nothing was shown yet or the span is still within the interval,
        // unless a click set needRefresh; with an interval of 30, a span of 45 reloads, and a span
        // of 20 returns early unless the ad was clicked.
        if ((lastShownTime == 0 || time <= getRefreshInterval()) && !needRefresh) {
            return;
        }

        loadAd();
    }

    @Override
    public void onAdClicked() {
        needRefresh = true;
        Logger.e("SmallNativeAd onAdClicked needRefresh = " + needRefresh);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAd();
    }

    public void loadAd() {
        // The request is tracked before any gate, so it is counted even when loadAd returns early.
        AdEventTracker.trackRequest(placeId);

        placeBean = AdManager.getInstance().findAdPlace(placeId);
        if (!AdManager.isShowAds()) {
            return;
        }

        if (AppSettings.isVip()) {
            return;
        }

        // A place missing from the configuration is treated the same as one switched off.
        if (placeBean == null || placeBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
            return;
        }

        try {
            needRefresh = false;
            // A cached ad is shown at once; only when the cache has none does a new loader start.
            adObject = AdManager.getInstance().getCachedAd(placeId);
            AdManager.getInstance().cacheAd(adObject);
            if (adObject != null) {
                showAd();
            } else {
                // Load start and error are ignored, so on failure the root stays hidden until a
                // later onResume retries.
                adLoader = new AdSourceLoader(getContext(), placeBean).setCallback(new ads.callback.AdLoadListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadSuccess(AdObject obj) {
                        adObject = obj;
                        showAd();
                    }

                    @Override
                    public void onLoadError(int code) {

                    }
                }).startLoad();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
