/*
 * Binds a Facebook Audience Network NativeAd into one of three inflated layouts: big, dialog or
 * full. All three methods run the same sequence: empty the container, unregister the ad's earlier
 * views, inflate the layout, put an AdOptionsView in the choice container, colour the texts by
 * theme, call onAdClosed, set up the close control, fill the texts, add the inflated view and
 * register the clickable views. The full variant picks both its layout and its close behaviour
 * from the ad's style. It hands the close control to NativeStyleRenderer instead of sizing it from
 * the placement config.
 */
package app.ads.render;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.free.ads.R;
import com.free.ads.bean.FbNativeAd;
import com.free.ads.config.AdPlaceBean;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.Utils;

import app.ads.AdManager;
import ads.callback.ViewClickListener;

import java.util.ArrayList;

public class FbNativeAdRenderer {

    /**
     * Renders the big layout into a reused container, removing any earlier ad views in it first.
     */
    public static void bindBigLayout(FbNativeAd ad, int theme, ViewGroup container, ViewClickListener listener) {
        container.removeAllViews();
        // Drops any earlier registration of this NativeAd, so the registration at the end binds it
        // to the new views rather than to views that were just removed.
        ad.getAdItem().unregisterView();
        NativeAd nativeAd = ad.getAdItem();
        LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
        // With a non-null root and no attach flag, inflate attaches the layout to the throwaway
        // FrameLayout and returns that FrameLayout. So adView is the wrapper, and the lookups
        // below search inside it.
        View adView = inflater.inflate(R.layout.ad_fb_native_new_big_layout, new FrameLayout(Utils.getApp()));

        NativeAdLayout nativeAdLayout = (NativeAdLayout) adView.findViewById(R.id.fb_native_ad_layout);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_native_choice_container);
        adChoicesContainer.setVisibility(View.VISIBLE);
        // The options view is tied to the NativeAdLayout found in the inflated layout, then placed
        // in the emptied choice container.
        AdOptionsView adOptionsView = new AdOptionsView(Utils.getApp(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        MediaView nativeAdIcon = adView.findViewById(R.id.ad_native_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.ad_native_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.ad_native_media_view);
        TextView nativeAdBody = adView.findViewById(R.id.ad_native_body);
        // Theme 0 selects the light colour pair; any other value, such as 1 or -1, selects the
        // dark pair.
        if (theme == 0) {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_subtitle));
        } else {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_subtitle));
        }

        TextView nativeAdCallToAction = adView.findViewById(R.id.ad_native_call_to_action);
        // Marks the ad as shown while binding; AdDispatcher.display also marks the same ad, so one
        // display calls onAdClosed twice.
        AdManager.getInstance().onAdClosed(ad);
        ImageView close = adView.findViewById(R.id.ad_native_close);
        // The close image forwards clicks only to the caller's listener and is left out of the
        // clickable views registered below.
        close.setOnClickListener(listener);
        // Close button size and colour come from the placement config
        AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace(ad.getAdPlaceId());
        // Without a placement config for this place id, the close button keeps the size,
        // background and position set by the layout.
        if (adPlaceBean != null) {
            // The configured close size is in dp; it is converted to pixels and used for both
            // width and height, so the button stays square.
            int size = DensityUtils.dpToPx(adPlaceBean.getShowCloseSize());
            GradientDrawable gradientDrawable = (GradientDrawable) close.getBackground();
            // The close background must be a GradientDrawable here, and Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse.
            gradientDrawable.setColor(Color.parseColor(adPlaceBean.getBackGroundColor()));
            // Fresh params replace whatever the layout set, pinning the button to the parent's
            // right and end edges with a 2 dp bottom margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(2.0F));
            close.setLayoutParams(layoutParams);
        }

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        // The inflated view goes into the container before registration, because the container
        // itself is the view handed to registerViewForInteraction.
        container.addView(adView);

        // The media view and the icon MediaView are passed separately, and only the five listed
        // views are made clickable for the ad.
        nativeAd.registerViewForInteraction(container, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Runs the same steps as bindBigLayout, differing only in the dialog layout it inflates, so a
     * change to one usually belongs in both.
     */
    public static void bindDialogLayout(FbNativeAd ad, int theme, ViewGroup container, ViewClickListener listener) {
        container.removeAllViews();
        ad.getAdItem().unregisterView();
        NativeAd nativeAd = ad.getAdItem();
        LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
        View adView = inflater.inflate(R.layout.ad_fb_native_dialog_layout, new FrameLayout(Utils.getApp()));

        NativeAdLayout nativeAdLayout = (NativeAdLayout) adView.findViewById(R.id.fb_native_ad_layout);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_native_choice_container);
        adChoicesContainer.setVisibility(View.VISIBLE);
        AdOptionsView adOptionsView = new AdOptionsView(Utils.getApp(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        MediaView nativeAdIcon = adView.findViewById(R.id.ad_native_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.ad_native_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.ad_native_media_view);
        TextView nativeAdBody = adView.findViewById(R.id.ad_native_body);
        if (theme == 0) {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_subtitle));
        } else {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_subtitle));
        }

        TextView nativeAdCallToAction = adView.findViewById(R.id.ad_native_call_to_action);
        AdManager.getInstance().onAdClosed(ad);
        ImageView close = adView.findViewById(R.id.ad_native_close);
        close.setOnClickListener(listener);
        // Close button size and colour come from the placement config
        AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace(ad.getAdPlaceId());
        if (adPlaceBean != null) {
            int size = DensityUtils.dpToPx(adPlaceBean.getShowCloseSize());
            GradientDrawable gradientDrawable = (GradientDrawable) close.getBackground();
            gradientDrawable.setColor(Color.parseColor(adPlaceBean.getBackGroundColor()));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(2.0F));
            close.setLayoutParams(layoutParams);
        }

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        container.addView(adView);

        nativeAd.registerViewForInteraction(container, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Full-screen variant in which the ad style selects the layout and the same value selects the
     * close control, so the two stay paired. Style 1 gives the skip layout, 2 the lucky one and 3
     * the hi one; any other value, such as 0 or 4, gives the normal layout.
     */
    public static void bindFullLayout(FbNativeAd ad, int theme, ViewGroup container, ViewClickListener listener) {
        container.removeAllViews();
        ad.getAdItem().unregisterView();
        NativeAd nativeAd = ad.getAdItem();
        LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
        int style = R.layout.ad_fb_native_new_full_layout_normal;
        if (ad.getAdStyle() == 1) {
            style = R.layout.ad_fb_native_new_full_layout_skip;
        } else if (ad.getAdStyle() == 2) {
            style = R.layout.ad_fb_native_new_full_layout_lucky;
        } else if (ad.getAdStyle() == 3) {
            style = R.layout.ad_fb_native_new_full_layout_hi;
        }
        View adView = inflater.inflate(style, new FrameLayout(Utils.getApp()));

        NativeAdLayout nativeAdLayout = (NativeAdLayout) adView.findViewById(R.id.fb_native_ad_layout);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_native_choice_container);
        adChoicesContainer.setVisibility(View.VISIBLE);
        AdOptionsView adOptionsView = new AdOptionsView(Utils.getApp(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        MediaView nativeAdIcon = adView.findViewById(R.id.ad_native_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.ad_native_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.ad_native_media_view);
        TextView nativeAdBody = adView.findViewById(R.id.ad_native_body);
        if (theme == 0) {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_color_subtitle));
        } else {
            nativeAdTitle.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_title));
            nativeAdBody.setTextColor(Utils.getApp().getResources().getColor(R.color.ad_dark_color_subtitle));
        }

        TextView nativeAdCallToAction = adView.findViewById(R.id.ad_native_call_to_action);
        // Unlike the other two methods, this one does not size or colour the close control from
        // the placement config; NativeStyleRenderer sets it up per style.
        AdManager.getInstance().onAdClosed(ad);

        // The placement config is passed as found, possibly null, and only to the countdown
        // binders of styles 1 and 3. Style 2 and the default bind a close button from the view and
        // listener alone.
        AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace(ad.getAdPlaceId());
        if (ad.getAdStyle() == 1) {
            NativeStyleRenderer.bindSkipCountdown(adPlaceBean, adView, listener);
        } else if (ad.getAdStyle() == 2) {
            NativeStyleRenderer.bindCloseButtonAlt(adView, listener);
        } else if (ad.getAdStyle() == 3) {
            NativeStyleRenderer.bindCircleCountdown(adPlaceBean, adView, listener);
        } else {
            NativeStyleRenderer.bindCloseButton(adView, listener);
        }

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        container.addView(adView);

        // Registration comes last, after the inflated view is in the container, as in the other
        // two methods.
        nativeAd.registerViewForInteraction(container, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
