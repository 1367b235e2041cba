package com.free.base.helper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

public final class BitmapUtil {

    /**
     * Decodes an image resource; a drawable that is not an image (a vector or a shape) is drawn
     * instead.
     */
    public static Bitmap loadBitmap(int resId) {
        // decodeResource returns null for resources that are not bitmap images, which sends them
        // to the drawing fallback.
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
        if (bitmap == null) {
            bitmap = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(Utils.getApp(), resId));
        }
        return bitmap;
    }
}
