/*
 * An image button that passes its clicks to a CallButtonListener and receives the address and
 * calling code widgets through AddressWidgetHost. In the layout editor the constructor returns
 * early, so no context is stored and no click handler is attached there.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class CallButton extends AppCompatImageView implements View.OnClickListener, AddressWidgetHost {

    private AddressText addressWidget;
    private CallButtonListener callButtonListener;

    private TextView callingCodeWidget;
    /**
     * Left null in edit mode, because the constructor returns before it is set.
     */
    private Context context;

    public CallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;

        this.context = context;

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing.
        if (callButtonListener != null) {
            callButtonListener.onCallClicked();
        }
    }

    @Override
    public void setAddressWidget(AddressText addressWidget) {
        // Only stored here; nothing else in this class reads it.
        this.addressWidget = addressWidget;
    }

    public void setCallButtonListener(CallButtonListener callButtonListener) {
        this.callButtonListener = callButtonListener;
    }

    @Override
    public void setCallingCodeWidget(TextView callingCodeTextView) {
        this.callingCodeWidget = callingCodeTextView;
    }


    /**
     * Replaces this button's own click handling with the given listener.
     */
    public void setExternalClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public interface CallButtonListener {

        void onCallClicked();
    }
}
