/*
 * Builds a search bar from an inflated layout holding an input field, a clear button and a cancel
 * button, with this view acting as the text watcher, click listener and long-click listener for
 * all of them. Each edit goes through afterTextChanged, which shows the clear button only while
 * there is text and passes the trimmed keyword to the registered listener. A tap on clear deletes
 * one character, a long press on it empties the field, and a tap on cancel is handed to the
 * listener.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.free.base.R;

public class SearchInputLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnLongClickListener {

    protected EditText inputField;

    protected ImageView clearButton;

    private SearchInputListener listener;

    public SearchInputLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchInputLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to it, so the
     * lookups below find them; the text watcher is added last, after focus is requested.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.search_input_layout, this);
        inputField = view.findViewById(R.id.et_input);
        clearButton = view.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        clearButton.setOnLongClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        inputField.requestFocus();
        inputField.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            if (inputField.getText().length() > 0) {
                int curPos = inputField.getSelectionStart();
                // With no cursor, the position falls back to the one before the last character; at
                // position 0 nothing is deleted, so the range passed to delete never goes
                // negative.
                if (curPos == -1) {
                    curPos = inputField.getEditableText().length() - 1;
                }
                if (curPos > 0) {
                    inputField.getEditableText().delete(curPos - 1, curPos);
                }
            }
        } else if (v.getId() == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Clearing the editable fires afterTextChanged, which hides the clear button and reports
        // an empty keyword.
        inputField.getText().clear();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        clearButton.setVisibility(editable.toString().length() > 0 ? VISIBLE: GONE);
        if (listener != null) {
            listener.onKeywordChanged(editable.toString().trim());
        }
    }

    public void setSearchInputListener(SearchInputListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        // A null or empty keyword is ignored and the current text stays; otherwise setText
        // triggers afterTextChanged and the cursor moves to the end.
        if (inputField != null && !TextUtils.isEmpty(keyword)) {
            inputField.setText(keyword);
            inputField.setSelection(keyword.length());
        }
    }

    public interface SearchInputListener {

        /**
         * 关键字更改
         */
        void onKeywordChanged(String keyword);

        /**
         * 取消输入
         */
        void onCancel();
    }

}
