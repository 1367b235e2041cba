/*
 * Base full-screen dialog tied to an Activity. Its show, dismiss and cancel methods do nothing
 * while that activity is finishing, and they swallow any exception, so late calls from callbacks
 * do not crash. Window animations are chosen by two flags: the enter flag is applied in onStart
 * and the exit flag is checked in dismiss. Set both before show or dismiss for them to take
 * effect.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.free.base.R;

public class ActivityDialog extends AppCompatDialog {

    /**
     * When true, onStart applies the slide-from-right window animation.
     */
    protected boolean showAnim = false;
    private boolean showExitAim = false;
    protected DialogButtonListener mListener;
    protected Activity activity;

    public ActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public ActivityDialog(Activity activity, int resId) {
        super(activity, resId);
        this.activity = activity;
    }

    @Override
    public void cancel() {
        try {
            if (activity != null && !activity.isFinishing()) {
                super.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the window animations here removes the exit animation unless
        // setShowExitAnim(true) was called.
        if (!showExitAim) {
            getWindow().setWindowAnimations(0);
        }
        try {
            if (activity != null && !activity.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        lp.height = -1;
        lp.width = -1;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showAnim) {
            getWindow().setWindowAnimations(R.style.animation_slide_from_right);
        }
    }

    public void setDialogButtonListener(DialogButtonListener listener) {
        mListener = listener;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setShowExitAnim(boolean showExitAim) {
        this.showExitAim = showExitAim;
    }

    @Override
    public void show() {
        try {
            if (activity != null && !activity.isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses notify this through mListener, which stays null until setDialogButtonListener is
     * called.
     */
    public interface DialogButtonListener {
        void onOkClicked();

        void onCancelClicked();
    }
}
