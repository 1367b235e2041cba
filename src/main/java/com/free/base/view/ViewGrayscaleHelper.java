/*
 * Turns a view gray by drawing it through a hardware layer whose paint carries a zero-saturation
 * color matrix; disabling sets the layer type back to none with no paint.
 */
package com.free.base.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 视图图像去饱和度辅助类
 */
public class ViewGrayscaleHelper {

    public static void setGrayscale(View view, boolean enable) {
        Paint paint = null;
        int layerType = View.LAYER_TYPE_NONE;
        if (enable) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            layerType = View.LAYER_TYPE_HARDWARE;
        }
        view.setLayerType(layerType, paint);
    }

}
