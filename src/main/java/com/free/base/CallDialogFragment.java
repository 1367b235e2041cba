/*
 * Shows a confirm dialog through BaseDialogs.showCallError for each call error reported through
 * the CallErrorHandler callbacks, with the message and icon picked by that callback. Only one
 * error dialog is held: every new error first dismisses the one before, and onRetry only dismisses
 * it.
 */
package com.free.base;

import android.app.Activity;

import com.free.base.dialog.ConfirmDialog;

/**
 * A page that places calls: it tells the user why a call cannot be placed.
 */
public class CallDialogFragment extends BaseFragment implements CallErrorHandler {

    private ConfirmDialog callErrorDialog;

    private void showCallError(int messageId, int iconId) {
        // Dismissing first keeps repeated errors from stacking dialogs on top of each other.
        dismissCallError();
        Activity activity = getActivity();
        // With no activity (fragment detached) or a finishing one, no dialog is shown and the
        // field stays null.
        if (activity != null && !activity.isFinishing()) {
            callErrorDialog = BaseDialogs.showCallError(activity, messageId, iconId);
        }
    }

    private void dismissCallError() {
        if (callErrorDialog != null && callErrorDialog.isShowing()) {
            callErrorDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so a stale reference is never reused.
        callErrorDialog = null;
    }

    @Override
    public void onRateNotFound() {
        showCallError(R.string.call_rates_not_exist, R.drawable.ic_dialog_warning);
    }

    @Override
    public void onRetry() {
        dismissCallError();
    }

    @Override
    public void onRegionNotSupported() {
        showCallError(R.string.region_not_support, R.drawable.ic_exceed_max_rates);
    }

    @Override
    public void onWrongNumber() {
        showCallError(R.string.input_number_wrong_tips, R.drawable.ic_dialog_warning);
    }
}
