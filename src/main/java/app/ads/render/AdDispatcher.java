/*
 * Picks a renderer for a loaded native ad by its concrete class and its placement fields, after
 * clearing and showing the target container. AdMob unified ads can get a small, full or big
 * layout, and Facebook native ads a full or big one.
 */
package app.ads.render;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.bean.FbNativeAd;

import app.ads.AdManager;
import ads.callback.ViewClickListener;

public class AdDispatcher {

    /**
     * Branches are tested in order, so the first match wins. An AdMob ad with place id
     * "vpn_shouye2" gets the small layout even if its screen is "full", and one with screen "full"
     * and size "big" gets the full layout. An ad matching no branch, or of another class, leaves
     * the container empty but visible.
     */
    public static void display(AdObject adObject, ViewGroup container, int theme, ViewClickListener listener) {
        AdManager.getInstance().onAdClosed(adObject);
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);

        if (adObject instanceof AdmobUnifiedAdvanceAd) {
            if (TextUtils.equals(adObject.getAdPlaceId(), "vpn_shouye2")) {
                AdmobRenderer.inflateSmallAd((AdmobUnifiedAdvanceAd) adObject, theme, container);
            } else if (TextUtils.equals(adObject.getAdScreen(), "full") || TextUtils.equals(adObject.getAdPlaceId(), "voip_close")
                    || TextUtils.equals(adObject.getAdPlaceId(), "voip_lucky") || TextUtils.equals(adObject.getAdPlaceId(), "voip_jifen")
                    || TextUtils.equals(adObject.getAdPlaceId(), "voip_startpage") || TextUtils.equals(adObject.getAdPlaceId(), "voip_jifen_wheel")
                    || TextUtils.equals(adObject.getAdPlaceId(), "voip_jifen_video")) {
                AdmobRenderer.inflateFullAd((AdmobUnifiedAdvanceAd) adObject, theme, container, listener);
            } else if (TextUtils.equals(adObject.getAdSize(), "big") || TextUtils.equals(adObject.getAdPlaceId(), "voip_win")) {
                AdmobRenderer.inflateBigAd((AdmobUnifiedAdvanceAd) adObject, theme, container);
            }
        } else if (adObject instanceof FbNativeAd) {
            if (TextUtils.equals(adObject.getAdScreen(), "full") || TextUtils.equals(adObject.getAdPlaceId(), "voip_close")) {
                FbNativeAdRenderer.bindFullLayout((FbNativeAd) adObject, theme, container, listener);
            } else if ("big".equals(adObject.getAdSize())) {
                FbNativeAdRenderer.bindBigLayout((FbNativeAd) adObject, theme, container, listener);
            }
        }
    }
}
