package com.free.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.free.base.dialog.ActivityDialog;
import com.free.base.dialog.ActivityProgressDialog;
import com.free.base.dialog.ConfirmDialog;
import com.free.base.dialog.ForceUpgradeDialog;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.IntentUtils;
import com.free.base.helper.util.StatusBarUtils;

/**
 * Base of the app's screens: sets the layout given to the constructor, then calls initViews();
 * keeps isResumed and isDestroyed; shows the shared dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Used both to look up the class and as the fragment tag, so at most one prompt is added at a
     * time.
     */
    private static final String RATE_FRAGMENT_CLASS = "ui.rate.RateDialogFragment";

    /**
     * isResumed is true only between onResume and onPause. isDestroyed becomes true at the start
     * of onDestroy and stays true.
     */
    protected boolean isResumed;
    protected boolean isDestroyed;
    protected boolean debug;

    private final int layoutResId;
    private boolean showTransparentStatusBar;
    private ActivityProgressDialog progressDialog;
    private ActivityProgressDialog kProgressDialog;
    private ForceUpgradeDialog upgradeDialog;

    public BaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showTransparentStatusBar) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
        // The layout is set before initViews so subclasses can find their views there.
        setContentView(layoutResId);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is already false while pausing runs.
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // Showing dialogs are closed so they do not outlive the window they belong to.
        dismissProgressDialog();
        dismissKProgressDialog();
        super.onDestroy();
    }

    /**
     * Takes effect in onCreate, so subclasses call it before super.onCreate.
     */
    public void setShowTransparentStatusBar(boolean show) {
        this.showTransparentStatusBar = show;
    }

    /**
     * Leaves the app: this screen and every screen under it in the task.
     */
    public void finishAndClose() {
        // finishAffinity ends every screen of the task, but the process may keep running.
        finishAffinity();
    }

    public void openPrivacyPage() {
        openUrl(getString(R.string.privacy_policy_url));
    }

    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // When no app can open the link, the user sees a short failure notice instead.
            e.printStackTrace();
            Toast.makeText(this, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The forced upgrade: a dialog that cannot be dismissed whose button opens this app's store
     * page and closes the app.
     */
    public void showUpgradeDialog() {
        // A second call while the dialog is up keeps the dialog already shown.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = new ForceUpgradeDialog(this);
        upgradeDialog.setDialogButtonListener(new ActivityDialog.DialogButtonListener() {
            @Override
            public void onOkClicked() {
                openStorePage();
                // The app closes right after the store page opens, so it cannot be used without
                // upgrading.
                finishAndClose();
            }

            @Override
            public void onCancelClicked() {
            }
        });
        upgradeDialog.show();
    }

    private void openStorePage() {
        String packageName = AppUtils.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            // With no store app the web page opens instead; if that also fails, a toast is shown.
            openUrl("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * No network while the app starts: it cannot go on, so the dialog closes the app.
     */
    public void showNetworkConnectionFatalError() {
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                .setIconResource(R.drawable.ic_dialog_network)
                .setMessage(R.string.network_unreachable_tips)
                .setOkText(R.string.button_exit)
                .setCancelable(false)
                .setStartClickListener(v -> finishAndClose())
                .build();
        // Cancelling also leaves the app, so there is no way back into it from this dialog.
        dialog.setCancelListener(this::finishAndClose);
        dialog.show();
    }

    public void showNetworkUnreachableDialog() {
        BaseDialogs.showNetworkUnreachable(this);
    }

    public void showServerConnectionErrorToast() {
        Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(int messageId) {
        // A new call replaces any dialog already showing, so only the latest message is visible.
        dismissProgressDialog();
        progressDialog = new ActivityProgressDialog(this);
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        progressDialog = null;
    }

    /**
     * A spinner with no text that blocks the screen while work runs.
     */
    public void showKProgressDialog() {
        // Unlike showProgressDialog, a second call keeps the spinner already up.
        if (kProgressDialog != null && kProgressDialog.isShowing()) {
            return;
        }
        kProgressDialog = new ActivityProgressDialog(this);
        kProgressDialog.setMessage(getString(R.string.loading));
        kProgressDialog.setCancelable(false);
        kProgressDialog.show();
    }

    public void dismissKProgressDialog() {
        if (kProgressDialog != null && kProgressDialog.isShowing()) {
            kProgressDialog.dismiss();
        }
        kProgressDialog = null;
    }

    /**
     * Starts the app afresh in a new process, so that every setting is read again.
     */
    public void restartApplication() {
        // The launch intent starts before the process is killed, so the app comes back in a fresh
        // process.
        Intent intent = IntentUtils.getLaunchAppIntent(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finishAffinity();
        // Killing the process drops every static and cached value; nothing after this line runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Shows the rate prompt (ui.rate.RateDialogFragment) for the container's screen. That fragment
     * builds only a dialog (onCreateDialog, and onStart sets the dialog window's animation), so it
     * is shown as a dialog above the container rather than inside it.
     */
    public void showRateTipsFragment(int containerId, int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Nothing is shown after the state is saved (the commit would throw) or while a prompt
        // with this tag is already added.
        if (isFinishing() || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(RATE_FRAGMENT_CLASS) != null) {
            return;
        }
        try {
            // The fragment is created by class name through the fragment factory, so this class
            // needs no compile-time link to it.
            Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), RATE_FRAGMENT_CLASS);
            fragment.setArguments(new Bundle());
            ((DialogFragment) fragment).show(fragmentManager, RATE_FRAGMENT_CLASS);
        } catch (Fragment.InstantiationException e) {
            // A class that cannot be instantiated leaves no prompt, only a logged trace.
            e.printStackTrace();
        }
    }
}
