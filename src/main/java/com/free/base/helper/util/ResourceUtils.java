/*
 * Reads string resources through the application context and returns an empty string when the id
 * is not found.
 */
package com.free.base.helper.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * <pre>
 *     desc  : 这个类是把Resource的常用方法封装成一个工具类，方便调用
 * </pre>
 */
public final class ResourceUtils
{
    /**
     * 获取字符串资源，找不到时返回空字符串
     */
    public static String getStringSafely(int resId)
    {
        try
        {
            Context c = Utils.getApp();
            return c.getResources().getString(resId);
        }
        catch (Resources.NotFoundException exception)
        {
            // Only a missing resource is caught; any other runtime error still propagates to the
            // caller.
            return "";
        }
    }
}
