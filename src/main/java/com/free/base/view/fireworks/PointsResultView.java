/*
 * Shows the check-in credit result: each constructor inflates its layout into this frame and
 * caches the credit TextView, the CircleView and the DotsView from it. Three interpolators are
 * kept as static fields shared by all instances.
 */
package com.free.base.view.fireworks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.view.likebutton.CircleView;
import com.free.base.view.likebutton.DotsView;

public class PointsResultView extends FrameLayout {
    public PointsResultView(Context context) {
        super(context);
        initViews();
    }

    public PointsResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PointsResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Assigned by initViews during construction; null if the inflated layout lacks the matching
     * id.
     */
    private TextView creditText;
    private CircleView circleView;
    private DotsView dotsView;

    private void initViews(){
        LayoutInflater lin = LayoutInflater.from(getContext());
        // attachToRoot true makes the inflated views children of this frame, which the
        // findViewById calls below rely on.
        lin.inflate(R.layout.check_in_credit_result, this, true);
        creditText = findViewById(R.id.tvCredit);
        dotsView = findViewById(R.id.vDotsView);
        circleView = findViewById(R.id.vCircle);
    }

    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 overshoots further past the target than the OvershootInterpolator default of
     * 2.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

}
