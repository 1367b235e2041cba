/*
 * Inflates a layout of five FireworksView children into this frame and fires them as one staggered
 * burst. startFireworks starts the bottom pair and the right-top view at once, then the middle-top
 * view 600 ms later and the left-top view 800 ms later.
 */
package com.free.base.view.fireworks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.free.base.R;

public class FireworksLayout extends FrameLayout {
    private FireworksView leftTop, midTop, rightTop, leftDown, rightDown;
    public FireworksLayout(Context context) {
        this(context, null);
    }

    public FireworksLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworksLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        // Inflating with this as root attaches the children here, so the lookups below find them;
        // each id must exist in that layout, or findViewById returns null and startFireworks
        // fails.
        inflate(getContext(), R.layout.credit_fireworks_layout, this);
        leftTop = findViewById(R.id.left_top);
        midTop = findViewById(R.id.mid_top);
        rightTop = findViewById(R.id.right_top);
        leftDown = findViewById(R.id.left_down);
        rightDown = findViewById(R.id.right_down);
    }


    public void startFireworks() {
        rightDown.startAfterDelay(0);
        leftDown.startAfterDelay(0);
        rightTop.startAfterDelay(0);
        midTop.startAfterDelay(600);
        leftTop.startAfterDelay( 800);
    }
}
