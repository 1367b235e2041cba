/*
 * A ViewPager whose swiping can be turned off from XML through scroll_enable or at runtime through
 * setCanScroll, and whose setCurrentItem(int) always jumps without animation.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.free.base.R;

/**
 * 可以控制禁止滑动的ViewPager
 */

public class MyViewPager extends ViewPager {


    //默认可以滑动
    private boolean scrollEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        //从xml中获取scroll_enable参数
        scrollEnabled = ta.getBoolean(R.styleable.MyViewPager_scroll_enable, true);
        ta.recycle();
    }

    //复写setCurrentItem方法,实现设置当前没带动画
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);//传false使他没有动画
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, the pager neither intercepts nor consumes touches, so child
        // views still receive them and only setCurrentItem from code changes the page.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * 设置ViewPager是否可以滑动
     *
     * @param scrollEnabled false:禁止 ViewPager滑动
     */
    public void setCanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

}
