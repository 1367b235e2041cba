package com.free.base.helper.util;

import android.app.Application;

/**
 * Holds the application for the static helpers; App.onCreate calls init first.
 */
public final class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
