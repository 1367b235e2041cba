package loading;

import android.app.Activity;
import android.content.Context;

import com.free.base.dialog.ActivityProgressDialog;

import org.pjsip.pjsua2.app.R;

/**
 * One spinner at a time while an ad is on its way: show opens it over an activity, dismiss closes
 * it for that activity.
 */
public class LoadingHelper {

    private static ActivityProgressDialog dialog;
    private static Context owner;

    public static void show(Context context) {
        // A dialog needs a live Activity; any other context, or a finishing one, gets no spinner.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Closes the spinner from an earlier show first, so only one is ever open.
        dismiss(owner);
        dialog = new ActivityProgressDialog(context);
        dialog.setMessage(context.getString(R.string.credits_loading));
        owner = context;
        dialog.show();
    }

    public static void dismiss(Context context) {
        // A dismiss from any context other than the one that opened the spinner leaves it open.
        if (dialog != null && context == owner) {
            dialog.dismiss();
            dialog = null;
            owner = null;
        }
    }
}
