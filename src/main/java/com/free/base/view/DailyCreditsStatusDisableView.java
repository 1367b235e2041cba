/*
 * A plain view that shows the credits_status_disable_tips string through MessageHelper on every
 * tap. It draws nothing of its own and only supplies the click response.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.free.base.R;
import toast.MessageHelper;

public class DailyCreditsStatusDisableView extends View implements View.OnClickListener{
    public DailyCreditsStatusDisableView(Context context) {
        super(context);
        setupViews(context);
    }

    public DailyCreditsStatusDisableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public DailyCreditsStatusDisableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * The view is its own listener, so every constructor path handles taps the same way.
     */
    private void setupViews(Context context) {
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the view's own context, so no stored reference is needed.
        MessageHelper.showShortRes(getContext(), R.string.credits_status_disable_tips);
    }
}
