/*
 * A bottom sheet offering four actions for the contact screen: edit, add to home, delete and
 * cancel. onCreateDialog builds the dialog from its layout and binds the click handler with
 * ButterKnife. onClick routes each choice to the SheetCallback set by the caller and then closes
 * the sheet. Each of the four handled choices ends in dismissAndNotify, so the caller's onDismiss
 * runs after any of them.
 */
package free.call.international.phone.calling.main.contacts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.helper.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.pjsip.pjsua2.app.R;

public class ContactDetailBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = ContactDetailBottomSheet.class.getSimpleName();

    /**
     * Optional, and null-checked at every use, so a sheet without a callback still closes
     * normally.
     */
    private SheetCallback callback;

    public void setCallback(SheetCallback callback) {
        this.callback = callback;
    }

    private BottomSheetDialog dialog;

    @OnClick({R.id.tv_cancel, R.id.tv_edit, R.id.tv_add_to_home, R.id.tv_delete})
    @Override
    public void onClick(View view) {
        // Unknown ids return without closing the sheet; the four known ids break out to
        // dismissAndNotify.
        switch (view.getId()) {
            case R.id.tv_edit:
                //编辑
                if (callback != null) {
                    callback.onEdit();
                }
                break;
            case R.id.tv_add_to_home:
                //添加到桌面
                ToastUtils.showLongText("add home screen");
                break;
            case R.id.tv_delete:
                //删除
                runMenuAction();
                break;
            case R.id.tv_cancel:
                //取消
                break;
            default:
                return;
        }
        dismissAndNotify();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are bound against the dialog's content, so the click handlers exist only after
        // this runs.
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_contact_detail_more);
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    private void runMenuAction() {
        if (callback != null) {
            callback.onMenuAction();
        }
    }

    private void dismissAndNotify() {
        // onDismiss runs before dismiss. For delete, the caller therefore gets onMenuAction first
        // and then onDismiss.
        if (callback != null) {
            callback.onDismiss();
        }
        dismiss();
    }

    /**
     * The arguments are always an empty bundle. A target fragment is attached only when one is
     * given, and the contact screen passes null.
     */
    public static ContactDetailBottomSheet newInstance(Fragment target) {

        Bundle args = new Bundle();

        ContactDetailBottomSheet fragment = new ContactDetailBottomSheet();
        fragment.setArguments(args);
        if (target != null) {
            fragment.setTargetFragment(target, 0);
        }
        return fragment;
    }

    /**
     * Delete fires onMenuAction and edit fires onEdit. onDismiss fires after any of the four
     * handled taps.
     */
    public interface SheetCallback {
        void onMenuAction();
        void onEdit();
        void onDismiss();
    }
}
