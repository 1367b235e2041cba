/*
 * Dialog showing one text label with an OK button and an optional cancel button, reporting the
 * choice through the inherited DialogButtonListener. The static helpers build and show the dialog
 * in one step. The int-resource constructor resolves the label and chains to the String
 * constructor, which does all the setup. Each handled tap dismisses first and then notifies the
 * listener.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.free.base.R;

public class SingleTitleDialog extends ActivityDialog implements View.OnClickListener {

    public static SingleTitleDialog showTitle(Activity activity, int labelResId) {
        return showTitleWithCancel(activity, labelResId, true);
    }

    public static SingleTitleDialog showTitleWithCancel(Activity activity, int labelResId, boolean withCancel) {
        SingleTitleDialog dialog = new SingleTitleDialog(activity, labelResId, withCancel);
        dialog.show();
        return dialog;
    }

    public SingleTitleDialog(Activity activity, int labelResId, boolean withCancel) {
        this(activity, activity.getString(labelResId), withCancel);
    }

    public SingleTitleDialog(Activity activity, String label) {
        this(activity, label, true);
    }

    public SingleTitleDialog(Activity activity, String label, boolean withCancel) {
        super(activity, R.style.dialog_untransparent);
        setCancelable(true);
        setContentView(R.layout.base_single_title_dialog_layout);

        TextView titleView = findViewById(R.id.tv_dialog_title);
        // If any view is missing from the layout, setup stops, the error is logged and the dialog
        // is dismissed before it has been shown.
        try {
            titleView.setText(label);

            findViewById(R.id.action_cancel_btn).setVisibility(withCancel ? View.VISIBLE : View.GONE);
            findViewById(R.id.action_cancel_btn).setOnClickListener(this);

            findViewById(R.id.action_ok_btn).setOnClickListener(this);
            findViewById(R.id.dialog_root_view).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Background taps count as cancel, even when withCancel has hidden the cancel button.
        if (viewId == R.id.action_cancel_btn || viewId == R.id.dialog_root_view) {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClicked();
            }

        } else if (viewId == R.id.action_ok_btn) {
            dismiss();
            if (mListener != null) {
                mListener.onOkClicked();
            }
        }
    }
}
