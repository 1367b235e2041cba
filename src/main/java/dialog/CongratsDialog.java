package dialog;

import android.app.Activity;

import com.free.base.dialog.SingleTitleDialog;

import org.pjsip.pjsua2.app.R;

/**
 * Tells the buyer that the pack's credits were added.
 */
public class CongratsDialog extends SingleTitleDialog {

    public CongratsDialog(Activity activity, int points) {
        // points is formatted into the iap_congrats string.
        super(activity, activity.getString(R.string.iap_congrats, points), false);
    }
}
