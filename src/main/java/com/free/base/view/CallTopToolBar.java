/*
 * A top bar with two alternative titles, a plain one and a country one, inflated from its own
 * layout. Every constructor calls initView, which finds both. setShowCountryTitle switches to the
 * country title by showing it and taking the plain title out of the layout.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.free.base.R;

public class CallTopToolBar extends RelativeLayout {

    private View countryTitleView;
    private View titleView;

    public CallTopToolBar(Context context) {
        super(context);
        initView(context);
    }

    public CallTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CallTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_call_top_toolbar, this);
        // Held as plain Views, because only their visibility is changed.
        countryTitleView = findViewById(R.id.tv_country_title);
        titleView = findViewById(R.id.tv_title);
    }


    public void setShowCountryTitle() {
        countryTitleView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden title takes up no space.
        titleView.setVisibility(View.GONE);
    }
}
