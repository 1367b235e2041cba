package com.free.base.view.likebutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.free.base.R;

import app.like.button.LikeClickListener;
import app.like.button.LikeDrawableUtils;
import app.like.button.LikeIconSpec;
import app.like.button.LikeStateListener;

/**
 * A like (star, heart or thumb) button: a tap toggles the liked state, swaps the icon and, on
 * like, plays a burst of a ring and dots around it. Listeners hear every toggle made by a tap.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final ImageView iconView;
    private final CircleView circleView;
    private final DotsView dotsView;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private int iconSize;
    private boolean liked;
    private boolean likeEnabled;
    private LikeStateListener likeListener;
    private LikeClickListener clickListener;
    private AnimatorSet animatorSet;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotsView = new DotsView(context);
        circleView = new CircleView(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LikeButton, defStyleAttr, 0);
        iconSize = a.getDimensionPixelSize(R.styleable.LikeButton_icon_size,
                (int) LikeDrawableUtils.dpToPx(context, 24));
        IconType iconType = IconType.values()[a.getInt(R.styleable.LikeButton_icon_type, IconType.Star.ordinal())];
        likeDrawable = a.getDrawable(R.styleable.LikeButton_like_drawable);
        unlikeDrawable = a.getDrawable(R.styleable.LikeButton_unlike_drawable);
        likeEnabled = a.getBoolean(R.styleable.LikeButton_is_enabled, true);
        boolean initiallyLiked = a.getBoolean(R.styleable.LikeButton_liked, false);
        a.recycle();

        if (likeDrawable == null || unlikeDrawable == null) {
            for (LikeIconSpec spec : LikeDrawableUtils.createIconSpecs()) {
                if (spec.getIconType() == iconType) {
                    if (likeDrawable == null) {
                        likeDrawable = ContextCompat.getDrawable(context, spec.getOnResId());
                    }
                    if (unlikeDrawable == null) {
                        unlikeDrawable = ContextCompat.getDrawable(context, spec.getOffResId());
                    }
                }
            }
        }
        circleView.setStartColor(ContextCompat.getColor(context, R.color.like_circle_start));
        circleView.setEndColor(ContextCompat.getColor(context, R.color.like_circle_end));
        dotsView.setColors(ContextCompat.getColor(context, R.color.like_dots_primary),
                ContextCompat.getColor(context, R.color.like_dots_secondary));

        addView(dotsView, new LayoutParams(iconSize * 5 / 2, iconSize * 5 / 2, Gravity.CENTER));
        addView(circleView, new LayoutParams(iconSize * 7 / 5, iconSize * 7 / 5, Gravity.CENTER));
        addView(iconView, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        setLiked(initiallyLiked);
        setOnClickListener(this);
    }

    public void setOnLikeListener(LikeStateListener listener) {
        this.likeListener = listener;
    }

    public void setLikeClickListener(LikeClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Sets the state without animation or callbacks (e.g. from the stored data).
     */
    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        iconView.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        likeEnabled = enabled;
    }

    public void setIcon(IconType iconType) {
        for (LikeIconSpec spec : LikeDrawableUtils.createIconSpecs()) {
            if (spec.getIconType() == iconType) {
                likeDrawable = ContextCompat.getDrawable(getContext(), spec.getOnResId());
                unlikeDrawable = ContextCompat.getDrawable(getContext(), spec.getOffResId());
                setLiked(liked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!likeEnabled) {
            return;
        }
        if (clickListener != null) {
            clickListener.onIconClicked(this);
        }
        setLiked(!liked);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (liked) {
            playLikeAnimation();
            if (likeListener != null) {
                likeListener.onLiked(this);
            }
        } else {
            iconView.animate().cancel();
            iconView.setScaleX(1f);
            iconView.setScaleY(1f);
            circleView.setInnerCircleRadiusProgress(0f);
            circleView.setOuterCircleRadiusProgress(0f);
            dotsView.setCurrentProgress(0f);
            if (likeListener != null) {
                likeListener.onUnliked(this);
            }
        }
    }

    private void playLikeAnimation() {
        iconView.setScaleX(0.2f);
        iconView.setScaleY(0.2f);
        ObjectAnimator outer = ObjectAnimator.ofFloat(circleView, "outerCircleRadiusProgress", 0.1f, 1f);
        outer.setDuration(250);
        ObjectAnimator inner = ObjectAnimator.ofFloat(circleView, "innerCircleRadiusProgress", 0.1f, 1f);
        inner.setDuration(200);
        inner.setStartDelay(200);
        ValueAnimator iconScale = ValueAnimator.ofFloat(0.2f, 1f);
        iconScale.setDuration(350);
        iconScale.setStartDelay(250);
        iconScale.setInterpolator(new OvershootInterpolator(4));
        iconScale.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            iconView.setScaleX(scale);
            iconView.setScaleY(scale);
        });
        ObjectAnimator dots = ObjectAnimator.ofFloat(dotsView, "currentProgress", 0f, 1f);
        dots.setDuration(900);
        dots.setStartDelay(50);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(outer, inner, iconScale, dots);
        animatorSet.start();
    }
}
