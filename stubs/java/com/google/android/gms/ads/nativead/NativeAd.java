// Stand-in for Google Mobile Ads' NativeAd: a native ad whose assets come from its unit id
// "ca-app-pub-<publisher>/<unit>": headline "Ad <unit>", body the unit id, advertiser
// "ca-app-pub-<publisher>", call to action "Open", no icon, and a main image of one solid colour
// drawn from the unit id (16:9). NativeAdView reports its impression and clicks to the loader's
// AdListener, on the main looper, until the ad is destroyed.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final AdListener adListener;
    private final NativeAdOptions options;
    private final MediaContent mediaContent;
    private boolean impressionRecorded;
    private boolean destroyed;

    /**
     * Public here; the real NativeAd is abstract and made only by the SDK.
     */
    public NativeAd(String adUnitId, AdListener adListener, NativeAdOptions options) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.options = options;
        final int colour = Color.HSVToColor(new float[]{(adUnitId.hashCode() & 0x7fffffff) % 360, 0.45f, 0.85f});
        this.mediaContent = new MediaContent() {
            @Override
            public float getAspectRatio() {
                return 16f / 9f;
            }

            @Override
            public Drawable getMainImage() {
                return new ColorDrawable(colour);
            }
        };
    }

    public String getHeadline() {
        return "Ad " + adUnitId.substring(adUnitId.indexOf('/') + 1);
    }

    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return adUnitId.substring(0, adUnitId.indexOf('/'));
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public NativeAdOptions getOptions() {
        return options;
    }

    public void destroy() {
        destroyed = true;
    }

    void recordImpression() {
        if (!destroyed && !impressionRecorded) {
            impressionRecorded = true;
            MAIN.post(adListener::onAdImpression);
        }
    }

    void recordClick() {
        if (!destroyed) {
            MAIN.post(adListener::onAdClicked);
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
