// Stand-in for Audience Network's NativeAdBase: loads (posted on the main looper) for a
// well-formed placement id "<digits>_<digits>", otherwise onError; with MediaCacheFlag.ALL the
// media counts as downloaded before onAdLoaded. Its assets come from the placement id: advertiser
// "Ad <placement id>", body the placement id, call to action "Open".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    protected NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    protected final List<View> registeredViews = new ArrayList<>();

    /**
     * The context is not kept here; only the placement id is stored.
     */
    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        listener = config.listener;
        final AdError error = Placements.check(placementId);
        Placements.MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, error);
                return;
            }
            loaded = true;
            if (config.mediaCacheFlag == MediaCacheFlag.ALL) {
                listener.onMediaDownloaded(this);
            }
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return placementId;
    }

    /**
     * Always true in this stub, whereas the Audience Network SDK answers from the loaded ad's
     * data.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    /** Stops the views registered for interaction from reporting clicks. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
    }

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;
        private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.NONE;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            this.mediaCacheFlag = flag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener, mediaCacheFlag);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;
        private final MediaCacheFlag mediaCacheFlag;

        NativeLoadAdConfig(NativeAdListener listener, MediaCacheFlag mediaCacheFlag) {
            this.listener = listener;
            this.mediaCacheFlag = mediaCacheFlag;
        }
    }
}
