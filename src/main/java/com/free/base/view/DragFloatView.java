/*
 * A floating container the user can drag inside its parent. When released it glides to the nearer
 * side edge, then fades to half opacity. ACTION_DOWN captures the parent's size and the start
 * point. ACTION_MOVE shifts the view by raw-coordinate deltas and clamps it to the parent.
 * ACTION_UP either schedules the fade or calls settle. A shared Handler and Runnable delay the
 * fade, and touches are passed to FrameLayout's handling only when the view rests at an edge
 * without dragging.
 */
package com.free.base.view;

import logging.Logger;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class DragFloatView extends FrameLayout{

    /**
     * Cached on ACTION_DOWN; stays 0 until the parent has been laid out.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Screen coordinates of the previous event; each move is measured from them.
     */
    private int lastX, lastY;
    /**
     * Set by any nonzero move and cleared only on the next ACTION_DOWN.
     */
    private boolean isDragging;
    private ViewGroup parentView;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Exact comparison: only positions clamped or animated precisely to 0 or parentWidth - width
     * count as an edge.
     */
    private boolean isAtEdge() {
        if (isDragging) {
            return false;
        }
        return getX() == 0 || getX() == parentWidth - getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        //getRawX is the screen coordinates of the relative
        //getX is the left side of the control relative to parent coordinates
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        Logger.e("action = " + event.getAction() + " value = " + (event.getAction() & MotionEvent.ACTION_MASK));
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                isDragging = false;
                // Keeps the parent from taking over the gesture once a drag begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A parent that has not been measured reports size 0, so moves are ignored rather
                // than clamped to a negative range.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDragging = false;
                    break;
                }
                //alpha
                setAlpha(0.9f);

                //distance
                int distance = rawX - lastX;
                int distanceY = rawY - lastY;
                //move length
                int len = (int) Math.sqrt(distance * distance + distanceY * distanceY);
                // A zero-length move leaves the position unchanged and neither starts nor ends a
                // drag.
                if (len == 0) {
                    break;
                }
                isDragging = true;
                //new offset
                float newX = (getX() + distance);
                float newY = (getY() + distanceY);
                //judge if out range
                if (newX < 0) {
                    newX = 0;
                } else if (newX > parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }
                if (getY() < 0) {
                    newY = 0;
                } else if (getY() + getHeight() > parentHeight) {
                    newY = parentHeight - getHeight();
                }

                setX(newX);
                setY(newY);

                // Updated only after a real move, so the next delta starts from the last applied
                // position.
                lastX = rawX;
                lastY = rawY;

                Logger.e("isDrag=" + isDragging + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a view already at an edge just restarts the fade; after a drag,
                // isAtEdge is false, so the view always settles.
                if (isAtEdge()) {
                    scheduleFade();
                } else {
                    setPressed(false);
                    //use the release position to calculate the final position
                    settle(rawX);
                }
                break;
        }
        // At an edge and not dragging, the event goes to FrameLayout's handling so clicks still
        // work; otherwise it is consumed. This is checked before any settle animation has moved
        // the view.
        flag = isAtEdge() ? super.onTouchEvent(event) : true;
        return flag;
    }

    /**
     * Chooses a side from the release point's screen X, not the view's position: with parent width
     * 1080, rawX 600 (at least 540) goes right, and rawX 500 goes left.
     */
    private void settle(int rawX) {
        // if position >= half of parent, then move to right edge else to left edge
        if (rawX >= parentWidth / 2) {
            // xBy moves by the remaining gap, e.g. getX 300 with limit 960 moves 660 pixels to the
            // right.
            animate().setInterpolator
                    (new DecelerateInterpolator()).setDuration(500). // set anime duration
                            xBy(parentWidth - getWidth() - getX()).start(); 
        } else {
            // set property name and values
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            // set operate rate
            animator.setInterpolator(new DecelerateInterpolator());
            // set anime duration
            animator.setDuration(500);
            animator.start();
        }
        // Both branches end with the same fade delay, which starts at once and overlaps the 500 ms
        // slide.
        scheduleFade();
    }

    /**
     * Built on the thread that creates the view, so the fade runs on that thread's looper.
     */
    Handler handler = new Handler();
    Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Fades to 50% over 2 seconds; the next ACTION_DOWN or move sets alpha back to 0.9.
            DragFloatView.this.animate().setDuration(2000).alpha(0.5f).start();

        }
    };


    private void scheduleFade() {
        // Removing first keeps at most one fade pending, so repeated releases restart the 2-second
        // delay.
        handler.removeCallbacks(fadeRunnable);
        handler.postDelayed(fadeRunnable, 2000);
    }

}
