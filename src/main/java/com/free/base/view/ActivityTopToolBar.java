/*
 * A reusable title bar that inflates its own layout and looks up title, back, more, save, add and
 * reset child views. Its setters forward listeners, visibility, background colour and title text
 * to those children. The title can come from the XML attribute title, or later from
 * setToolbarTitle. Every constructor calls initView, so the children exist before any setter runs.
 * The fields are protected, so subclasses can reach the child views directly.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

public class ActivityTopToolBar extends RelativeLayout {

    /**
     * Child views of the inflated layout, each set once in initView; one stays null if the layout
     * lacks its id, and its setters would then throw.
     */
    protected View rootView;
    protected TextView titleView;
    protected ImageView backButton;
    protected ImageView moreButton;
    protected ImageView saveButton;
    protected ImageView addButton;
    protected TextView resetButton;
    /**
     * Title read from XML attributes; it stays null when the view is built from code.
     */
    private String title;

    public ActivityTopToolBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ActivityTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ActivityTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {

        // When the view is built from code there are no attributes, so nothing is read and the
        // title stays unset.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ActivityTopToolBar);
            title = array.getString(R.styleable.ActivityTopToolBar_title);
            // A TypedArray must be recycled once read, because the framework reuses them.
            array.recycle();
        }

        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById calls below search that layout.
        LayoutInflater.from(context).inflate(R.layout.view_activity_top_toolbar, this);
        rootView = findViewById(R.id.top_toolbar_root_view);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_more);
        saveButton = findViewById(R.id.btn_save);
        addButton = findViewById(R.id.btn_add);
        resetButton = findViewById(R.id.btn_reset);

        // A null or empty title leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE; the same holds for the other
     * visibility setters.
     */
    public void setAddBtnVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    public void setBtnResetListener(OnClickListener clickListener) {
        resetButton.setOnClickListener(clickListener);
    }

    public void setBtnResetVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    public void setMoreBtnVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    public void setOnBackListener(OnClickListener backClickListener) {
        backButton.setOnClickListener(backClickListener);
    }

    public void setOnMoreBtnClickListener(OnClickListener moreClickListener) {
        moreButton.setOnClickListener(moreClickListener);
    }

    public void setOnSaveBtnClickListener(OnClickListener saveButtonListener) {
        saveButton.setOnClickListener(saveButtonListener);
    }

    public void setSaveBtnVisibility(int visibility) {
        saveButton.setVisibility(visibility);
    }

    public void setToolbarBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setToolbarTitle(int stringId) {
        titleView.setText(stringId);
    }

    public void setToolbarTitle(String titleText) {
        titleView.setText(titleText);
    }
}
