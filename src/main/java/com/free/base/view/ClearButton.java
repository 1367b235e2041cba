/*
 * A text button that empties the attached AddressText when clicked and is enabled only while that
 * field has text. setAddressWidget must be called before the first click, since onClick uses the
 * stored field. That call also registers this button as a TextWatcher on the field.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class ClearButton extends AppCompatTextView implements AddressWidgetHost, View.OnClickListener, TextWatcher {

    private AddressText addressText;

    public ClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of the address text; empty text disables the button.
        setEnabled(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // Clearing the editable fires the watcher, so the button disables itself right afterwards.
        addressText.getEditableText().clear();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void setAddressWidget(AddressText addressText) {
        this.addressText = addressText;
        // The enabled state is first updated on the next text change, not at the moment of
        // registration.
        addressText.addTextChangedListener(this);
    }

    @Override
    public void setCallingCodeWidget(TextView callingCodeTextView) {

    }
}
