/*
 * Draws a burst of lineCount spokes around the view's centre and plays it once. startAfterDelay
 * posts startAnimation, which sets animating and runs an AnimatorSet whose listeners write
 * lineLength and starDirection and call invalidate. onDraw reads those fields and draws each spoke
 * through drawSpoke. onSizeChanged supplies the width, height and centre used throughout, so the
 * view must be laid out before the animation starts.
 */
package com.free.base.view.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.free.base.R;

public class FireworksView extends View {
    private Paint paint;

    /** 烟花的高度 */
    private int height;
    /** 烟花的宽度 */
    private int width;
    /** 线条终点的纵坐标 */
    private int lineLength;
    /** 起始点 */
    private int startX, startY;
    /** 结束点 */
    private int endX, endY;
    /** 中间点 */
    private int centerY;
    /** 运行时长 */
    private int duration = 400;
    /** 是否正在运行 */
    boolean animating = false;
    /** 旋转的方向 */
    private int starDirection = 1;
    private int lineCount = 6;
    private int lineWidth = 6;

    public FireworksView(Context context) {
        this(context, null);
    }

    public FireworksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute values override the field defaults; starDirection falls back to 0 here, not to
        // the field's 1, so by default onDraw takes the spoke-drawing branch.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FireworksView);
        lineWidth = typedArray.getInt(R.styleable.FireworksView_paintlineWidth, 6);
        duration = typedArray.getInt(R.styleable.FireworksView_duration, 400);
        lineCount = typedArray.getInt(R.styleable.FireworksView_lineCount, 6);
        starDirection = typedArray.getInt(R.styleable.FireworksView_starDirection, 0);
        typedArray.recycle();
        initPaint();
    }

    /** 开始动画 */
    private void startAnimation() {
        animating = true;
        // Moves each spoke's tip from the centre (height/2) to y = 0, so the spokes grow outward;
        // with height 100 and duration 400, lineLength goes from 50 to 0 over 400 ms.
        ValueAnimator animator = ValueAnimator.ofInt(height >> 1, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineLength = (int) animation.getAnimatedValue();
                invalidate();
                // Once the tip is within 8 px of the edge, starDirection is set to height/2 - 15,
                // e.g. 35 for height 100, just above the 33 that moveAnimator starts from.
                if (lineLength <= 8) starDirection = (height >> 1) - 15;
            }
        });
        animator.setDuration(duration);
        // Counts starDirection down from height/2 - 17 to 0; onDraw only compares this value with
        // 1, and it does not change the spoke geometry.
        ValueAnimator moveAnimator = ValueAnimator.ofInt((height >> 1) - 17, 0);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                starDirection = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        moveAnimator.setDuration(duration);
        // Scale X runs a fixed 400 ms while scale Y follows duration; both enlarge the whole view
        // by 30%.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f);
        scaleXAnimator.setDuration(400);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f);
        scaleYAnimator.setDuration(duration);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        alphaAnimator.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        // moveAnimator and both scale animators start together once the growth animator ends.
        set.play(moveAnimator).after(animator).with(scaleXAnimator).with(scaleYAnimator);
        // The fade starts when moveAnimator ends, so it finishes at 2 × duration + 200 ms, which
        // is 1000 ms with the default 400, and leaves the view at alpha 0.
        set.play(alphaAnimator).after(moveAnimator);
        set.start();
    }

    /** 绘制线条 */
    private void drawSpoke(Canvas canvas) {
        // The assignments inside the call record the spoke's ends: a vertical line at the
        // horizontal centre from centerY up to lineLength, which the canvas rotation in onDraw
        // turns into each direction.
        canvas.drawLine(startX = width >> 1, startY = centerY, endX = width >> 1, endY = (lineLength), paint);
        canvas.drawCircle(startX, startY, lineWidth>>1, paint);
        // Round dots of radius lineWidth/2 cap both ends; the tip dot is shifted down by
        // lineWidth/4, e.g. radius 3 and shift 1 for width 6.
        canvas.drawCircle(endX, endY+(lineWidth>>2), lineWidth>>1, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFF6F6F"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }

    public void startAfterDelay(int msDelay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, msDelay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until startAnimation has set animating.
        if (animating) {
            super.onDraw(canvas);
            if (starDirection == 1) {
                canvas.rotate(-150, width / 2, height / 2);
            } else {
                canvas.save();
                // The first spoke is turned 30° around the centre and each next one a further 60°,
                // so six spokes land at 30°, 90° … 330°; save and restore undo these rotations.
                canvas.rotate(30, width / 2, height / 2);
                for (int i = 0; i < lineCount; i++) {
                    drawSpoke(canvas);
                    canvas.rotate(60, width / 2, height / 2);
                }
                canvas.restore();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        // startAnimation reads height when it begins; a height of 0 gives animator ranges of 0 to
        // 0 and -17 to 0.
        height = getMeasuredHeight();
        lineLength = 0;
        centerY = height >> 1;
    }
}
