/*
 * Reads the system memory state through ActivityManager and reports its low-memory flag.
 */
package app.codec;

import android.app.ActivityManager;
import android.content.Context;

import com.free.base.helper.util.Utils;

public class MemoryUtils {
    public static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);

        // Stays null when the ActivityManager service is unavailable, and callers must check for
        // it.
        ActivityManager.MemoryInfo memoryInfo = null;
        if (manager != null) {
            memoryInfo = new ActivityManager.MemoryInfo();

            manager.getMemoryInfo(memoryInfo);
        }

        return memoryInfo;
    }

    public static boolean isLowMemory(){
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();

        if (memoryInfo != null) {
           return memoryInfo.lowMemory;
        }

        // Missing memory info is treated as not low.
        return false;
    }
}
