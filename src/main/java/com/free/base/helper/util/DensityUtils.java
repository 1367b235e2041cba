/*
 * Converts dp and sp sizes to whole pixels using the application context's display metrics,
 * rounding to the nearest pixel.
 */
package com.free.base.helper.util;

import android.content.Context;

/**
 * <pre>
 *     desc  : 手机dp与px单位之间转换的相关方法。
 *     dp与px换算公式： px = dp * (dpi / 160)
 * </pre>
 *
 */
public final class DensityUtils
{
    /**
     * dp转px
     */
    public static int dpToPx(float dpValue)
    {
        Context c = Utils.getApp();
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results: 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(float spValue)
    {
        Context c = Utils.getApp();
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
