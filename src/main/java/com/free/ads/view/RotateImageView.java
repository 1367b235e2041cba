/*
 * Shows its image tilted 5 degrees counterclockwise about the view's centre. It always measures to
 * the screen width less 60 dp by 180 dp, whatever the parent's constraints.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.ScreenUtil;

public class RotateImageView extends AppCompatImageView {

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getTop();
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        canvas.save();
        // right - left and bottom - top are the view's width and height, so the pivot is its
        // centre in local coordinates. save and restore keep the tilt from affecting later
        // drawing.
        canvas.rotate(-5, (right - left) / 2.0f, (bottom - top) / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This replaces the size super.onMeasure set, so the layout params and the drawable's own
        // size are ignored.
        setMeasuredDimension(ScreenUtil.getScreenWidth() - DensityUtils.dpToPx(60), DensityUtils.dpToPx(180));
    }
}
