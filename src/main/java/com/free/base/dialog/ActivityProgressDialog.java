/*
 * Progress dialog whose dismiss is ignored once the owning activity is finishing. Both
 * constructors cast the context to Activity, so a non-Activity context fails with
 * ClassCastException.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class ActivityProgressDialog extends ProgressDialog {
    private Activity activity;

    public ActivityProgressDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public ActivityProgressDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }
}
