// Stand-in for Audience Network's NativeAd: registerViewForInteraction fills the media and icon
// views with solid colours drawn from the placement id, makes a click on any listed view a click
// on the ad, and logs the impression once the ad's view is attached to a window (events go to the
// load listener on the main looper).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private boolean impressionLogged;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        if (!isAdLoaded()) {
            return;
        }
        unregisterView();
        float hue = (getPlacementId().hashCode() & 0x7fffffff) % 360;
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.HSVToColor(new float[]{hue, 0.45f, 0.85f}));
        }
        if (adIconView != null) {
            adIconView.setBackgroundColor(Color.HSVToColor(new float[]{(hue + 180) % 360, 0.6f, 0.7f}));
        }
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (isAdLoaded()) {
                    Placements.MAIN.post(() -> listener.onAdClicked(this));
                }
            });
            registeredViews.add(clickable);
        }
        if (view.isAttachedToWindow()) {
            logImpression();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void logImpression() {
        if (!impressionLogged && isAdLoaded()) {
            impressionLogged = true;
            Placements.MAIN.post(() -> listener.onLoggingImpression(this));
        }
    }
}
