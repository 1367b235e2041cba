/*
 * Shows short or long toasts from a resource id or from text, and every method passes the
 * application context so callers need no Context of their own.
 */
package com.free.base.helper.util;

import toast.MessageHelper;

public final class ToastUtils
{
    /**
     * 以资源的形式短时间显示Toast
     */
    public static void showShortResId(int text)
    {
        // Despite its name, text is passed on as a string resource id, not as text to show.
        MessageHelper.showShortRes(Utils.getApp(), text);
    }

    /**
     * 以文本的形式短时间显示Toast
     */
    public static void showShortText(CharSequence text)
    {
        MessageHelper.showShortText(Utils.getApp(), text);
    }

    /**
     * 以资源的形式长时间显示Toast
     */
    public static void showLongResId(int text)
    {
        MessageHelper.showLongRes(Utils.getApp(), text);
    }

    /**
     * 以文本的形式长时间显示Toast
     */
    public static void showLongText(CharSequence text)
    {
        MessageHelper.showLongText(Utils.getApp(), text);
    }
}
