/*
 * Shows the content of a MsgBean as a banner with a close button. The close button's visibility
 * depends on the message type and on a lock state held in AppSettings. setMsg stores the message,
 * refreshes the text and close button and shows the banner, or hides it for null. Tapping close
 * runs dismiss, which animates the hide through the parent and clears the stored message in
 * AppSettings.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import app.credit.AppSettings;

import com.free.base.R;
import com.free.base.bean.MsgBean;

public class MsgAlertView extends FrameLayout implements View.OnClickListener {
    protected TextView titleView;
    protected ImageView closeButton;
    protected MsgBean msgBean;
    public MsgAlertView(Context context) {
        super(context);
        setupView(context);
    }

    public MsgAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public MsgAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Starting a delayed transition on the parent before the visibility change lets
            // sibling views animate into the freed space; without a parent, the banner is hidden
            // without animation.
            TransitionManager.beginDelayedTransition(parent);
        }

        this.setVisibility(GONE);
        AppSettings.clearMsgBean();
    }

    /**
     * Hides the close button first, then shows it only when the current message allows closing.
     */
    private void updateContent() {
        titleView.setText(msgBean.getContent());
        closeButton.setVisibility(GONE);
        if (msgBean.isAlertType()) {
            closeButton.setVisibility(VISIBLE);
        }
        // A lock message can be closed only while AppSettings does not report
        // locked-and-forbidden; if the alert-type check above already showed the button, this
        // check does not hide it again.
        if (msgBean.isLockType()) {
            if (!AppSettings.isLockedAndForbidden()) {
                closeButton.setVisibility(VISIBLE);
            }
        }
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.msg_alert_view_layout, this);
        titleView = findViewById(R.id.tv_msg_alert_title);
        closeButton = findViewById(R.id.iv_msg_alert_close_btn);
        // This view handles the click itself, and onClick checks the id so that only the close
        // button dismisses.
        findViewById(R.id.iv_msg_alert_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       int vId = v.getId();
       if (vId == R.id.iv_msg_alert_close_btn) {
           dismiss();
       }
    }

    /**
     * Must be given a message before the close button can be tapped, because updateContent and
     * dismiss depend on msgBean and the stored state. A null message hides the banner but, unlike
     * dismiss, leaves AppSettings and the previous msgBean untouched.
     */
    public void setMsg(MsgBean msg) {
        if (msg != null) {
            this.msgBean = msg;
            updateContent();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


}
