/*
 * A dialog fragment reporting a crediting problem. newInstance stores the outcome in the
 * arguments, onCreateDialog picks the text from them, and the two buttons call back whichever
 * listener setListener gave.
 */
package feedback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.pjsip.pjsua2.app.R;

/**
 * Offered when a paid pack could not be credited: the server's refusal (isFailed, with its
 * message) or a failed request. The buyer can retry or send feedback.
 */
public class FeedbackDialog extends DialogFragment {

    private static final String KEY_FAILED = "key_failed";
    private static final String KEY_MESSAGE = "key_message";

    /**
     * Not kept in the arguments, so a dialog the system recreates has no listener until the host
     * sets it again; until then its buttons only close it.
     */
    private Listener listener;

    public interface Listener {
        void onFeedback();

        void onRetry();
    }

    public static FeedbackDialog newInstance(boolean isFailed, String message) {
        FeedbackDialog dialog = new FeedbackDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FAILED, isFailed);
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // With isFailed the server's message is put into the failure text. Otherwise a generic
        // retry tip is shown and the message is not used.
        String text = args.getBoolean(KEY_FAILED)
                ? getString(R.string.iap_feedback_failed, args.getString(KEY_MESSAGE))
                : getString(R.string.iap_feedback_retry_tips);
        return new AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .setNegativeButton(R.string.iap_feedback, (dialog, which) -> {
                    if (listener != null) {
                        listener.onFeedback();
                    }
                })
                .create();
    }
}
