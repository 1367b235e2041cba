/*
 * Exposes a view's layout-params width as a property, and setting it requests a new layout; only
 * the view constructor supplies the view these accessors need.
 */
package com.free.base.view;

import android.view.View;

import androidx.annotation.Keep;

public class ViewWrapper {
    private View view;

    public ViewWrapper() {
    }

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Keep
    public int getWidth() {
        return view.getLayoutParams().width;
    }
    @Keep
    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }
}
