/*
 * Lays out and animates parts of a native ad view that AdmobRenderer has already inflated and
 * bound. The media helpers fit the MediaView to the ad's aspect ratio within the screen width,
 * capped at half the screen height. When the ad has no media content they fall back to the first
 * image's bitmap size. The countdown helpers run a ValueAnimator from the place's show time down
 * to zero, updating a label or circular progress. Only when the animation ends or is cancelled do
 * they attach the caller's listener, so dismissal becomes possible only after the countdown. The
 * close-button helpers attach the listener immediately.
 */
package app.ads.render;

import logging.Logger;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.ads.R;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.view.CircleProgressView;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.ImageUtils;
import com.free.base.helper.util.ScreenUtil;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.callback.ViewClickListener;

import java.util.List;

public class NativeStyleRenderer {

    /**
     * Shorthand for a full-screen-width media view with no horizontal margin.
     */
    public static void bindMedia(NativeAdView nativeAdView, NativeAd nativeAd) {
        bindMediaSized(nativeAdView, nativeAd, 0);
    }

    /**
     * horizontalMargin is in dp and is subtracted from the screen width before fitting. Both
     * branches keep the media's aspect ratio while clamping the height.
     */
    public static void bindMediaSized(NativeAdView nativeAdView, NativeAd nativeAd, int horizontalMargin) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_native_media_view);
        ViewGroup.LayoutParams linearParams = mediaView.getLayoutParams();

        MediaContent mediaContent = nativeAd.getMediaContent();
        // The cap is half the screen height. On a 1920px-tall screen, media is never taller than
        // 960px.
        int maxImageHeight = ScreenUtil.getScreenHeight() / 2;
        if (mediaContent != null) {
            float ratio = mediaContent.getAspectRatio();
            // A non-positive ratio would divide by zero or invert the size. The method returns
            // without touching the layout params, so the layout's own size stays.
            if (ratio <= 0) {
                return;
            }
            // The dp margin is converted to pixels so it can be subtracted from the pixel screen
            // width.
            int mediaWidth = ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(horizontalMargin);
            int mediaHeight = (int) (mediaWidth / ratio);
            // Example on a 1080x1920 screen with margin 0. A ratio of 1.91 gives 1080x565, well
            // under the 960 cap. A ratio of 0.5 gives a height of 2160, so the height is capped at
            // 960 and the width recomputed as 480.
            if (mediaHeight > maxImageHeight) {
                mediaHeight = maxImageHeight;
                mediaWidth = (int) (mediaHeight * ratio);
            }
            Logger.debug("AdStyle has mediacontent " +
                    "screenWidth = " + ScreenUtil.getScreenWidth() +
                    "\nhorizontalMargin = " + DensityUtils.dpToPx(horizontalMargin) +
                    "\nmediaWidth = " + mediaWidth +
                    " mediaHeight = " + mediaHeight +
                    "\nratio = " + ratio);
            linearParams.width = mediaWidth;
            linearParams.height = mediaHeight;
        } else {
            // Without media content, the size comes from the first image's drawable, converted to
            // a bitmap to read its pixel size. With no images, the params are left as they were.
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                Drawable drawable = images.get(0).getDrawable();
                Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                int bitmapHeight = bitmap.getHeight();
                int bitmapWidth = bitmap.getWidth();
                // Multiplying by 1.0 forces floating-point division. A 1200x628 bitmap yields
                // about 1.91 rather than the integer 1.
                double ratio = bitmapWidth * 1.0 / bitmapHeight;
                int imageWidth = ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(horizontalMargin);
                int imageHeight = (int) (imageWidth / ratio);
                if (imageHeight > maxImageHeight) {
                    imageHeight = maxImageHeight;
                    imageWidth = (int) (imageHeight * ratio);
                }
                Logger.debug("AdStyle No mediacontent " +
                        " screenWidth = " + ScreenUtil.getScreenWidth() +
                        "\nbitmapWidth = " + bitmapWidth +
                        " bitmapHeight = " + bitmapHeight +
                        "\nratio = " + ratio +
                        "\nimageWidth = " + imageWidth +
                        "\nimageHeight = " + imageHeight);
                linearParams.width = imageWidth;
                linearParams.height = imageHeight;
            }
        }
        // Reapplying the params is needed for the new width and height to take effect on the view.
        mediaView.setLayoutParams(linearParams);
    }

    /**
     * Attaches the media content directly and scales images to fit inside the view without
     * cropping. It leaves the MediaView's layout size unchanged.
     */
    public static void bindMediaContent(NativeAdView nativeAdView, NativeAd nativeAd) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_native_media_view);

        MediaContent mediaContent = nativeAd.getMediaContent();

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }
    }

    /**
     * Makes the close button dismiss the ad immediately, with no countdown.
     */
    public static void bindCloseButton(View view, ViewClickListener viewClickListener) {
        View buttonClose = view.findViewById(R.id.ad_native_close);
        buttonClose.setOnClickListener(viewClickListener);
    }

    /**
     * Attaches the listener to the same close button ID. It is used for style 2 layouts.
     */
    public static void bindCloseButtonAlt(View view, ViewClickListener viewClickListener) {
        View buttonClose = view.findViewById(R.id.ad_native_close);
        buttonClose.setOnClickListener(viewClickListener);
    }

    /**
     * Shows a circular countdown over the ad place's show time. Before it finishes, tapping only
     * logs. When it ends or is cancelled, the view switches to a close state and tapping triggers
     * viewClickListener.
     */
    public static void bindCircleCountdown(AdPlaceBean adPlaceBean, View rootView, ViewClickListener viewClickListener) {
        final CircleProgressView circleProgressView = rootView.findViewById(R.id.ad_native_circle_progress_view);
        // Show time is in seconds and converted to milliseconds. For example, 5 gives an animation
        // from 5000 to 0 over 5000 ms, with max progress 5000.
        int timeMills = adPlaceBean.getShowTime() * 1000;
        ValueAnimator mAnimator = ObjectAnimator.ofInt(timeMills, 0);
        mAnimator.setDuration(timeMills);
        circleProgressView.setMaxProgress(timeMills);
        // This placeholder listener keeps taps from dismissing the ad until the countdown
        // completes.
        circleProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("click skip btn...");
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end and on cancel alike, the close icon is shown and the real listener
                // installed, so the ad can always be dismissed afterwards.
                circleProgressView.setShowClose(true);
                circleProgressView.setOnClickListener(viewClickListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                circleProgressView.setShowClose(true);
                circleProgressView.setOnClickListener(viewClickListener);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                // Integer division truncates. At progress 4999 the label reads 4, and it reads 0
                // during the final second.
                circleProgressView.setText(String.valueOf(progress / 1000));
                circleProgressView.setProgress(progress);
            }
        });
        mAnimator.start();
    }

    /**
     * Shows a skip label sized and coloured from the ad place. It counts down the show time and
     * only then makes the label trigger viewClickListener.
     */
    public static void bindSkipCountdown(AdPlaceBean adPlaceBean, View rootView, ViewClickListener viewClickListener) {
        final TextView btnSkip = rootView.findViewById(R.id.ad_native_skip);
        final FrameLayout mediaViewLayout = rootView.findViewById(R.id.ad_native_media_view_layout);
        // Replaces the media container's params with full width, no side or top margin, and a 16dp
        // bottom margin. This assumes the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.ad_dp16);
        mediaViewLayout.setLayoutParams(params);

        btnSkip.setVisibility(View.VISIBLE);
        // The configured close size, in dp, sets the skip label's pixel height. Its width wraps
        // its text.
        int sizePixel = DensityUtils.dpToPx(adPlaceBean.getShowCloseSize());
        GradientDrawable drawable = (GradientDrawable) btnSkip.getBackground();
        // Assumes the label's background is a GradientDrawable. Color.parseColor throws on a
        // malformed colour string, which ends inside the caller's catch block.
        drawable.setColor(Color.parseColor(adPlaceBean.getBackGroundColor()));
        FrameLayout.LayoutParams btnSkipParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, sizePixel);
        btnSkipParams.topMargin = (int) DensityUtils.dpToPx(2);
        btnSkipParams.gravity = Gravity.END;
        btnSkip.setLayoutParams(btnSkipParams);

        // Same timing as the circle countdown. A show time of 3 counts from 3000 ms to 0.
        int timeMills = adPlaceBean.getShowTime() * 1000;
        ValueAnimator mAnimator = ObjectAnimator.ofInt(timeMills, 0);
        mAnimator.setDuration(timeMills);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("click skip btn...");
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel switch to the final skip text and install the dismiss
                // listener.
                btnSkip.setText(R.string.ad_skip_ads_msg);
                btnSkip.setOnClickListener(viewClickListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                btnSkip.setText(R.string.ad_skip_ads_msg);
                btnSkip.setOnClickListener(viewClickListener);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                // The seconds value is formatted into a string resource, again truncated by
                // integer division.
                btnSkip.setText(Utils.getApp().getString(R.string.ad_skip_ads_count_msg, progress / 1000));
            }
        });
        mAnimator.start();
    }
}
