package loadingdialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.free.base.dialog.ActivityProgressDialog;

import org.pjsip.pjsua2.app.R;

/**
 * A short loading pause: a spinner that closes itself after a moment, which tells its dismiss
 * listener to go on (the check-in screen then shows its ad).
 */
public class LoadingDialog extends ActivityProgressDialog {

    /**
     * 1.5 seconds.
     */
    private static final long SHOW_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public LoadingDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.credits_loading));
        // Not cancelable, so only the timer or code closes it and the dismiss listener always
        // runs.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Queued on the main looper, so the dialog closes itself after SHOW_MILLIS.
        handler.postDelayed(autoDismiss, SHOW_MILLIS);
    }

    @Override
    public void dismiss() {
        // The pending auto-dismiss is removed, so an early dismiss is not followed by a second
        // one. The next show queues a fresh one.
        handler.removeCallbacks(autoDismiss);
        super.dismiss();
    }
}
