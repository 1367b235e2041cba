// Stand-in for Google Mobile Ads' MediaContent: a native ad's main media (an image and its aspect
// ratio, width over height).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();
}
