/*
 * Moves this device onto another account: the user types that account's id and transfer code,
 * confirms, and the server is asked which number owns the code. Only when that number matches the
 * typed id is the code stored as this device's uuid, on an io thread, followed by a dialog that
 * restarts the app. Control runs from onTransferClicked to showTransferConfirmDialog,
 * startTransfer, the checkUuid callback, importTransferFile and applyTransferCode, and ends in
 * showRestartDialog. The screen also shows this device's own account id and transfer code, which
 * are the values typed on the other device.
 */
package free.call.international.phone.calling.main.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.free.base.BaseActivity;
import com.free.base.helper.util.ToastUtils;

import app.credit.AppSettings;

import callbacks.UuidCallback;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import org.pjsip.pjsua2.app.R;

import app.codec.DeviceIdentity;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.scheduler.MainThreadSchedulers;

import app.api.ServerClient;

public class TransferAccountActivity extends BaseActivity {

    /**
     * Filled in initViews; startTransfer reads the two inputs when the user confirms the transfer.
     */
    private EditText accountIdInput;
    private EditText transferCodeInput;
    /**
     * Labels showing this device's own SIP number and uuid, as set in initViews.
     */
    private TextView accountIdLabel;
    private TextView transferCodeLabel;

    /**
     * Hands the layout resource to the BaseActivity constructor.
     */
    public TransferAccountActivity() {
        super(R.layout.activity_transfer_account);
    }

    /**
     * Checks the typed pair before any network call. Empty fields return silently with no message.
     * Typing this device's own SIP number or its own uuid stops the transfer with a toast, since
     * moving onto itself would change nothing.
     */
    private void startTransfer() {
        final String accountIdValue = accountIdInput.getText().toString();
        final String transferCodeValue = transferCodeInput.getText().toString();
        if (accountIdValue.isEmpty() || transferCodeValue.isEmpty()) {
            return;
        }

        if (accountIdValue.equals(AppSettings.getSipNumber())) {
            ToastUtils.showLongResId(R.string.error_account_same);
            return;
        }

        if (transferCodeValue.equals(DeviceIdentity.getUuid())) {
            ToastUtils.showLongResId(R.string.error_transfer_same);
            return;
        }

        // The progress dialog opened here is closed in both server callbacks before anything else
        // runs.
        showKProgressDialog();

        // ask the server which account owns the transfer code
        ServerClient.getInstance().checkUuid(transferCodeValue, new UuidCallback() {
            @Override
            public void onSuccess(String originalNumber) {
                dismissKProgressDialog();
                // The server answers with the number that owns the code. For example, typed id
                // 1001 with a code owned by 1001 proceeds to the import, but a code owned by 1002
                // gives check_uuid_error.
                if (accountIdValue.equals(originalNumber)) { // same number found
                    // check ok and transfer uuid
                    importTransferFile(transferCodeValue);
                } else {
                    ToastUtils.showShortResId(R.string.check_uuid_error);
                }
            }

            @Override
            public void onError() {
                dismissKProgressDialog();
                ToastUtils.showShortResId(R.string.server_connection_error);
            }
        });
    }

    /**
     * Removes the external uuid first and then saves and syncs the new one, so the transfer code
     * replaces the old identity. It returns Boolean.TRUE because an RxJava map step must emit a
     * non-null value. Any exception thrown here reaches the observer's onError in
     * importTransferFile.
     */
    private static Boolean applyTransferCode(String transferCode) throws Exception {
        DeviceIdentity.deleteExternalUuid();
        DeviceIdentity.saveUuidAndSync(transferCode, true);
        return Boolean.TRUE;
    }

    /**
     * The dialog cannot be cancelled, so its single Restart button is the only way out and the new
     * uuid takes effect only after restartApplication.
     */
    private void showRestartDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog;
        dialogBuilder.setTitle(R.string.transfer_title)
                .setCancelable(false)
                .setMessage(R.string.restart_description)
                .setPositiveButton(R.string.restart,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                restartApplication();
                            }
                        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Yes starts the transfer. No has an empty handler, so the dialog simply closes and nothing
     * changes.
     */
    private void showTransferConfirmDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog;
        dialogBuilder.setTitle(R.string.transfer_title)
                .setCancelable(false)
                .setMessage(R.string.dialog_transfer_warning)
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startTransfer();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Starts this screen from the given activity with a plain explicit intent.
     */
    public static void launch(Activity from) {
        from.startActivity(new Intent(from, TransferAccountActivity.class));
    }

    /**
     * subscribeOn(io) makes the uuid write run off the main thread, and observeOn hands the
     * results to the main thread because they touch dialogs. The 300 ms delay holds the result
     * before the restart dialog appears. startTransfer's callback has already closed its own
     * progress dialog, so onSubscribe opens a new one for this step. On success onNext shows the
     * restart dialog and onComplete closes the progress dialog. A failure in applyTransferCode
     * closes it and shows error_transfer_file.
     */
    @SuppressLint("CheckResult")
    private void importTransferFile(String transferCode) {
        Observable.just(transferCode)
                .map(s -> applyTransferCode(s))
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean ignored) {
                        showRestartDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showKProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissKProgressDialog();
                        ToastUtils.showShortResId(R.string.error_transfer_file);
                    }

                    @Override
                    public void onComplete() {
                        dismissKProgressDialog();
                    }
                });
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferAccountActivity.this.finish();
            }
        });

        accountIdInput = findViewById(R.id.et_transfer_account_id);
        transferCodeInput = findViewById(R.id.et_transfer_code);
        accountIdLabel = findViewById(R.id.tv_your_account_id);
        transferCodeLabel = findViewById(R.id.tv_transfer_code);

        // For example, SIP number 1001 gives the label text "<account_id string> 1001".
        final String accountIdText = getString(R.string.account_id) + " " + AppSettings.getSipNumber();
        accountIdLabel.setText(accountIdText);
        final String transferCodeText = getString(R.string.transfer_code) + " " + DeviceIdentity.getUuid();
        transferCodeLabel.setText(transferCodeText);
    }

    /**
     * Only opens the confirmation dialog; the transfer begins from its Yes button.
     */
    public void onTransferClicked(View view) {
        showTransferConfirmDialog();
    }
}
