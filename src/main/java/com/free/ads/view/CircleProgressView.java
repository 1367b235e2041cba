/*
 * Draws a circular progress ring that starts at twelve o'clock and sweeps clockwise by progress /
 * maxProgress of a full turn, with either a close icon or centred text inside. setProgress and
 * setShowClose redraw at once, and setProgressNotInUiThread schedules the redraw from another
 * thread. setText and setMaxProgress take effect only at the next draw.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.free.ads.R;
import com.free.base.helper.util.BitmapUtil;
import com.free.base.helper.util.DensityUtils;

public class CircleProgressView extends View {

    private final RectF arcBounds;
    private final Paint paint;
    private int maxProgress = 100;
    private int progress = 0;

    private boolean showClose = false;
    private String text;
    private Context context;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();

    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(233, 233, 233));
        canvas.drawColor(Color.TRANSPARENT);
        // The ring box is inset 3 px and uses the width for both sides, so the circle fills a
        // square as wide as the view.
        arcBounds.left = 3;
        arcBounds.top = 3;
        arcBounds.right = width - 3;
        arcBounds.bottom = width - 3;
        paint.setStrokeWidth(7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        paint.setColor(context.getResources().getColor(R.color.text_disable_bright_color));
        // Float division keeps fractions: progress 25 of 100 gives 0.25, a 90 degree sweep, and 1
        // of 3 gives 120 degrees.
        float factor = progress * 1.0f / maxProgress;
        // A start angle of -90 degrees puts the start of the arc at the top.
        canvas.drawArc(arcBounds, -90, factor * 360, false, paint);
        // The close icon takes precedence over text and is drawn from the top-left corner at its
        // own size.
        if (showClose) {
            canvas.drawBitmap(BitmapUtil.loadBitmap(R.drawable.ad_ic_close), 0, 0, paint);
        } else if (!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(2);
            paint.setTextSize(DensityUtils.spToPx(16));
            float fontWidth = paint.measureText(text, 0, text.length());
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.SANS_SERIF);
            // x centres the measured text width. y puts the baseline half of 14 dp below the
            // middle of the height less 6 px; with height 100 and 14 dp equal to 42 px, that gives
            // 47 + 21 = 68.
            canvas.drawText(text, width / 2.0f - fontWidth / 2.0f, (height - 6) / 2.0f + DensityUtils.dpToPx(14) / 2.0f, paint);
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate may be called from any thread, unlike invalidate in setProgress.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        invalidate();
    }

    /**
     * This setter does not call invalidate, so new text appears only on the next redraw.
     */
    public void setText(String text) {
        this.text = text;
    }
}
