/*
 * Shows an action dialog for one grouped call-log entry, titled with the latest call's name. Copy
 * puts the latest E.164 number on the clipboard, and edit hands the whole group to the listener's
 * onEdit. Delete removes every record of the group and calls onDismiss before closing. A tap that
 * reaches the root view just closes the dialog.
 */
package free.call.international.phone.calling.main.call;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.dialog.ActivityDialog;
import com.free.base.helper.util.ToastUtils;

import app.codec.ClipboardHelper;

import free.call.international.phone.calling.model.DataManager;

import org.pjsip.pjsua2.app.R;

public class CallLogOperationDialog extends ActivityDialog {
    private CallLogInfo callLogInfo;
    private CallLogBean latestCallLog;
    private CallLogOperationDialogListener listener;

    @BindView(R.id.tv_name)
    protected TextView tvName;

    /**
     * Content must be set before ButterKnife.bind so tvName can be found. latestCallLog must also
     * be read before setupViews uses it.
     */
    public CallLogOperationDialog(Activity activity, CallLogInfo callLogInfo) {
        super(activity, R.style.dialog_untransparent);

        setCancelable(true);
        setContentView(R.layout.dialog_call_log_operation);
        ButterKnife.bind(this);

        this.callLogInfo = callLogInfo;

        latestCallLog = callLogInfo.getLatestCallLog();

        setupViews();
    }

    /**
     * Shows the dialog at once; a listener set on the returned instance afterwards still receives
     * later clicks.
     */
    public static CallLogOperationDialog show(Activity activity, CallLogInfo callLogInfo) {
        CallLogOperationDialog dialog = new CallLogOperationDialog(activity, callLogInfo);
        dialog.show();

        return dialog;
    }

    private void setupViews() {
        tvName.setText(latestCallLog.getName());
    }

    @OnClick({R.id.dialog_root_view, R.id.btn_edit, R.id.btn_copy, R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                ClipboardHelper.copyText(latestCallLog.getFormatE164Number());
                ToastUtils.showLongResId(R.string.call_log_action_copy_msg);
                break;
            case R.id.btn_edit:
                if (listener != null) {
                    listener.onEdit(callLogInfo);
                }
                break;
            case R.id.btn_delete:
                // Returns early because deleteRecords already dismisses. Delete is the only action
                // that notifies onDismiss.
                deleteRecords();
                return;
            case R.id.dialog_root_view:
            default:
                break;
        }

        dismiss();
    }

    private void deleteRecords() {
        DataManager.removeCallRecord(callLogInfo.getCallLogs());
        ToastUtils.showLongText("delete success");
        dismissWithListener();
    }

    public void setListener(CallLogOperationDialogListener listener) {
        this.listener = listener;
    }

    private void dismissWithListener() {
        if (listener != null) {
            listener.onDismiss();
        }

        dismiss();
    }

    public interface CallLogOperationDialogListener {
        void onEdit(CallLogInfo callLogInfo);

        void onDismiss();
    }
}
