package com.free.base.helper.util;

import android.content.Intent;

public final class IntentHelper {

    /**
     * An intent for one of this app's activities, named by class.
     */
    public static Intent createIntent(String className) {
        return new Intent().setClassName(Utils.getApp(), className);
    }
}
