/*
 * A text view that applies the bold typeface from the bundled asset fonts/Tungsten-Bold.otf in
 * every constructor, so instances built in code and those inflated from XML both use it.
 * loadTypeface is static and builds a new Typeface on each call.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TungstenTextView extends AppCompatTextView {

    public TungstenTextView(Context context) {
        super(context);
        setupViews(context);
    }

    public TungstenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TungstenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public static Typeface loadTypeface(Context c) {
        return Typeface.createFromAsset(c.getAssets(), "fonts/Tungsten-Bold.otf");
    }

    private void setupViews(Context context) {
        this.setTypeface(loadTypeface(context));
    }
}
