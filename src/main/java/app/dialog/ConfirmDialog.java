/*
 * A non-cancelable confirmation dialog with enter and exit animations turned off. showDialog
 * builds and shows it. A tap on the positive button or anywhere on the root view calls the
 * inherited mListener's onOkClicked, if one is set, and then dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.free.base.dialog.ActivityDialog;

import org.pjsip.pjsua2.app.R;

public class ConfirmDialog extends ActivityDialog implements android.view.View.OnClickListener {


    public ConfirmDialog(Activity activity) {
        super(activity
                , R.style.dialog_untransparent);
        setCancelable(false);
        // The layout must be set before setupViews, because findViewById needs the inflated views.
        setContentView(R.layout.dialog_confirm);
        setupViews();
        setShowAnim(false);
        setShowExitAnim(false);
    }

    private void close() {
        dismiss();
    }

    public static ConfirmDialog showDialog(Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        return dialog;
    }

    private void setupViews() {
        findViewById(R.id.positive_button).setOnClickListener(this);
        findViewById(R.id.dialog_root_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.positive_button || id == R.id.dialog_root_view) {
            if (mListener != null) {
                mListener.onOkClicked();
            }
            close();
        }
    }
}
