/*
 * Confirm dialog with an icon, a message and up to two buttons, assembled through
 * ConfirmDialogBuilder, which holds defaults and copies its values onto a new dialog in build. A
 * tap on the start or end button runs the matching listener and then dismisses. A tap on the
 * background dismisses only while the local cancelable flag is true. cancel goes through the
 * guarded base cancel and then notifies the DismissCallback.
 */
package com.free.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.base.R;

public class ConfirmDialog extends ActivityDialog implements View.OnClickListener {

    /**
     * Holds dialog settings until build. The constructor reads the default ok and cancel labels
     * from resources, and the icon defaults to the exceed-max-rates drawable.
     */
    public static class ConfirmDialogBuilder {
        private View.OnClickListener startClickListener;
        private Activity activity;
        private String message;
        private String okText;
        private String cancelText;
        private boolean cancelable;
        private int iconResource;
        /**
         * Stays false unless setEndButtonVisible(true) is called, so a built dialog shows only the
         * start button by default.
         */
        private boolean endButtonVisible;
        private boolean exitAnim;

        private View.OnClickListener endClickListener;

        public ConfirmDialogBuilder(Activity activity) {
            this.activity = activity;
            exitAnim = false;
            iconResource = R.drawable.ic_exceed_max_rates;
            cancelable = true;
            okText = activity.getString(R.string.dialog_action_ok);
            cancelText = activity.getString(R.string.dialog_action_cancel);
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setIconResource(this.iconResource);
            dialog.setMessage(this.message);
            dialog.setStartButtonText(this.okText);
            dialog.setEndButtonText(this.cancelText);

            dialog.setStartClickListener(this.startClickListener);
            dialog.setEndClickListener(this.endClickListener);

            // The end button and its separator follow endButtonVisible. False hides both with
            // GONE, so the start button has the row to itself.
            dialog.setButtonsVisible(this.endButtonVisible);
            dialog.setCancelable(this.cancelable);
            return dialog;
        }

        public ConfirmDialogBuilder setCancelText(int cancelText) {
            this.cancelText = activity.getString(cancelText);
            return this;
        }

        public ConfirmDialogBuilder setOkText(int okText) {
            this.okText = activity.getString(okText);
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        /**
         * The string is resolved at once through the activity, so an invalid id fails here rather
         * than in build.
         */
        public ConfirmDialogBuilder setMessage(int messageId) {
            this.message = activity.getString(messageId);
            return this;
        }

        public ConfirmDialogBuilder setEndButtonVisible(boolean visible) {
            this.endButtonVisible = visible;
            return this;
        }

        public ConfirmDialogBuilder setStartClickListener(View.OnClickListener startClickListener) {
            this.startClickListener = startClickListener;
            return this;
        }
    }

    public interface DismissCallback {
        void onCancel();
    }

    private final View rootView;
    private final ImageView iconView;
    private final TextView messageView;
    private final TextView startButton;
    private final View separatorLine;
    private final TextView endButton;
    private boolean cancelable;
    private DismissCallback cancelListener;
    private View.OnClickListener startClickListener;
    private View.OnClickListener endClickListener;

    /**
     * The constructor is private, so instances come only from the builder. The view lookups must
     * follow setContentView because every final view field needs the inflated layout. The root,
     * start and end views all send their clicks to onClick.
     */
    private ConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_untransparent);
        setCancelable(true);
        setContentView(R.layout.base_dialog_layout_new);

        rootView = findViewById(R.id.dialogRootView);
        iconView = findViewById(R.id.ivDialogIcon);
        messageView = findViewById(R.id.tvDialogMsg);
        separatorLine = findViewById(R.id.btnSeparateLine);
        startButton = findViewById(R.id.btnStart);
        endButton = findViewById(R.id.btnEnd);

        if (rootView != null) {
            rootView.setOnClickListener(this);
        }
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (endButton != null) {
            endButton.setOnClickListener(this);
        }
    }

    public void setCancelListener(DismissCallback listener) {
        cancelListener = listener;
    }

    public void setEndClickListener(View.OnClickListener v) {
        endClickListener = v;
    }

    public void setEndButtonText(String text) {
        endButton.setText(text);
    }

    @Override
    public void cancel() {
        // The callback runs even when the base cancel skipped closing because the activity was
        // finishing.
        super.cancel();
        DismissCallback callback = this.cancelListener;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setStartClickListener(View.OnClickListener v) {
        startClickListener = v;
    }

    public void setStartButtonText(String text) {
        startButton.setText(text);
    }

    public void setIconResource(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonsVisible(boolean visible) {
        endButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        separatorLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // If the root is tapped while the dialog is not cancelable, this test fails and no later
        // branch matches, so the final else returns without dismissing.
        if (viewId == R.id.dialogRootView && this.cancelable) {
            // a tap on the background closes a cancelable dialog
        } else if (viewId == R.id.btnStart) {
            // The listener runs before dismiss, so it can still read the dialog's views. A null
            // listener just closes the dialog.
            if (startClickListener != null) {
                startClickListener.onClick(startButton);
            }

        } else if (viewId == R.id.btnEnd) {
            if (endClickListener != null) {
                endClickListener.onClick(endButton);
            }

        } else {
            return;
        }

        // Reached for a cancelable background tap or for either button.
        dismiss();
    }


    /**
     * Only stores the flag that onClick checks for background taps. The constructor and the
     * builder both set it.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
