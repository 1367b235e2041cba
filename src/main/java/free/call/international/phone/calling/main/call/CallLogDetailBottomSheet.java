/*
 * Shows a bottom-sheet confirm/cancel dialog built from dialog_delete_layout and reports the
 * choice to a single listener. Confirm calls onConfirm and then falls through into the cancel
 * path. As a result, onDismiss fires after either button, just before the sheet closes.
 */
package free.call.international.phone.calling.main.call;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.pjsip.pjsua2.app.R;

public class CallLogDetailBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = CallLogDetailBottomSheet.class.getSimpleName();

    private BottomSheetDialog dialog;

    /**
     * The argument bundle stays empty; a non-null parent becomes the target fragment with request
     * code 0.
     */
    public static CallLogDetailBottomSheet newInstance(Fragment parent) {
        CallLogDetailBottomSheet dialog = new CallLogDetailBottomSheet();

        Bundle args = new Bundle();
        dialog.setArguments(args);

        if (parent != null) {
            dialog.setTargetFragment(parent, 0);
        }

        return dialog;
    }

    /**
     * Kept in a field, not in the arguments, so a sheet recreated by the framework has no
     * listener, and its buttons only dismiss it.
     */
    private CallLogDetailBottomSheetListener listener;

    public interface CallLogDetailBottomSheetListener {
        void onConfirm();

        void onDismiss();
    }

    public void setListener(CallLogDetailBottomSheetListener listener) {
        this.listener = listener;
    }

    private void notifyConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void dismissWithListener() {
        if (listener != null) {
            listener.onDismiss();
        }

        dismiss();
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                notifyConfirm();
            case R.id.btn_cancel:
                dismissWithListener();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_delete_layout);
        // Binds the @OnClick handler against the dialog. This must follow setContentView so that
        // the button ids can be found.
        ButterKnife.bind(this, dialog);
        return dialog;
    }
}
