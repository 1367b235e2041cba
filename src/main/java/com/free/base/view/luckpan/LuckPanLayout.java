/*
 * Draws a wheel of equal slices inside the padded square of this FrameLayout and spins it to a
 * chosen slice. The constructor builds the slice labels once. rotate starts a ValueAnimator whose
 * updates write the shared rotation angle and invalidate the view. onDraw turns the canvas by that
 * angle, paints the slices and their labels, then paints the pointer without the turn. When a spin
 * ends without being cancelled, the listener gets the index that was asked for, not one read back
 * from the angle.
 */
package com.free.base.view.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.free.base.R;

/**
 * The lucky wheel: a pan of slices, one per item (lp_items, an integer array, drawn as the slice
 * labels), under a fixed pointer at the top. Children (e.g. the start button) are drawn on top and do
 * not turn. Slice 0 starts at the pointer and the slices follow clockwise.
 */
public class LuckPanLayout extends FrameLayout {

    /**
     * Told which slice the wheel stopped on.
     */
    public interface AnimationEndListener {
        void endAnimation(int index);
    }

    /**
     * Whole turns added to every spin. Because the start is below 360 and the final offset is
     * under 360, a spin covers between five and seven turns.
     */
    private static final int TURNS = 6;
    /**
     * Spin length in milliseconds, not counting the start delay.
     */
    private static final long SPIN_DURATION = 4000;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panRect = new RectF();
    private final int[] sliceColors;
    private String[] labels;
    /**
     * Current clockwise turn of the pan in degrees. Only the spin animation writes it, and onDraw
     * reads it.
     */
    private float rotation;
    private ValueAnimator animator;
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout, as a ViewGroup, skips onDraw by default; without this the pan and pointer
        // would never be painted.
        setWillNotDraw(false);
        sliceColors = new int[]{getResources().getColor(R.color.luck_pan_slice_1),
                getResources().getColor(R.color.luck_pan_slice_2)};
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckPanLayout);
        int itemsId = a.getResourceId(R.styleable.LuckPanLayout_lp_items, 0);
        // Used only when lp_items is absent: that many slices with empty labels, 8 by default. A
        // count of 0 leaves no slices, and then rotate and onDraw do nothing.
        int count = a.getInt(R.styleable.LuckPanLayout_lp_item_count, 8);
        a.recycle();
        if (itemsId != 0) {
            int[] items = getResources().getIntArray(itemsId);
            labels = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                labels[i] = String.valueOf(items[i]);
            }
        } else {
            labels = new String[count];
            for (int i = 0; i < count; i++) {
                labels[i] = "";
            }
        }
        textPaint.setColor(getResources().getColor(R.color.luck_pan_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        pointerPaint.setColor(getResources().getColor(R.color.luck_pan_pointer));
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Spins the wheel a few turns, after delayMillis, and stops it with slice index under the
     * pointer; the listener then hears the index.
     */
    public void rotate(final int index, long delayMillis) {
        if (labels.length == 0) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Slice 0's centre sits half a sweep clockwise of the pointer, so turning the pan by 360
        // minus (index + 0.5) sweeps brings slice index under the pointer, and whole turns are
        // added on top. With 8 slices and index 2: sweep is 45, 360 - 112.5 = 247.5, and the
        // target is 2160 + 247.5 = 2407.5 degrees, for index from 0 to count - 1.
        float sweep = 360f / labels.length;
        // The spin starts from the current angle reduced below 360, so the wheel does not jump.
        // The start also stays below the target, so the wheel always turns forward.
        float start = rotation % 360;
        float target = TURNS * 360 + (360 - (index + 0.5f) * sweep);
        animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(SPIN_DURATION);
        animator.setStartDelay(delayMillis);
        // A factor of 2 slows the wheel harder towards the end than the default factor does.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too. This per-spin flag
            // keeps a cancelled spin (replaced by a new rotate, or stopped on detach) from
            // reporting its index.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animationEndListener != null) {
                    animationEndListener.endAnimation(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running spin so it no longer invalidates a detached view; being cancelled, it
        // never calls the listener.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pan is a circle fitting the smaller side of the area inside the padding. A zero or
        // negative size (not laid out yet, or padding larger than the view) draws nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || labels.length == 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        panRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / labels.length;

        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < labels.length; i++) {
            // An odd count would put two slices of one colour side by side; the last one then
            // takes a third shade.
            int color = (labels.length % 2 == 1 && i == labels.length - 1) ? pointerPaint.getColor() : sliceColors[i % 2];
            slicePaint.setColor(color);
            // Angle -90 is the top in canvas terms and angles grow clockwise, so before the pan's
            // turn slice i spans from i to i + 1 sweeps clockwise of the pointer.
            canvas.drawArc(panRect, -90 + i * sweep, sweep, true, slicePaint);
            canvas.save();
            // Turning by the slice's middle angle moves a label drawn straight above the centre,
            // at 0.7 of the radius, to the middle of slice i.
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            canvas.drawText(labels[i], cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
        canvas.restore();

        // The pointer: a small triangle at the top pointing into the pan.
        float half = radius * 0.08f;
        Path pointer = new Path();
        pointer.moveTo(cx - half, cy - radius);
        pointer.lineTo(cx + half, cy - radius);
        pointer.lineTo(cx, cy - radius + half * 2);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
