/*
 * Maps the call failures reported through CallErrorHandler to one one-button dialog each, and
 * keeps at most one call-error dialog on screen at a time.
 */
package com.free.base;

import com.free.base.dialog.ConfirmDialog;

/**
 * A screen that places calls: it tells the user why a call cannot be placed.
 */
public abstract class CallDialogActivity extends BaseActivity implements CallErrorHandler {

    private ConfirmDialog callErrorDialog;

    public CallDialogActivity(int layoutResId) {
        super(layoutResId);
    }

    private void showCallError(int messageId, int iconId) {
        // The previous dialog is dismissed first, so a new error replaces it instead of stacking
        // on top of it.
        dismissCallError();
        callErrorDialog = BaseDialogs.showCallError(this, messageId, iconId);
    }

    private void dismissCallError() {
        if (callErrorDialog != null && callErrorDialog.isShowing()) {
            callErrorDialog.dismiss();
        }
        callErrorDialog = null;
    }

    public void showWrongNumberDialog() {
        showCallError(R.string.input_number_wrong_tips, R.drawable.ic_dialog_warning);
    }

    @Override
    public void onRateNotFound() {
        showCallError(R.string.call_rates_not_exist, R.drawable.ic_dialog_warning);
    }

    @Override
    public void onRetry() {
        // A retry only clears the error that is shown; no new dialog is opened.
        dismissCallError();
    }

    @Override
    public void onRegionNotSupported() {
        showCallError(R.string.region_not_support, R.drawable.ic_exceed_max_rates);
    }

    @Override
    public void onWrongNumber() {
        showWrongNumberDialog();
    }
}
