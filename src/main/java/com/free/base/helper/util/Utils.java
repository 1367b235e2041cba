package com.free.base.helper.util;

import android.app.Application;

/**
 * Holds the application instance for code that has no Context at hand. The application sets it
 * first thing in its onCreate with {@link #init(Application)}.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
