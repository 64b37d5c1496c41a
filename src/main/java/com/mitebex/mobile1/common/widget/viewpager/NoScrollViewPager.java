/*
 * ViewPager whose swipe handling is cut off while scroll is false: both touch methods then return
 * false without consulting ViewPager, while setCurrentItem still changes pages.
 */
package com.mitebex.mobile1.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager（setScroll(false) 时只能由代码切页）。默认可滑动。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Read on every event, so changing it in the middle of a gesture takes effect from the next
     * event.
     */
    private boolean scroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
