/*
 * Shows a cached native ad full screen for a placement and ad-place pair passed by start as intent
 * extras. onCreate checks each extra, fetches the cached ad and then its ad place, and routes
 * every missing piece through closeAd, which simply finishes when no ad was loaded. initViews
 * renders the ad through AdDispatcher below a transparent status bar, and the rendered ad's close
 * click calls closeAd. closeAd fires the ad's closed callbacks before finishing, and onDestroy
 * destroys the ad object.
 */
package com.free.ads.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.StatusBarUtils;

import java.util.Random;

import ads.callback.ViewClickListener;
import app.activity.BaseAdActivity;
import app.ads.AdManager;
import app.ads.render.AdDispatcher;

public class NativeIntAd extends BaseAdActivity {

    private AdPlaceBean adPlace;
    private AdObject adObject;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
     * Any launch failure is only printed, so callers get no signal.
     */
    public static void start(Context context, String placeId, String placementId) {
        try {
            Intent intent = new Intent(context, NativeIntAd.class);
            intent.putExtra("ad_place_id", placeId);
            intent.putExtra("ad_placement_id", placementId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        ViewGroup adContainer = findViewById(R.id.ad_native_container);
        // Ads with style 2 skip the container styling and keep the layout's own look.
        if (adObject.getAdStyle() != 2) {
            applyContainerStyle(adContainer);
        }
        StatusBarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
        // Because the status bar is made transparent, the container is padded down by the bar's
        // height so the ad does not draw beneath it.
        adContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        try {
            AdDispatcher.display(adObject, adContainer, 0, new ViewClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void closeAd() {
        // Only the "voip_rewardvideo" place also reports a rewarded-video close, and that callback
        // runs before the general closed callback.
        if (adPlace != null && TextUtils.equals(adPlace.getAdPlaceID(), "voip_rewardvideo")) {
            if (adObject != null) {
                adObject.onBaseAdOnRewardVideoClosed();
            }
        }
        if (adObject != null) {
            adObject.onBaseAdClosed();
        }
        finish();
    }

    private void applyWindowAnimation() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // nextInt(10) % 5 gives 0–4, each with chance 2 in 10. For example, 7 maps to 2, which
        // selects the down-to-up animation, and only 4 reaches the default fade.
        int animType = new Random().nextInt(10) % 5;
        switch (animType) {
            case 0:
                attributes.windowAnimations = R.style.AdSlideInFromLeftAnim;
                break;
            case 1:
                attributes.windowAnimations = R.style.AdSlideInFromRightAnim;
                break;
            case 2:
                attributes.windowAnimations = R.style.AdDownToUpAnim;
                break;
            case 3:
                attributes.windowAnimations = R.style.AdUpToDownAnim;
                break;
            default:
                attributes.windowAnimations = R.style.AdFadeAnim;
                break;
        }
        getWindow().setAttributes(attributes);
    }


    @Override
    public void onBackPressed() {
        // Back is ignored unless the ad place allows it with isBack equal to 1. When adPlace is
        // null, as after an early close, back does nothing.
        if (adPlace != null && adPlace.getIsBack() == 1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTransparentStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_native_container_layout);
        applyWindowAnimation();

        if (getIntent() == null) {
            closeAd();
            return;
        }

        String placement = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placement)) {
            closeAd();
            return;
        }

        String adPlaceId = getIntent().getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(adPlaceId)) {
            closeAd();
            return;
        }
        // The ad place is looked up by the cached ad's own place id, not by the id passed in the
        // intent.
        adObject = AdManager.getInstance().getCachedAdByPlace(placement, adPlaceId);
        if (adObject == null) {
            closeAd();
            return;
        }
        adPlace = AdManager.getInstance().findAdPlace(adObject.getAdPlaceId());
        if (adPlace == null) {
            closeAd();
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad object is null when onCreate closed before fetching it, and the check covers that
        // case.
        if (adObject != null) {
            adObject.destroy();
        }
    }
}
