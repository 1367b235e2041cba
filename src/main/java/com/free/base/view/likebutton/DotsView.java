package com.free.base.view.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots that fly out around a like icon: a ring of big dots and, a little behind them, a ring of
 * small ones. As the progress goes from 0 to 1 they move out to the edge and shrink away.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final float DOTS_ANGLE = 360f / DOTS_COUNT;

    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentProgress;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColors(0xFFFFC107, 0xFFFF5722);
    }

    public void setColors(int primaryColor, int secondaryColor) {
        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentProgress <= 0f || currentProgress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float maxDot = maxRadius / 12f;
        // Big dots lead: they reach the edge by 0.7 and shrink over the last part.
        float bigDistance = maxRadius * Math.min(currentProgress / 0.7f, 1f) * 0.85f;
        float bigSize = currentProgress < 0.7f ? maxDot : maxDot * (1f - currentProgress) / 0.3f;
        // Small dots trail, a little inside and turned half a step.
        float smallDistance = bigDistance * 0.75f;
        float smallSize = bigSize * 0.6f;
        for (int i = 0; i < DOTS_COUNT; i++) {
            double big = Math.toRadians(i * DOTS_ANGLE);
            canvas.drawCircle(cx + (float) (bigDistance * Math.cos(big)), cy + (float) (bigDistance * Math.sin(big)),
                    bigSize, primaryPaint);
            double small = Math.toRadians(i * DOTS_ANGLE + DOTS_ANGLE / 2);
            canvas.drawCircle(cx + (float) (smallDistance * Math.cos(small)), cy + (float) (smallDistance * Math.sin(small)),
                    smallSize, secondaryPaint);
        }
    }
}
