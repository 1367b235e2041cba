/*
 * A single editable phone number row with a calling code label and a clear button, meant to sit
 * among sibling rows in a parent ViewGroup. The label starts with the default dial plan's code,
 * and setCallingCode can replace it. getCallingCode falls back to the default when no code was
 * set. Tapping the code reports this row's index among its siblings to OnCallingCodeListener, and
 * clear removes the row from its parent. AddPhoneNumberListener fires once, on the first input
 * that is not blank, and is then dropped.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.bean.DialPlan;

import app.codec.DialPlanHelper;

public class AddPhoneNumberView extends RelativeLayout implements View.OnClickListener {

    protected EditText phoneNumberInput;
    protected TextView callingCodeView;
    /**
     * One-shot listener; set to null after it fires.
     */
    private AddPhoneNumberListener addPhoneNumberListener;
    private OnCallingCodeListener callingCodeListener;
    /**
     * Code given through setCallingCode. It stays null until then, which makes getCallingCode use
     * the default dial plan.
     */
    private String callingCode;

    public AddPhoneNumberView(Context context) {
        super(context);
        initView(context);
    }

    public AddPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Scans the parent's children in order and compares each with equals. It returns -1 when this
     * view is not among them; as the third child it returns 2.
     */
    private int indexInParent(ViewGroup parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.equals(this)) {
                return i;
            }
        }
        return -1;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_add_phone_number, this);
        phoneNumberInput = findViewById(R.id.et_phone_number);
        callingCodeView = findViewById(R.id.tv_calling_code);
        DialPlan dialPlan = DialPlanHelper.getDefaultDialPlan();
        // With no default dial plan, the label keeps the text from its layout.
        if (dialPlan != null) {
            callingCodeView.setText(context.getString(R.string.format_number, dialPlan.getCountryCallingCode()));
        }
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Input made only of spaces does not count. The listener is set to null after
                // firing, so later edits never call it again unless a new one is set.
                if (s.toString().trim().length() > 0 && addPhoneNumberListener != null) {
                    addPhoneNumberListener.onPhoneNumberAdded();
                    addPhoneNumberListener = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(this);
        findViewById(R.id.tv_calling_code).setOnClickListener(this);
    }

    public String getCallingCode() {
        // Both null and "" count as unset. If the default dial plan is also null, the unset value
        // itself is returned.
        if (TextUtils.isEmpty(callingCode)) {
            DialPlan dialPlan = DialPlanHelper.getDefaultDialPlan();
            if (dialPlan != null) {
                return dialPlan.getCountryCallingCode();
            }
        }
        return callingCode;
    }

    public String getPhoneNumber() {
        return phoneNumberInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // getParent is null once the row is detached, for example after clear has removed it.
        ViewGroup parentView = (ViewGroup) getParent();
        int id = v.getId();
        if (id == R.id.btn_clear) {
            if (parentView != null) {
                // Removes the whole row; any sibling rows after it move down one index.
                parentView.removeView(this);
            }
        } else if (id == R.id.tv_calling_code) {
            if (callingCodeListener != null) {
                // The index is this row's current position among its parent's children, worked out
                // at the moment of the click.
                callingCodeListener.onCallingCodeClick(indexInParent(parentView));
            }
        }
    }

    public void setAddPhoneNumberListener(AddPhoneNumberListener addPhoneNumberListener) {
        this.addPhoneNumberListener = addPhoneNumberListener;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
        // The stored field keeps the raw code, while the label shows it through the format_number
        // string resource.
        callingCodeView.setText(getContext().getString(R.string.format_number, callingCode));
    }

    public void setOnCallingCodeListener(OnCallingCodeListener callingCodeListener) {
        this.callingCodeListener = callingCodeListener;
    }

    /**
     * setText runs the text watcher, so a number that is not blank also fires the one-shot
     * listener if it is still set.
     */
    public void setPhoneNumber(String number) {
        phoneNumberInput.setText(number);
    }

    public interface AddPhoneNumberListener {

        void onPhoneNumberAdded();
    }

    public interface OnCallingCodeListener {

        void onCallingCodeClick(int index);
    }
}
