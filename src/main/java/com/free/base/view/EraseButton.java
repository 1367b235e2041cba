/*
 * An image button that edits an AddressText: a tap deletes the last character and a long press
 * clears it. Once linked with setAddressWidget, it watches the text and enables itself only while
 * the text is non-empty. A click before linking has no AddressText to act on.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

public class EraseButton extends AppCompatImageButton implements AddressWidgetHost, View.OnClickListener, View.OnLongClickListener, TextWatcher{
    private AddressText addressText;

    public EraseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void setAddressWidget(AddressText addressText) {
        // The enabled state changes only on later text edits, not at link time.
        this.addressText = addressText;
        addressText.addTextChangedListener(this);
    }

    @Override
    public void setCallingCodeWidget(TextView callingCodeView) {
    }

    @Override
    public void onClick(View view) {
        addressText.deleteLastChar();
    }

    @Override
    public boolean onLongClick(View view) {
        addressText.clearText();
        // Returning true consumes the long press, so the click that deletes one character does not
        // also fire.
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // E.g. deleting the last remaining character gives length 0 and disables the button.
        setEnabled(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
