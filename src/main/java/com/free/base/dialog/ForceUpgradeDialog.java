/*
 * Non-cancelable dialog whose only wired control is the upgrade button. Pressing it calls the
 * listener's onOkClicked and then dismisses. showForceUpgradeDialog builds and shows the dialog in
 * one call and returns it, so the caller can attach a listener afterwards.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.view.View;

import com.free.base.R;

public class ForceUpgradeDialog extends ActivityDialog implements View.OnClickListener {

    public static ForceUpgradeDialog showForceUpgradeDialog(Activity activity) {
        ForceUpgradeDialog dialog = new ForceUpgradeDialog(activity);
        dialog.show();
        return dialog;
    }

    public ForceUpgradeDialog(Activity activity) {
        super(activity, R.style.dialog_untransparent);
        setCancelable(false);
        setContentView(R.layout.dialog_force_upgrade);
        setupViews();
        // With the exit animation off, dismiss clears the window animations.
        setShowExitAnim(false);
    }

    private void setupViews() {
        findViewById(R.id.btnUpgrade).setOnClickListener(this);
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnUpgrade) {
            if (mListener != null) {
                mListener.onOkClicked();
            }
            closeDialog();
        }
    }
}
