/*
 * A FrameLayout that can hold an ad object and its loader, and destroys both in
 * onDetachedFromWindow. All three constructors go through setupViews, which only stores the
 * context. The public sizeMode, styleMode and placementId fields default to 0, 0 and
 * "vpn_shouye2". Its Handler is created when the view is constructed, so it binds to the looper of
 * the constructing thread.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.free.ads.bean.AdObject;

import app.ads.AdSourceLoader;

public class SmallNativeAdView extends FrameLayout {

    private Context context;
    private AdObject adObject;
    private AdSourceLoader adHelper;
    private Handler handler = new Handler();

    public int sizeMode = 0;
    public int styleMode = 0;
    public String placementId = "vpn_shouye2";

    public SmallNativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public SmallNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public SmallNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Release happens after super.onDetachedFromWindow, at the moment the view leaves the
        // window.
        destroyAd();
    }

    /**
     * The null checks let this run on a view whose ad or loader was never assigned.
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
