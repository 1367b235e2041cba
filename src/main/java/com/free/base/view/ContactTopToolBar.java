/*
 * A top bar for contact screens that only inflates its own layout into itself. Every constructor
 * calls initView, and the class holds no state or behaviour beyond the inflated children.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.free.base.R;

public class ContactTopToolBar extends RelativeLayout {

    public ContactTopToolBar(Context context) {
        super(context);
        initView(context);
    }

    public ContactTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflating with this view as root attaches the layout's views as children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_contact_top_toolbar, this);
    }
}
