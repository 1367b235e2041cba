/*
 * A FrameLayout that can hold an ad object and the loader that produced it, and releases both when
 * the view leaves the window. Each of the three constructors funnels into setupViews, which only
 * keeps the context. The public sizeMode, styleMode and placementId fields start at 0, 0 and
 * "vpn_shouye2" and can be set by the code that creates the view.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.free.ads.bean.AdObject;

import app.ads.AdSourceLoader;

public class BigCtaNativeAdView extends FrameLayout {

    private Context context;
    private AdObject adObject;
    private AdSourceLoader adHelper;

    public int sizeMode = 0;
    public int styleMode = 0;
    public String placementId = "vpn_shouye2";


    public BigCtaNativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public BigCtaNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public BigCtaNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases the ad, so a view that is detached and then re-attached holds
        // no live ad afterwards.
        destroyAd();
    }

    /**
     * Each reference is null-checked on its own, so destroy is safe to call when neither, one or
     * both have been set.
     */
    private void destroyAd() {
        if (adObject != null) {
            adObject.destroy();
        }
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    private void setupViews(Context context) {
        this.context = context;
    }
}
