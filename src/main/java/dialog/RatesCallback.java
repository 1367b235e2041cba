package dialog;

import android.app.Activity;

import com.free.base.dialog.SingleTitleDialog;

import org.pjsip.pjsua2.app.R;

/**
 * The notice shown instead of a credit action while the account is suspended
 * (ServerClient.isSuspended() reports AppSettings.isForbidden()).
 */
public class RatesCallback extends SingleTitleDialog {

    /**
     * Builds and shows the notice in one step; the returned dialog is already showing.
     */
    public static RatesCallback show(Activity activity) {
        RatesCallback dialog = new RatesCallback(activity);
        dialog.show();
        return dialog;
    }

    public RatesCallback(Activity activity) {
        super(activity, R.string.credits_spam_tips, false);
    }
}
