/*
 * Shows the app's icon and name on a background colour taken from the info_background attribute,
 * or from colorPrimary by default. initView inflates the layout and paints both the root and the
 * mask view with that one colour. duration, 3000 ms by default, is used only by getStartDelay,
 * which returns a tenth of it.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.Utils;

public class AppInfoView extends FrameLayout {

    private AnimListener animListener;
    /**
     * Milliseconds; the default gives a start delay of 300.
     */
    private long duration = 3000;
    private FrameLayout rootView;
    private ImageView appIconView;
    private TextView appNameView;
    /**
     * Starts at the default and is replaced only when XML attributes are given.
     */
    private int backgroundColor = defaultBackgroundColor;

    /**
     * Resolved once, when the class loads, from the application context, so Utils.getApp must
     * already return it by then.
     */
    public static final int defaultBackgroundColor = ContextCompat.getColor(Utils.getApp(), R.color.colorPrimary);

    private View maskView;

    public AppInfoView(Context context) {
        super(context);
        initView(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.app_info_view, this);
        rootView = findViewById(R.id.rootView);
        maskView = findViewById(R.id.maskView);
        appIconView = findViewById(R.id.ivAppIcon);
        appNameView = findViewById(R.id.tvAppName);

        appIconView.setImageDrawable(AppUtils.getAppIcon());
        appNameView.setText(AppUtils.getAppName());

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppInfoView);
            backgroundColor = array.getColor(R.styleable.AppInfoView_info_background, defaultBackgroundColor);
            array.recycle();
        }

        // Root and mask share the colour, so the mask blends into the background.
        rootView.setBackgroundColor(backgroundColor);
        maskView.setBackgroundColor(backgroundColor);
    }

    public long getStartDelay() {
        // Integer division: 3000 gives 300 and 25 gives 2.
        return duration / 10;
    }

    public interface AnimListener {

    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
