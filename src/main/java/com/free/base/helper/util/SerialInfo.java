package com.free.base.helper.util;

import android.annotation.SuppressLint;
import android.os.Build;

public final class SerialInfo {

    /**
     * The hardware serial as the platform reports it to apps ("unknown" from Android 8 on).
     */
    @SuppressLint("HardwareIds")
    public static String getSerial() {
        return Build.SERIAL;
    }
}
