/*
 * Renders an AdMob native ad into a caller-supplied container in one of several layouts: big,
 * dialog, small or full-screen. Each inflate method clears the container, inflates a layout, fills
 * it through bindNativeAdView, and for small and full ads sizes or binds media through
 * NativeStyleRenderer. Only then does it swap the finished view into the container. The full
 * variant picks its layout and close control from the ad's style number. For styles 1 and 3 it
 * reads the ad place's settings from AdManager to drive a countdown. Exceptions are printed and
 * swallowed, so a failed render leaves the container empty rather than crashing the caller.
 */
package app.ads.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.ads.R;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.callback.ViewClickListener;

import app.ads.AdManager;

public class AdmobRenderer {
    /**
     * Uses the big layout and leaves the media view at the size the layout gives it. It does no
     * extra media sizing.
     */
    public static void inflateBigAd(AdmobUnifiedAdvanceAd admobUnifiedAdvanceAd, int theme, ViewGroup adContainer) {
        // Clearing before the null check means a null ad, or an ad whose item is null, still
        // removes any previously shown ad.
        adContainer.removeAllViews();
        try {
            if (admobUnifiedAdvanceAd != null && admobUnifiedAdvanceAd.getAdItem() != null) {
                NativeAd unifiedNativeAd = admobUnifiedAdvanceAd.getAdItem();
                LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
                // Passing false for attachToRoot lets the container's layout params apply without
                // adding the view yet. It is added only after binding succeeds.
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_admob_adv_unified_big_layout, adContainer, false);
                bindNativeAdView(unifiedNativeAd, adView, theme);
                // Clearing again just before adding keeps the freshly bound view as the
                // container's only child.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            // A failure anywhere in binding ends here. The container was already emptied, so
            // nothing half-bound is added.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as inflateBigAd, but with the dialog layout and no media sizing.
     */
    public static void inflateDialogAd(AdmobUnifiedAdvanceAd admobUnifiedAdvanceAd, int theme, ViewGroup adContainer) {
        adContainer.removeAllViews();
        try {
            if (admobUnifiedAdvanceAd != null && admobUnifiedAdvanceAd.getAdItem() != null) {
                NativeAd unifiedNativeAd = admobUnifiedAdvanceAd.getAdItem();
                LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_admob_adv_unified_dialog_layout, adContainer, false);
                bindNativeAdView(unifiedNativeAd, adView, theme);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the big and dialog variants, this one sizes the media view to the screen width after
     * binding.
     */
    public static void inflateSmallAd(AdmobUnifiedAdvanceAd admobUnifiedAdvanceAd, int theme, ViewGroup adContainer) {
        adContainer.removeAllViews();
        try {
            if (admobUnifiedAdvanceAd != null && admobUnifiedAdvanceAd.getAdItem() != null) {
                NativeAd unifiedNativeAd = admobUnifiedAdvanceAd.getAdItem();
                LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_admob_adv_unified_small_layout, adContainer, false);
                bindNativeAdView(unifiedNativeAd, adView, theme);
                // Calls bindMedia, which uses a zero margin. The media view is fitted to full
                // screen width, capped at half the screen height.
                NativeStyleRenderer.bindMedia(adView, unifiedNativeAd);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad's style chooses both the layout and how the ad can be dismissed. viewClickListener
     * becomes the close or skip action, immediately for styles 0 and 2 and only after a countdown
     * for styles 1 and 3.
     */
    public static void inflateFullAd(AdmobUnifiedAdvanceAd admobUnifiedAdvanceAd, int theme, ViewGroup adContainer, ViewClickListener viewClickListener) {
        adContainer.removeAllViews();
        try {
            if (admobUnifiedAdvanceAd != null && admobUnifiedAdvanceAd.getAdItem() != null) {
                NativeAd unifiedNativeAd = admobUnifiedAdvanceAd.getAdItem();
                // Only styles 1 and 3 read this bean, for the countdown length and the skip
                // button's size and colour.
                AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace(admobUnifiedAdvanceAd.getAdPlaceId());
                // Style 1 maps to the skip layout, 2 to lucky, 3 to hi, and any other value to
                // normal. For example, a style of 7 falls through to the normal layout.
                int layoutId = R.layout.ad_admob_adv_unified_full_layout_normal; //default style
                if (admobUnifiedAdvanceAd.getAdStyle() == 1) {
                    layoutId = R.layout.ad_admob_adv_unified_full_layout_skip;
                } else if (admobUnifiedAdvanceAd.getAdStyle() == 2) {
                    layoutId = R.layout.ad_admob_adv_unified_full_layout_lucky;
                } else if (admobUnifiedAdvanceAd.getAdStyle() == 3) {
                    layoutId = R.layout.ad_admob_adv_unified_full_layout_hi;
                }
                LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
                NativeAdView adView = (NativeAdView) inflater.inflate(layoutId, adContainer, false);
                bindNativeAdView(unifiedNativeAd, adView, theme);

                // These branches must match the layout choice above. Each binder looks up a view
                // ID that exists in its own layout: the skip text for 1, the circle progress view
                // for 3, and the close button otherwise.
                if (admobUnifiedAdvanceAd.getAdStyle() == 1) {
                    NativeStyleRenderer.bindSkipCountdown(adPlaceBean, adView, viewClickListener);
                } else if (admobUnifiedAdvanceAd.getAdStyle() == 2) {
                    NativeStyleRenderer.bindCloseButtonAlt(adView, viewClickListener);
                } else if (admobUnifiedAdvanceAd.getAdStyle() == 3) {
                    NativeStyleRenderer.bindCircleCountdown(adPlaceBean, adView, viewClickListener);
                } else {
                    NativeStyleRenderer.bindCloseButton(adView, viewClickListener);
                }

                // Style 3 hands the media content straight to the MediaView, scaled to fit inside
                // it. Every other style resizes the MediaView to the content's aspect ratio.
                if (admobUnifiedAdvanceAd.getAdStyle() == 3) {
                    NativeStyleRenderer.bindMediaContent(adView, unifiedNativeAd);
                } else {
                    NativeStyleRenderer.bindMedia(adView, unifiedNativeAd);
                }

                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the layout's views with the NativeAdView, applies theme colours and fills in the
     * ad text. Every layout passed here must contain these IDs with matching view types, or the
     * casts and lookups fail.
     */
    public static void bindNativeAdView(NativeAd nativeAd, NativeAdView adView, int theme) {
        MediaView mediaView = adView.findViewById(R.id.ad_native_media_view);
        // Forces the media view visible in case the layout hides it by default.
        mediaView.setVisibility(View.VISIBLE);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_native_title));
        adView.setBodyView(adView.findViewById(R.id.ad_native_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_native_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_native_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_native_icon_text));

        // Only theme 0 is treated as light. Any other value picks the dark colour set.
        if (theme == 0) { //light theme
            ((TextView) adView.getHeadlineView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_color_title));
            ((TextView) adView.getBodyView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_color_subtitle));
            ((TextView) adView.getAdvertiserView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_color_title));
        } else { //dark theme
            ((TextView) adView.getHeadlineView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_dark_color_title));
            ((TextView) adView.getBodyView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_dark_color_subtitle));
            ((TextView) adView.getAdvertiserView()).setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ad_dark_color_title));
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        TextView advertiserView = (TextView) adView.getAdvertiserView();
        ImageView iconView = (ImageView) adView.getIconView();

        // The icon and the advertiser name share one slot. When an icon exists it is shown and the
        // name is hidden; otherwise the advertiser text is shown in its place.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            advertiserView.setVisibility(View.GONE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
            advertiserView.setVisibility(View.VISIBLE);
            advertiserView.setText(nativeAd.getAdvertiser());
        }

        // Called after all asset views are registered and filled, so the SDK sees the complete
        // view when it takes over the ad.
        adView.setNativeAd(nativeAd);
    }
}
