package com.free.base.helper.util;

import android.os.Environment;

import java.io.File;

public final class ExternalStorage {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
