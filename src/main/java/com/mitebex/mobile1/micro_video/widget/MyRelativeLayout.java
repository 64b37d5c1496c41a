/*
 * Routes this layout's touch events to a GestureDetector supplied from outside. When a detector is
 * set, its return value alone decides whether the layout consumes the event, and RelativeLayout's
 * own touch handling is skipped. Without a detector the layout behaves as a normal RelativeLayout.
 */
package com.mitebex.mobile1.micro_video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 把触摸交给外部手势识别器（如双击点赞）的 RelativeLayout；没有识别器时按普通布局处理。
 */
public class MyRelativeLayout extends RelativeLayout {

    private GestureDetector gestureDetector;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // If the detector returns false for ACTION_DOWN, Android sends no further events of
            // that gesture to this view.
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
