/*
 * ViewPager that ignores all touch input, because both touch hooks return false. The
 * single-argument setCurrentItem is routed to the two-argument form with smoothScroll false, so
 * pages jump without animation.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 由外部标签栏切换页面的 ViewPager：不响应手势滑动，切页不带滑动动画。
 */
public class CommonViewPager extends ViewPager {

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Calling setCurrentItem(item, true) directly still animates.
        super.setCurrentItem(item, false);
    }
}
