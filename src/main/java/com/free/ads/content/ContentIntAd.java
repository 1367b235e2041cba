/*
 * Shows a full-screen content ad described by a parcelable bean that arrives in the launching
 * intent. onCreate reads the intent extras, finishes at once if the intent or the bean is missing,
 * fills the views through initViews and only then records the start time that onBackPressed
 * measures against. Tapping the close button finishes the activity, and tapping the ad layout
 * opens the advertised package. onDestroy clears the AdManager's showing-content-ad flag, so the
 * flag is reset whichever path closed the screen.
 */
package com.free.ads.content;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.free.ads.R;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.DateUtil;
import com.free.base.helper.util.Utils;
import com.squareup.picasso.Picasso;

import app.ads.AdManager;
import app.market.InstallTimeUtil;

public class ContentIntAd extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout layoutView;

    ImageView mediaView;
    ImageView iconView;
    TextView titleView, bodyView;

    private ContentAdsBean adBean;
    private long startTime;
    private int appStatus;
    private boolean goHome;

    /**
     * Any exception while binding ends the activity through closeSelf instead of showing a
     * half-filled ad. Examples are a close-button background that is not a GradientDrawable, or a
     * place color string that Color.parseColor rejects.
     */
    private void initViews() {
        try {
            View closeView = findViewById(R.id.ad_native_close);
            closeView.setOnClickListener(this);
            // Only status 0 makes the close button visible; for any other status it keeps the
            // visibility it has in the layout.
            if (appStatus == 0) {
                closeView.setVisibility(View.VISIBLE);
            }

            // The close button's tint comes from the "voip_startpage" ad place, and stays as the
            // layout set it when that place is not found.
            AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace("voip_startpage");
            if (adPlaceBean != null) {
                ((GradientDrawable) closeView.getBackground()).setColor(Color.parseColor(adPlaceBean.getBackGroundColor()));
            }

            mediaView = findViewById(R.id.ad_native_media_view);
            iconView = findViewById(R.id.ad_native_icon);
            Picasso.with(this).load(adBean.getBigImage()).into(mediaView);
            Picasso.with(this).load(adBean.getIcon()).into(iconView);

            titleView = findViewById(R.id.ad_native_title);
            bodyView = findViewById(R.id.ad_native_body);
            titleView.setText(adBean.getTitle());
            bodyView.setText(adBean.getDesc());

            layoutView = findViewById(R.id.ad_native_layout);
            layoutView.setOnClickListener(this);

            TextView tvAppName = findViewById(R.id.ad_native_app_name);
            tvAppName.setText(AppUtils.getAppName());

            ImageView ivAppIcon = findViewById(R.id.ad_native_app_icon);
            ivAppIcon.setImageDrawable(AppUtils.getAppIcon());

        } catch (Exception e) {
            e.printStackTrace();
            closeSelf();
        }
    }

    private void closeSelf() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // back only closes the ad once it has been shown for a short while
        if (DateUtil.getTimeSpanByNow(startTime, 1) > 300) {
            closeSelf();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button and the ad layout register this listener, so every click that is
        // not on the close button comes from the ad body.
        if (view.getId() == R.id.ad_native_close) {
            closeSelf();
        } else {
            InstallTimeUtil.openPackage(Utils.getApp(), adBean.getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_self_content_native_layout);

        Intent intent = getIntent();
        if (intent == null) {
            closeSelf();
            return;
        }

        // A missing status extra defaults to 0, which shows the close button.
        appStatus = intent.getIntExtra("content_app_status_key", 0);
        adBean = intent.getParcelableExtra("content_ads_key");
        if (adBean == null) {
            closeSelf();
            return;
        }

        goHome = intent.getBooleanExtra("content_go_home", false);
        initViews();
        // This is set after initViews, so the back-press delay counts from when the views are
        // bound.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy, on every exit path including the early
        // closes in onCreate.
        AdManager.getInstance().setShowingContentAd(false);
        super.onDestroy();
    }
}
