package com.free.base;

import android.app.Application;

/**
 * The application class of the base layer; the app's own Application extends it.
 */
public class BaseApplication extends Application {
}
