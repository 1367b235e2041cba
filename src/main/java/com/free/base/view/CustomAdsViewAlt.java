/*
 * Renders the same cross-promotion card as CustomAdsView: the same layout, color attributes and
 * click behavior. Colors and the from_source value are read in init. setAdsConfig binds icon,
 * title and description, registers the click listener and shows the view. onClick turns the bound
 * config into a store URL, logs a "CrossPromote" event and opens it. Binding must happen before a
 * click can arrive, because the listener is only attached by setAdsConfig.
 */
package com.free.base.view;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.bean.AdsConfig;
import com.squareup.picasso.Picasso;
import app.analytics.Analytics;

public class CustomAdsViewAlt extends FrameLayout implements View.OnClickListener {

    private Context context;
    /**
     * Shared state between setAdsConfig and onClick; onClick reads it without a null check.
     */
    private AdsConfig adsConfig;
    private int backgroundColor;
    private int titleColor;
    private int descColor;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    /**
     * 0 by default; selects the "position" value sent with the analytics event.
     */
    private int fromSource;

    public CustomAdsViewAlt(Context context) {
        super(context);
        init(context, null);
    }

    public CustomAdsViewAlt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomAdsViewAlt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_ads_layout, this);
        // Theme defaults survive only without XML attributes; with them, an unset color becomes
        // opaque white.
        backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        titleColor = ContextCompat.getColor(context, R.color.colorWhite);
        descColor = ContextCompat.getColor(context, R.color.colorWhiteHalf);
        if (attrs != null) {
            // Reuses the CustomAdsView styleable, so both views accept the same XML attributes.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomAdsView);
            backgroundColor = a.getColor(R.styleable.CustomAdsView_cav_background, 0xffffffff);
            titleColor = a.getColor(R.styleable.CustomAdsView_title_color, 0xffffffff);
            descColor = a.getColor(R.styleable.CustomAdsView_desc_color, 0xffffffff);
            fromSource = a.getInt(R.styleable.CustomAdsView_from_source, 0);
            a.recycle();
        }
        setBackgroundColor(backgroundColor);

        iconView = this.findViewById(R.id.ivIcon);
        titleView = findViewById(R.id.tvTitle);
        titleView.setTextColor(titleColor);
        descView = this.findViewById(R.id.tvDesc);
        descView.setTextColor(descColor);
    }

    /**
     * A null config is stored but leaves the views, listener and visibility untouched.
     */
    private void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
        if (adsConfig == null) return;
        // The icon loads asynchronously; title and description are set at once.
        Picasso.with(context).load(adsConfig.getIcon()).into(iconView);
        titleView.setText(adsConfig.getTitle());
        descView.setText(adsConfig.getDesc());

        setOnClickListener(this);
        setVisibility(VISIBLE);
    }



    @Override
    public void onClick(View v) {
        // Starts with the fixed referrer and swaps in the config's referrer only when it is
        // non-empty.
        String url = String.format("https://play.google.com/store/apps/details?id=%s&referrer=25_25", adsConfig.getPackageName());
        String refer = adsConfig.getReferrer();
        if (!TextUtils.isEmpty(adsConfig.getReferrer())){
            url = String.format("https://play.google.com/store/apps/details?id=%s&referrer=%s", adsConfig.getPackageName(), refer);
        }
        Logger.e("invite url = " + url);
        String pos = "CreditTab";
        // 0 maps to "LeftSideBar"; every other value keeps "CreditTab".
        if (fromSource == 0) {
            pos = "LeftSideBar";
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("position", pos);
        Analytics.logEvent("CrossPromote", bundle);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed so the activity can start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
