/*
 * Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal-width tabs, each showing its title
 * under its selected or unselected icon. The current tab is drawn bold and fully opaque, the
 * others dimmed. A tap on another tab selects it and calls onTabSelect; a tap on the current tab
 * calls onTabReselect. setCurrentTab only moves the selection. Written from this project's callers.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ui.tab.TabDataSource;
import ui.tab.TabSelectionListener;

public class CommonTabLayout extends LinearLayout {

    private final ArrayList<TabDataSource> tabs = new ArrayList<>();
    private int currentTab;
    private TabSelectionListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes FlycoTabLayout reads from attrs, such as indicator, text colour and icon
     * gravity settings, are not read here; each tab's look comes only from updateTabs.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list just leaves the row with no tabs in this stub, whereas FlycoTabLayout throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<? extends TabDataSource> tabData) {
        tabs.clear();
        tabs.addAll(tabData);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    /**
     * The current tab is marked only by alpha, bold type and its selected icon above the title;
     * FlycoTabLayout's indicator and configurable text colours are not drawn by this stub.
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            TabDataSource data = tabs.get(i);
            tab.setSelected(selected);
            tab.setAlpha(selected ? 1f : 0.6f);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? data.getTabSelectedIcon() : data.getTabUnselectedIcon(), 0, 0);
        }
    }
}
